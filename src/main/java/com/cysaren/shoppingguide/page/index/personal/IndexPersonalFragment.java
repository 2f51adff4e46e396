/*
 * Shows the user's personal page within the index screen and hands its behaviour to a presenter.
 * After the layout is inflated and the widgets are bound, initView registers the fragment as click
 * listener, calls presenter.init, sets up the title-bar scroll effect, marks itself prepared and
 * tries loadData. The IndexPersonalView getters pass bound widgets to the presenter, and clicks
 * are mapped by view id to presenter calls or to the settings screen. Becoming visible or hidden
 * drives page statistics and a one-time redirect to login when the user is not logged in.
 */
package com.cysaren.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app477103.R;
import com.cysaren.shoppingguide.page.index.personal.presenter.IndexPersonalPresenter;
import com.cysaren.shoppingguide.page.index.personal.presenter.IndexPersonalPresenterImpl;
import com.cysaren.shoppingguide.page.personal.login.UserLoginActivity;
import com.cysaren.shoppingguide.page.personal.setting.UserSettingActivity;
import com.cysaren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cysaren.shoppingguide.ui.widget.NotifyingScrollView;
import com.cysaren.shoppingguide.util.PageStatUtil;
import com.cysaren.shoppingguide.util.TitleBarUtil;
import com.cysaren.shoppingguide.util.log.LogUtil;
import com.cysaren.shoppingguide.util.common.UserLoginUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener, IndexPersonalView {
    /**
     * Created in initPresenter. initView, onVisible and onClick all call it without a null
     * check, so it must be set before any of them runs.
     */
    private IndexPersonalPresenter presenter;

    /**
     * 布局控件
     */
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.tv_personal_user_name)
    TextView tv_personal_user_name;
    @Bind(R.id.linear_personal_save_money_base)
    LinearLayout linear_personal_save_money_base;
    @Bind(R.id.tv_personal_save_money_value)
    TextView tv_personal_save_money_value;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linearToMyOrder;
    @Bind(R.id.linear_to_my_car)
    LinearLayout linearToMyCar;
    @Bind(R.id.linear_personal_favorite)
    LinearLayout linear_personal_favorite;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_help)
    LinearLayout linear_personal_help;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatus;
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;

    /**
     * 登录标记
     */
    private boolean loginPrompted = false;
    /**
     * Becomes true once presenter.loadData returns without throwing; nothing in this class resets
     * it.
     */
    private boolean dataLoaded = false;


    /**
     * Returns the bound field, which is null before ButterKnife.bind and after unbind. The same
     * holds for every view getter below.
     */
    @Override
    public TextView getSaveMoneyValueView() {
        return tv_personal_save_money_value;
    }

    @Override
    public LinearLayout getUpdateOldLayout() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getVersionNameOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterView() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getUserNameView() {
        return tv_personal_user_name;
    }

    @Override
    public LinearLayout getSaveMoneyBaseLayout() {
        return linear_personal_save_money_base;
    }

    @Override
    public LinearLayout getShareLayout() {
        return linearPersonalShare;
    }


    @Override
    public TextView getVersionNameRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getVersionNameProLayout() {
        return linearVersionNamePro;
    }

    @Override
    public TextView getVersionNameRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNameProView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public TextView getVersionNameNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    /**
     * getActivity() returns null while the fragment is not attached, so the presenter receives
     * null in that state.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public LinearLayout getDownloadStatusLayout() {
        return linearDownloadStatus;
    }

    @Override
    public TextView getDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUserVisible) {

        }
        LogUtil.log("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexPersonalFragment-onPause->");
    }

    /**
     * The body runs only when isUserVisible is true. The page name passed to onPageStart must
     * match the one passed to onPageEnd in onInvisible so the two calls pair up.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isUserVisible) {
            // The presenter refresh runs before the statistics calls and the login check, so it
            // still happens when the login screen is about to open.
            presenter.onVisible();
            LogUtil.log("IndexPersonalFragment-onVisible->");
            StatService.onPageStart(getActivity(), "我的页面");
            // For this class the StatAgent name becomes IndexPersonalFragment_我的页面, while
            // StatService gets only the plain page name.
            StatAgent.onPageStart(getClass().getSimpleName() + "_我的页面");
            promptLoginIfNeeded();
            PageStatUtil.recordPage(getContext(), "我的");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Uses the same isUserVisible guard as onVisible, so a page end is sent under the
        // condition that also sends a page start.
        if (isUserVisible) {
            LogUtil.log("IndexPersonalFragment-onInvisible->");
            // Errors from the statistics calls are logged and swallowed so hiding the page does
            // not throw. If StatService throws, StatAgent.onPageEnd is skipped.
            try {
                StatService.onPageEnd(getActivity(), "我的页面");
                StatAgent.onPageEnd();
            } catch (Exception e) {
                LogUtil.log("IndexPersonalFragment-->" + e.toString());
            }
        }
    }

    /**
     * 滚动监听
     */
    private void initScrollListener() {
        // scrollPersonal must already be bound, which holds because this runs from initView.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView observableScrollView, int x, int y, int oldx, int oldy) {
                // Each scroll passes the new and previous vertical offsets so TitleBarUtil can
                // adjust the title bar to the scroll position.
                TitleBarUtil.updateTitleOnScroll(getContext(), y, oldy, linear_personal_title_base);
            }
        });
        // 未滚动时标题栏透明
        TitleBarUtil.updateTitleOnScroll(getContext(), 0, 0, linear_personal_title_base);
    }

    /**
     * 未登录时跳转登录页，只提示一次
     */
    private void promptLoginIfNeeded() {
        // Both branches set loginPrompted, so the login check runs only on the first visible pass
        // of this fragment instance. A user who logs out later is not redirected again until a new
        // instance is created.
        if (!loginPrompted) {
            if (!UserLoginUtil.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                // getActivity() is used without a null check, so this method must only run while
                // the fragment is attached.
                getActivity().startActivity(intent);
                loginPrompted = true;
            } else {
                loginPrompted = true;
            }
        }
    }

    /**
     * 打开设置
     */
    private void openSettings() {
        // Settings opens directly from the fragment, unlike the other menu entries, which go
        // through the presenter.
        Intent intent = new Intent(getActivity(), UserSettingActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * 返回键时返回false，其余按键返回true
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // The event argument is never read, so only keyCode decides the result and event may be
        // null.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 创建实例并传入tag
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // The tag goes into the arguments Bundle under the key "tag".
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    
    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its IndexPersonalView, which is how it reaches
        // the widgets through the getters above.
        presenter = new IndexPersonalPresenterImpl(this);
    }

    
    @Override
    protected void loadData() {
        // Both flags are needed. isPrepared is true only after initView has wired the views and
        // the presenter, and isUserVisible keeps a hidden page from loading. If either flag is
        // false, the call does nothing.
        if (isUserVisible && isPrepared) {
            try {
                // If the presenter throws, the error is logged and dataLoaded keeps its previous
                // value.
                presenter.loadData();
                dataLoaded = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    
    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores the view in the inherited rootView field. attachToRoot is false, so the container
        // only supplies layout parameters.
        rootView = inflater.inflate(R.layout.fragment_index_personal_new, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The local rootView shadows the inherited field and holds what super.onCreateView
        // returns. Binding must come after it because the widgets are looked up inside that view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    
    @Override
    protected void initView() {
        // This relies on the @Bind fields already being set. isPrepared is set only after the
        // presenter is initialised and the listeners are attached, so loadData, which checks
        // isPrepared, cannot start earlier.
        linear_personal_to_setting.setOnClickListener(this);
        linearToMyOrder.setOnClickListener(this);
        linearToMyCar.setOnClickListener(this);
        linear_personal_favorite.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linear_personal_help.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);
        //初始化presenter
        presenter.init();
        //设置滚动监听
        initScrollListener();
        //设置界面加载完成的标志
        isPrepared = true;
        //尝试数据加载
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound field, so the presenter must not use the view getters after
        // this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // Only the twelve views given this listener in initView reach here, and each one has a
        // case. Any other id falls through to default and is ignored.
        switch (view.getId()) {
            //设置
            case R.id.linear_personal_to_setting:
                openSettings();
                break;
            //收藏
            case R.id.linear_personal_favorite:
                // Each menu entry passes its own code. The 2000x codes go to handleMenu and the
                // two 3000x codes go to handleOrderMenu, and the presenter interprets them.
                presenter.handleMenu(20005);
                break;
            //足迹
            case R.id.linear_personal_foot:
                presenter.handleMenu(20006);
                break;
            //意见反馈
            case R.id.linear_personal_suggestion:
                presenter.handleMenu(20007);
                break;
            //客服服务
            case R.id.linear_personal_service:
                presenter.handleMenu(20008);
                break;
            //帮助中心
            case R.id.linear_personal_help:
                presenter.handleMenu(20010);
                break;
            //分享应用
            case R.id.linear_personal_share:
                // Share and the two update entries call their own presenter methods instead of
                // handleMenu.
                presenter.share();
                break;
            //更新项
            case R.id.linear_personal_update_old:
                // The Old and Pro update rows lead to separate presenter methods, matching the two
                // parallel view groups that IndexPersonalView exposes.
                presenter.updateOld();
                break;
            //更新项(pro)
            case R.id.linear_personal_update_pro:
                presenter.updatePro();
                break;
            //关于我们
            case R.id.linear_personal_about_us:
                presenter.handleMenu(20009);
                break;
            //我的订单
            case R.id.linear_to_my_order:
                presenter.handleOrderMenu(30002);
                break;
            //我的购物车
            case R.id.linear_to_my_car:
                presenter.handleOrderMenu(30001);
                break;
            default:
                break;
        }
    }
}
