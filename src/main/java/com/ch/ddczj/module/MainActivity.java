/*
 * Hosts the main tab screen: six radio buttons swap tab fragments in one container, each made on
 * first use and then reused. Category and community events from the event bus are stored as
 * pending and applied by the next switch to that tab, either as fragment arguments or through a
 * direct selectCategory call. At startup the presenter's version check runs, and its callbacks
 * either show a forced-update dialog or go on to the notification guide and the sign-in dialog.
 * Sign-in results open the sign screen, and pressing back twice within two seconds exits the app.
 */
package com.ch.ddczj.module;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BaseFragment;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.module.account.bean.LogoutEvent;
import com.ch.ddczj.module.category.CategoryFragment;
import com.ch.ddczj.module.common.presenter.MainPresenter;
import com.ch.ddczj.module.common.view.AppVersionView;
import com.ch.ddczj.module.common.bean.AppVersion;
import com.ch.ddczj.module.community.CommunityFragment;
import com.ch.ddczj.module.home.HomeFragment;
import com.ch.ddczj.module.home.bean.CategoryEvent;
import com.ch.ddczj.module.home.bean.CommunityEvent;
import com.ch.ddczj.module.mine.MineFragment;
import com.ch.ddczj.module.mine.MineSignActivity;
import com.ch.ddczj.module.mine.view.MineStatusView;
import com.ch.ddczj.module.settled.SettledFragment;
import com.ch.ddczj.module.warehouse.WarehouseFragment;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.FragmentUtil;
import com.ch.ddczj.utils.ToastUtil;
import com.ch.ddczj.utils.app.AppManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BasePresenterActivity<MainPresenter> implements AppVersionView, MineStatusView {

    /**
     * The fragment shown now; each switchFragment call is handed the old one and its result is
     * stored back here.
     */
    private BaseFragment currentFragment;

    /**
     * Tab fragments start null and are created on the first click of their tab, then reused on
     * every later switch.
     */
    private HomeFragment homeFragment;
    private CategoryFragment categoryFragment;
    private WarehouseFragment warehouseFragment;
    private CommunityFragment communityFragment;
    private SettledFragment settledFragment;
    private MineFragment mineFragment;

    /**
     * Milliseconds of the last counted back press; it starts at 0, so the first press always shows
     * the hint.
     */
    private long lastBackPressTime;

    private Dialog updateDialog;
    /**
     * Set by the event handlers and cleared once applied, so each event moves its tab at most
     * once.
     */
    private CategoryEvent pendingCategoryEvent;
    private CommunityEvent pendingCommunityEvent;

    @Override
    protected boolean isActivityTracked() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        ((MainPresenter) getPresenter()).loadVersion();
    }

    @Override
    public void initViews() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // currentFragment is still null here, so home is shown without any fragment to leave.
        currentFragment = (BaseFragment) FragmentUtil.switchFragment(fragmentManager, R.id.fl_tab_container,
                homeFragment != null ? homeFragment : (homeFragment = new HomeFragment()), currentFragment);
    }

    @OnClick({R.id.rb_home, R.id.rb_category, R.id.rb_settled, R.id.rb_warehouse, R.id.rb_community, R.id.rb_mine})
    public void onClick(View v) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        switch (v.getId()) {
            case R.id.rb_home:
                currentFragment = (BaseFragment) FragmentUtil.switchFragment(fragmentManager, R.id.fl_tab_container,
                        homeFragment != null ? homeFragment : (homeFragment = new HomeFragment()), currentFragment);
                break;
            case R.id.rb_category:
                // An existing fragment gets the index directly; a new one gets it as the "index"
                // argument, so an event with index 3 arriving before the tab was opened creates
                // the fragment with index=3.
                if (categoryFragment != null) {
                    if (pendingCategoryEvent != null) {
                        categoryFragment.selectCategory(pendingCategoryEvent.getIndex());
                        pendingCategoryEvent = null;
                    }
                } else {
                    categoryFragment = new CategoryFragment();
                    if (pendingCategoryEvent != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", pendingCategoryEvent.getIndex());
                        categoryFragment.setArguments(bundle);
                        pendingCategoryEvent = null;
                    }
                }
                // Both branches clear the pending event before switching, so a later plain tab
                // click keeps the current selection.
                currentFragment = (BaseFragment) FragmentUtil.switchFragment(fragmentManager, R.id.fl_tab_container, categoryFragment, currentFragment);
                break;
            case R.id.rb_warehouse:
                currentFragment = (BaseFragment) FragmentUtil.switchFragment(fragmentManager, R.id.fl_tab_container,
                        warehouseFragment != null ? warehouseFragment : (warehouseFragment = new WarehouseFragment()), currentFragment);
                break;
            case R.id.rb_settled:
                currentFragment = (BaseFragment) FragmentUtil.switchFragment(fragmentManager, R.id.fl_tab_container,
                        settledFragment != null ? settledFragment : (settledFragment = new SettledFragment()), currentFragment);
                break;
            case R.id.rb_community:
                // Same scheme as the category tab, but with two values; a new fragment receives
                // both "index" and "subIndex" arguments.
                if (communityFragment != null) {
                    if (pendingCommunityEvent != null) {
                        communityFragment.selectCategory(pendingCommunityEvent.getIndex(), pendingCommunityEvent.getSubIndex());
                        pendingCommunityEvent = null;
                    }
                } else {
                    communityFragment = new CommunityFragment();
                    if (pendingCommunityEvent != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", pendingCommunityEvent.getIndex());
                        bundle.putInt("subIndex", pendingCommunityEvent.getSubIndex());
                        communityFragment.setArguments(bundle);
                        pendingCommunityEvent = null;
                    }
                }
                currentFragment = (BaseFragment) FragmentUtil.switchFragment(getSupportFragmentManager(), R.id.fl_tab_container, communityFragment, currentFragment);
                break;
            case R.id.rb_mine:
                currentFragment = (BaseFragment) FragmentUtil.switchFragment(fragmentManager, R.id.fl_tab_container,
                        mineFragment != null ? mineFragment : (mineFragment = new MineFragment()), currentFragment);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A 2000 ms window: a press at 10000 ms shows the hint and stores 10000; the next press at
        // 11500 gives a 1500 ms gap and exits, while one at 12500 gives 2500 ms and shows the hint
        // again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.showToast("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            ToastUtil.showToast("欢迎下次再来");
            AppManager.getInstance().exitApp((Context) this);
        }
    }

    @Override
    public void onLogoutEvent(LogoutEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryEvent(CategoryEvent categoryEvent) {
        // The event must be stored before the clicks. performClick checks the radio button and
        // runs its bound listener, and onClick is then called directly; whichever reaches the
        // category branch first applies the event, and the other just switches to the same tab.
        pendingCategoryEvent = categoryEvent;
        findViewById(R.id.rb_category).performClick();
        onClick(findViewById(R.id.rb_category));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommunityEvent(CommunityEvent communityEvent) {
        // Follows the same click sequence as onCategoryEvent, but for the community tab.
        pendingCommunityEvent = communityEvent;
        findViewById(R.id.rb_community).performClick();
        onClick(findViewById(R.id.rb_community));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Closing a visible dialog before the activity is torn down keeps its window from
        // outliving the activity.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void showAppVersion(AppVersion appVersion) {
        // Only forceupdate equal to 1 shows the dialog, and a dialog already on screen is not
        // stacked a second time; any other value, for example 0, moves on to the notification
        // guide and the sign dialog.
        if (appVersion.getForceupdate() == 1 &&
                (updateDialog == null || !updateDialog.isShowing())) {
            /** update new version */
            updateDialog = DialogUtil.showCustomDialog(this, R.layout.dialog_app_update, R.style.Popup_Dialog);
            // It can be dismissed neither by back nor by an outside tap, so the update prompt
            // cannot be skipped.
            updateDialog.setCancelable(false);
            updateDialog.setCanceledOnTouchOutside(false);
            TextView tvInfo = (TextView) updateDialog.findViewById(R.id.tv_info);
            // Lets long release notes scroll inside the fixed-size text view.
            tvInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
            tvInfo.setText(appVersion.getContent());
        } else {
            ((MainPresenter) getPresenter()).showNotificationGuide();
            ((MainPresenter) getPresenter()).showSignDialog();
        }
    }

    /**
     * Any message that reaches here takes the same follow-up path as a version with no forced
     * update.
     */
    @Override
    public void showMessage(String message) {
        ((MainPresenter) getPresenter()).showNotificationGuide();
        ((MainPresenter) getPresenter()).showSignDialog();
    }

    @Override
    public void showSuccess() {
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.sign_success);
        ActivityNavigator.getInstance().startActivity(this, MineSignActivity.class, null, true);
    }

    @Override
    public void showToast(String error) {
        // An error text exactly equal to this literal is treated as the already-signed-today case:
        // it shows a success toast and opens the sign screen like a fresh sign-in. Any other text
        // is shown as an error.
        if ("重复操作".equals(error)) {
            ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.sign_today);
            ActivityNavigator.getInstance().startActivity(this, MineSignActivity.class, null, true);
        } else {
            ToastUtil.showToast(ToastUtil.Result.ERROR, error);
        }
    }

}
