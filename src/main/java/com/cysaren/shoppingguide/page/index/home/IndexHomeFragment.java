/*
 * Runs the home page: a title bar with search and footprint buttons, a tab strip over a pager of
 * category pages, and a drop-down grid of categories that slides open over the pager. Views reach
 * the class by two routes: ButterKnife fills the @Bind fields in onCreateView, and inflateView
 * assigns the static fields that the static helpers use. initView needs both the static views and
 * the controller that initPresenter creates with this fragment as its IndexFragmentHost, and it
 * asks that controller to load categories, goods, tabs and the float ad. The drop-down's open
 * state is kept in popState, which initView sets to 0 and togglePopup then switches as it plays
 * the arrow and grid animations.
 */
package com.cysaren.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app477103.R;
import com.cysaren.shoppingguide.common.cache.SelectedCategoryStore;
import com.cysaren.shoppingguide.model.db.Today_Classify;
import com.cysaren.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.cysaren.shoppingguide.page.index.aindex.IndexActivity;
import com.cysaren.shoppingguide.page.index.home.presenter.IndexHomeController;
import com.cysaren.shoppingguide.util.PageStatUtil;
import com.cysaren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cysaren.shoppingguide.ui.widget.DragFloatView;
import com.cysaren.shoppingguide.ui.widget.HackyViewPager;
import com.cysaren.shoppingguide.ui.widget.MyGridView;
import com.cysaren.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.cysaren.shoppingguide.util.common.DimenUtil;
import com.cysaren.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.List;

/**
 * 首页页
 */

