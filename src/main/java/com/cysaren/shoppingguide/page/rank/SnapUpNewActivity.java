/*
 * Hosts the rank screen: a title bar with a back button, a custom tab strip and a view pager, with
 * list fragments reading shared widgets from this class. onCreate caches the pager and
 * floating-button views in static fields. The static getters hand these to the fragments, so the
 * values come from the most recently created instance of this activity. initView then inflates the
 * tab strip, sets the title from the intent and calls presenter.init() on the presenter that
 * initPresenter built with this activity as its SnapUpActivityView.
 */
package com.cysaren.shoppingguide.page.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app477103.R;
import com.cysaren.shoppingguide.page.rank.presenter.ActivityPresenter;
import com.cysaren.shoppingguide.page.rank.presenter.SnapUpActivityPresenter;
import com.cysaren.shoppingguide.ui.activity.base.BaseActivity;
import com.cysaren.shoppingguide.ui.widget.HackyViewPager;
import com.cysaren.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.cysaren.shoppingguide.util.PageStatUtil;

public class SnapUpNewActivity extends BaseActivity implements SnapUpActivityView {
    /**
     * Public and static, and set in onCreate; getViewPager() returns this shared field, not a
     * per-instance one.
     */
    public static HackyViewPager viewPager;
    private CustomTabLayout tabLayout;
    @Bind(R.id.linear_snap_up_back)
    LinearLayout linear_snap_up_back;
    @Bind(R.id.tv_snap_up_new_title)
    TextView tv_snap_up_new_title;
    @Bind(R.id.img_snap_up_new_title)
    ImageView img_snap_up_new_title;
    @Bind(R.id.tab)
    FrameLayout tab;
    private ActivityPresenter presenter;
    private String title = "Title";//标题
    /**
     * These statics are written in onCreate and read through the static getters below, so each new
     * instance of this activity replaces the values.
     */
    private static RelativeLayout floatBtnLayout;//浮动按钮layout
    private static LinearLayout floatNumLayout;//浮动个数layout
    private static TextView currentNumView;
    private static TextView totalNumView;
    private static LinearLayout toTopLayout;// 回到顶部按钮


    public static RelativeLayout getFloatBtnLayout (){
        return floatBtnLayout;
    }

    public static LinearLayout getFloatNumLayout (){
        return floatNumLayout;
    }

    public static TextView getCurrentNumView (){
        return currentNumView;
    }

    public static TextView getTotalNumView (){
        return totalNumView;
    }

    public static LinearLayout getToTopLayout (){
        return toTopLayout;
    }


    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Inflating with tab as the parent but attachToRoot false gives the layout its FrameLayout
        // params without attaching it; addView then attaches it.
        tab.addView(LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.layout_indicator_custom_tab_snap_up, tab,false));

        // The cast throws ClassCastException if the view with that id is not a CustomTabLayout.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSize(15.0F, 15.0F);
        title = intent.getStringExtra("intent_title");//获取activity传值，String 类型
        tv_snap_up_new_title.setText(title);
        // Runs after tabLayout and the title are set, so getTabLayout() already returns the
        // inflated strip during init.
        presenter.init();
        linear_snap_up_back.setOnClickListener(this);
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_snap_up_new;
    }

    @Override
    public void initPresenter() {
        presenter = new SnapUpActivityPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    public void closeActivity() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_snap_up_back://返回按钮
                closeActivity();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups follow super.onCreate(); findViewById returns null for each of them if no
        // content view has been set by then.
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        currentNumView = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumView = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    @Override
    protected void onResume() {
        super.onResume();
        PageStatUtil.recordPage(getApplicationContext(),"榜单");
    }
}