public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener,
        IndexFragmentHost {

    /**
     * These fields are filled through IndexHomeFragment$$ViewBinder in onCreateView and nulled in
     * onDestroyView, so they hold views only between those two calls.
     */
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;

    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    private IndexHomeFragment.VisibilityListener visibilityListener;
    /**
     * Set in initView from the inflated custom tab layout and handed to the controller through
     * getTabLayout; it is null until initView runs.
     */
    private CustomTabLayout tabLayout;
    /**
     * The views, controller and popup state below are static, so they belong to whichever instance
     * last ran inflateView and initPresenter. The static methods in this class act on that
     * instance's views.
     */
    public static HackyViewPager viewPager;
    private static LinearLayout floatToTopLayout;    //置顶浮动按钮
    private static RelativeLayout floatButtonLayout;    //浮动按钮布局
    private static View cutLine;    //分割线
    private static LinearLayout todayPopLayout;    //今日上新弹出布局
    private static ImageView todayDeployImage;    //今日上新展开按钮图
    private static MyGridView todayDeployGrid;    //今日上新展开列表
    private static TextView chosenTypeText;    //今日上新筛选类型提示
    private static LinearLayout todayTitleLayout;    //今日上新标题布局
    private static View popCloseView;    //今日上新列表外的关闭区域
    private static int popState;    //今日上新列表状态：0 收起，1 展开
    /**
     * Assigned in initPresenter. refreshData, refreshAllData, the grid setup and the search click
     * all go through it, so they throw NullPointerException if they run before initPresenter.
     */
    private static IndexHomeController controller;
    private static TextView currentNumText;    //悬浮按钮当前序号
    private static TextView totalNumText;    //悬浮按钮总数
    private static LinearLayout floatNumLayout;    //悬浮按钮序号布局
    /**
     * togglePopup calls reset on this before replacing it, so it must already hold an animation.
     * The deploy button's click handler loads it before togglePopup(true) can run.
     */
    private static Animation deployAnimation;
    private static Animation popAnimation;
    private static Animation popDismissAnimation;
    /**
     * True only after jumpToPushedClassify found the popup layout inflated while
     * IndexActivity.fromPush was set. onDestroyView clears it.
     */
    public static boolean todayPopShown = false;

    /**
     * Called with true from onVisible and with false from onInvisible, but only when a listener is
     * set.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }


    /**
     * These static getters return views from the latest inflateView run and return null if no
     * instance has inflated yet.
     */
    public static View getCutLine() {
        return cutLine;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    @Override
    public ImageView getFloatImage() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    /**
     * Asks the latest controller for the goods list only, while refreshAllData also reloads
     * categories and tabs.
     */
    public static void refreshData() {
        controller.refreshList();
    }

    public static void refreshAllData() {
        controller.loadClassify();
        controller.refreshList();
        controller.refreshList();
        controller.loadTabs();
    }

    //推送跳转时切换到所选分类对应的页
    public static void jumpToPushedClassify() {
        // The result is stored even when it is false, so each call overwrites the previous value
        // of todayPopShown.
        todayPopShown = todayPopLayout != null && IndexActivity.fromPush;
        if (todayPopShown) {
            togglePopup(false);

            int currentPage = 0;
            // The target page is the position of the last entry whose cid matches the stored
            // selected cid. For example, cids [3, 7, 7] with selected "7" give page 2, and a list
            // with no match leaves page 0.
            List<Today_Classify> todayClassifyList = IndexHomeController.todayClassifyList;

            LogUtil.log("push-todayClassifyList-->" + todayClassifyList.size());

            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String cid = SelectedCategoryStore.getSelectedCid();
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    // The cid is turned into a String by appending "", so it can be compared with
                    // the String held by SelectedCategoryStore.
                    String findId = todayClassifyList.get(i).getCid() + "";
                    if (findId.equals(cid)) {
                        currentPage = i;
                    }
                }
            }
            LogUtil.log("push-currentPage-->" + currentPage);
            // Cleared before the page switch, so a later call finds fromPush false and leaves the
            // current page alone.
            IndexActivity.fromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * 跳转到自定义tab对应分类页
     */
    private void selectPage(int position) {
        // togglePopup(false) does nothing while the drop-down is hidden, so both the grid and the
        // pick tab can call this in any state.
        togglePopup(false);
        viewPager.setCurrentItem(position, true);
    }


    /**
     * 处理包括Fragment的返回键拦截
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Back closes an open drop-down and reports the key as handled. With the drop-down hidden
        // it returns false so the caller can act on Back. Every other key returns true.
        // todayPopLayout must already be inflated.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (todayPopLayout.isShown()) {
                togglePopup(false);
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs each time the drop-down opens, so initDeployGrid is called again and the item listener
     * is replaced. A grid position is used directly as the pager page index.
     */
    private void initGridItemClick() {
        controller.initDeployGrid();

        todayDeployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                // The float buttons stay hidden after a grid jump, just as togglePopup(true) hid
                // them on opening.
                floatButtonLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public MyGridView getGridView() {
        return todayDeployGrid;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    private void onSearchClick() {
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        // The drop-down is closed before leaving, so it is not left open when the user returns.
        togglePopup(false);
        controller.toSearch();
    }

    private void onFootClick() {
        StatAgent.onEvent(activity, "linear_click_index_to_foot", "index_to_foot");
        togglePopup(false);
        Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
        activity.startActivity(intent);
    }

    public static IndexHomeFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the IndexFragmentHost, so the controller reaches views through
        // the getters below. The static field is replaced, so the static methods act on the newest
        // instance's controller.
        controller = new IndexHomeController(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name joins the class name and the title, e.g. "IndexHomeFragment_首页".
        // onInvisible ends it with StatAgent.onPageEnd only when isPageStarted is set.
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + "首页");
        PageStatUtil.recordPage(getContext(), "首页");
        LogUtil.log("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        if (isPageStarted) {
            StatAgent.onPageEnd();
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    protected void initView() {
        // The layout is inflated with attachToRoot false and then added explicitly, so it takes
        // its layout params from tab.
        tab.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSize(14f, 14f);
        int scrollOffset = -DimenUtil.dpToPx(28.0);  //tab左就偏移
        tabLayout.setScrollOffset(scrollOffset);

        // These run before the listeners below are set, and the controller reaches the views
        // through this fragment's getters, so tab, tabLayout and the static views must already be
        // assigned.
        controller.loadClassify();
        controller.refreshList();
        controller.loadTabs();
        controller.loadFloatAd();

        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);

        // The drop-down starts closed; the deploy click reads popState to choose between opening
        // and closing.
        popState = 0;

        // popCloseView, todayPopLayout and viewPager are static fields assigned in inflateView,
        // which therefore has to run before initView.
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePopup(false);
            }
        });

        // Taps on the pop layout outside the grid close it; grid items use their own listener, set
        // in initGridItemClick.
        todayPopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePopup(false);
            }
        });

        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //展开按钮图片选择性旋转动画
                deployAnimation = AnimationUtils.loadAnimation(activity,
                        R.anim.anim_rorate_deploy_0_180);
                todayDeployImage.setAnimation(deployAnimation);

                // popState 0 opens the drop-down and 1 closes it; no other value is ever set.
                if (popState == 0) {
                    initGridItemClick();
                    togglePopup(true);
                } else if (popState == 1) {
                    togglePopup(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        // setOnPageChangeListener replaces any listener the pager already had. This one only
        // recolours the pick tab: one colour on page 0 and another on every other page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));
                }
            }
        });

        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tab strip scrolls back to its start before page 0 is selected.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the field the base class works with, and every static view below is found
        // under it. findViewById returns null for an id that is not in fragment_index_home, and a
        // cast fails if the view has another type.
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        todayPopLayout = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        todayDeployImage = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        todayDeployGrid = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        chosenTypeText = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatButtonLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        todayTitleLayout = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        cutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The @Bind fields become null here, but the static views still point into this view tree
        // until another inflateView runs.
        ButterKnife.unbind(this);
        SelectedCategoryStore.setSelectedCid("-1");  //离开页面时重置所选分类id
        // Reset so that after the view is gone the flag reads false until jumpToPushedClassify
        // runs again.
        todayPopShown = false;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view returned by the base class, so every @Bind id must be present
        // in that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getSearchKeywordText() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private static void togglePopup(boolean show) {
        // Opening restarts the 0-180 arrow rotation, shows the layout, slides the grid in, shows
        // the type hint, sets popState to 1 and hides the float buttons.
        if (show) {
            deployAnimation.reset();
            deployAnimation = AnimationUtils.loadAnimation(todayPopLayout.getContext(), R.anim.anim_rorate_deploy_0_180);
            todayDeployImage.startAnimation(deployAnimation);

            todayPopLayout.setVisibility(View.VISIBLE);

            popAnimation = AnimationUtils.loadAnimation(todayPopLayout.getContext(), R.anim.anim_pop_rdgp_show);
            todayDeployGrid.startAnimation(popAnimation);

            chosenTypeText.setVisibility(View.VISIBLE);

            popState = 1;

            floatButtonLayout.setVisibility(View.GONE);
        } else {
            // Closing acts only while the layout is shown, so repeated calls play the animations
            // once. popState becomes 0 at once, but the layout stays visible until the grid's
            // dismiss animation ends.
            if (todayPopLayout.isShown()) {
                deployAnimation.reset();
                deployAnimation = AnimationUtils.loadAnimation(todayPopLayout.getContext(), R.anim.anim_rorate_deploy_180_360);
                todayDeployImage.startAnimation(deployAnimation);

                popAnimation = AnimationUtils.loadAnimation(todayPopLayout.getContext(), R.anim.anim_pop_rdgp_dismiss);
                todayDeployGrid.startAnimation(popAnimation);

                popDismissAnimation = AnimationUtils.loadAnimation(todayPopLayout.getContext(), R.anim.anim_pop_layout_dismiss);
                // The listener is set just after startAnimation and still receives
                // onAnimationStart, because the animation begins on a later draw pass. The hint
                // hides when the grid dismiss starts, and the layout goes GONE when it ends.
                popAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        chosenTypeText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        popCloseView.setClickable(true);
                        todayPopLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                popState = 0;
            }
        }
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public void onClick(View view) {
        // Only the search bar and the footprint button register this listener in initView, and any
        // other id falls through to default.
        switch (view.getId()) {
            case R.id.linear_title_search_bac:
                onSearchClick();
                break;
            case R.id.linear_title_foot:
                onFootClick();
                break;
            default:
                break;
        }
    }

}
