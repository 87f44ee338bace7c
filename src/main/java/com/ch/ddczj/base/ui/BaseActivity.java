/*
 * Provides the shared setup that app screens extend. onCreate inflates the subclass layout,
 * optionally wraps it, wires the title bar, binds views, registers with AppManager and EventBus,
 * then calls initViews and onPostCreate in that order. Protected boolean hooks let subclasses turn
 * off window flags, the background wrapper, title elevation, EventBus, screen tracking and push
 * handling. instanceId and the shared Constants.TimingConfig.activeScreenId together decide which
 * resumed screen reacts to login success and to push messages. Helper methods wrap the title view,
 * the loading dialog, toasts and runtime permissions so subclasses can call them directly.
 */
package com.ch.ddczj.base.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.ui.widget.BackgroundWrapper;
import com.ch.ddczj.base.ui.widget.LoadingDialog;
import com.ch.ddczj.base.ui.widget.TitleView;
import com.ch.ddczj.module.account.bean.LoginEvent;
import com.ch.ddczj.module.account.bean.LogoutEvent;
import com.ch.ddczj.module.message.bean.PushMessage;
import com.ch.ddczj.module.message.bean.PushMessageEvent;
import com.ch.ddczj.module.message.bean.PushMessageRefreshEvent;
import com.ch.ddczj.module.message.bean.PushMessageStateEvent;
import com.ch.ddczj.module.message.service.NoticeDialog;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.GridSpacingUtil;
import com.ch.ddczj.utils.ShareUtil;
import com.ch.ddczj.utils.ToastUtil;
import com.ch.ddczj.utils.app.AppManager;
import com.ch.ddczj.utils.permission.PermissionManager;
import com.ch.ddczj.utils.permission.PermissionRequester;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements TitleView.OnTitleClickListener, PermissionRequester{
    /**
     * Holds the bindings made by ButterKnife.bind in onCreate; they are released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Created lazily by showLoadingMessage and reused for every later call.
     */
    private LoadingDialog loadingDialog;
    /**
     * Null when the layout has no title_view, in which case several title setters below return
     * null.
     */
    public TitleView titleView;
    /**
     * Set only when hasBackgroundWrapper returns true; otherwise it stays null.
     */
    protected BackgroundWrapper rootView;

    /**
     * Read before super.onCreate, so an implementation must not depend on state built during
     * onCreate.
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Called after views are bound and EventBus is registered, but before instanceId is assigned.
     */
    public abstract void initViews();

    /**
     * Set to hashCode at the end of onCreate and compared with
     * Constants.TimingConfig.activeScreenId to tell whether this instance is the resumed tracked
     * screen.
     */
    protected long instanceId;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras instead of the
        // launch intent.
        setIntent(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window flags are added before super.onCreate and before any content is set.
        if (isFullscreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (isTranslucentStatus()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (shouldAdjustStatusBar()) GridSpacingUtil.adjustStatusBar(this);
        int layoutId = getLayoutId();
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so root layout parameters from the XML are not applied; the
        // view is then installed either directly or inside a BackgroundWrapper.
        View view = getLayoutInflater().inflate(layoutId, null);
        if (hasBackgroundWrapper()) {
            // When wrapped, the inflated view is painted with the windowBackground colour and the
            // wrapper becomes the content view kept in rootView.
            view.setBackgroundColor(getResources().getColor(R.color.windowBackground));
            rootView = BackgroundWrapper.wrap(this, view);
            setContentView(rootView);
        } else {
            setContentView(view);
        }
        // A 3dp elevation is applied only on API 21 and above, where setElevation exists, and only
        // if the layout contains title_layout.
        if (shouldElevateTitle() && view.findViewById(R.id.title_layout) != null
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.findViewById(R.id.title_layout).setElevation(DensityUtil.dp2px(this, 3.0F));
        }
        titleView = (TitleView) view.findViewById(R.id.title_view);
        if (titleView != null) {
            // Title clicks come back to this activity: a left click goes back, and right clicks do
            // nothing unless a subclass overrides them.
            titleView.setOnTitleClickListener(this);
        }

        // Binding must follow setContentView because the views are looked up in the window
        // content.
        unbinder = ButterKnife.bind(this);
        AppManager.getInstance().push(this);

        // Registration delivers any sticky PushMessageEvent at once, while instanceId is still
        // zero; onResume checks the sticky event again once the screen is active.
        if (isEventBusEnabled()) EventBus.getDefault().register(this);
        initViews();
        // Assigned after initViews, so code in initViews that compares instanceId sees zero.
        instanceId = hashCode();
        // Subclass hook that runs last in onCreate and runs again from the default onLoginSuccess.
        onPostCreate();
    }

    protected void onPostCreate() {

    }

    protected boolean hasBackgroundWrapper() {
        return false;
    }

    /**
     * When true, onCreate adds FLAG_TRANSLUCENT_STATUS.
     */
    protected boolean isTranslucentStatus() {
        return true;
    }

    protected boolean shouldAdjustStatusBar() {
        return true;
    }

    protected boolean shouldElevateTitle() {
        return true;
    }

    /**
     * Must return the same value in onCreate and in onDestroy, because both register and
     * unregister are gated on it.
     */
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * When false, onResume leaves activeScreenId unchanged and onLoginEvent ignores both outcomes,
     * so sticky pushes are left for a tracked screen.
     */
    protected boolean isActivityTracked() {
        return true;
    }

    /**
     * Gates the XG push start and stop reporting and the handling of sticky push events.
     */
    protected boolean isPushEnabled() {
        return true;
    }

    /**
     * When true, onCreate only adds FLAG_KEEP_SCREEN_ON; the fullscreen flags are set by
     * setNoTitleFullscreen instead.
     */
    protected boolean isFullscreen() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this instance as the active screen, so login-success and push handlers on other
        // instances stand down.
        if (isActivityTracked()) Constants.TimingConfig.activeScreenId = instanceId;
        // A push posted before this screen became active is still pending as a sticky event.
        PushMessageEvent pending = EventBus.getDefault().getStickyEvent(PushMessageEvent.class);
        // Consumes a push that arrived while no matching screen was active; handlePushMessage
        // itself checks push enablement and the active screen.
        if (pending != null) handlePushMessage(pending);
        if (isPushEnabled()) {
            // Returns the notification click that opened this activity, if there is one; its
            // custom content is parsed as JSON into a PushMessage.
            XGPushClickedResult click = XGPushManager.onActivityStarted(this);
            //判断消息是否为空
            if (click != null && !TextUtils.isEmpty(click.getCustomContent())) {
                PushMessage message = JSON.parseObject(click.getCustomContent(), new TypeReference<PushMessage>(){});
                handlePush(message);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isPushEnabled()) {
            // Paired with onActivityStarted in onResume.
            XGPushManager.onActivityStoped(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this instance from the AppManager stack it was pushed onto in onCreate.
        AppManager.getInstance().finishActivity(this);
        // Gated on the same hook as registration in onCreate.
        if (isEventBusEnabled()) EventBus.getDefault().unregister(this);
        // Clears the bound view fields, so views must not be used after this point.
        unbinder.unbind();
        // A dialog that is still showing is dismissed so its window is not left attached to a
        // destroyed activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * make full Screen
     */
    public void setNoTitleFullscreen() {
        // requestWindowFeature only works before content is set, so a subclass must call this
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Override
    public void onLeftClick(View v) {
        onBackPressed();
    }

    @Override
    public void onRightOneClick(View v) {

    }

    @Override
    public void onRightTwoClick(View v) {

    }

    /**
     * Returns null when the layout has no title view; otherwise it returns the TitleView for
     * further chaining.
     */
    public TitleView setTitleTextWithIcon(int icon, String text) {
        if (titleView == null) return null;
        return titleView.setLeftIcon(icon).setTitleText(text);
    }

    @Override
    public void setTitle(int id) {
        // Unlike most of the setters here, this method, setTitleIconAndText and
        // setTitleWithRightText do not check titleView, so they need a layout that contains
        // title_view.
        titleView.setTitleTextRes(id);
    }

    public TitleView setTitleIconAndText(int icon, int text) {
        return titleView.setLeftIcon(icon).setTitleTextRes(text);
    }

    public TitleView setTitleText(String text) {
        // Passes zero for both alignment and right icon; setTitleTextWithStyle forwards these
        // values unchanged to TitleView.
        return setTitleTextWithStyle(text, 0, 0);
    }

    public TitleView setTitleTextWithStyle(String text, int align, int rightIcon) {
        if (titleView == null) return null;
        return titleView.setTitleText(text).setTitleAlign(align).setRightOneIcon(rightIcon);
    }

    public TitleView setTitleTextWithRightIcon(String text, int icon) {
        return setTitleTextWithStyle(text, 0, icon);
    }

    public TitleView setTitleResWithIcon(int text, int icon) {
        return setTitleTextWithStyle(getString(text), 0, icon);
    }

    public TitleView setTitleResWithStyle(int text, int align, int rightIcon) {
        if (titleView == null) return null;
        return titleView.setTitleText(getString(text)).setTitleAlign(align).setRightOneIcon(rightIcon);
    }

    public TitleView setTitleResAndStyle(int text, int textStyle) {
        if (titleView == null) return null;
        return titleView.setTitleTextRes(text).setTitleStyle(textStyle);
    }

    public TitleView setTitleWithRightText(int text, int rightText) {
        return titleView.setTitleTextRes(text).setRightText(rightText);
    }

    public TitleView setTitleIcon(int icon) {
        if (titleView == null) return null;
        return titleView.setTitleIcon(icon);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to PermissionManager and passes this activity as the requester.
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void requestRuntimePermissions(@NonNull String[] permissions, int requestCode) {
        // This and shouldShowRequestPermissionRationale exist only from API 23; TargetApi only
        // silences the lint check, so callers must guard the version.
        requestPermissions(permissions, requestCode);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public boolean shouldShowRationale(@NonNull String permission) {
        return shouldShowRequestPermissionRationale(permission);
    }

    public void showLoadingText(String msg) {
        showLoadingMessage(msg, false);
    }

    public void showLoadingRes(int hintRes) {
        showLoading(hintRes, false);
    }

    public void showLoading(int hintRes, boolean isCancelable) {
        showLoadingMessage(getString(hintRes), isCancelable);
    }

    public void showLoadingMessage(String msg, boolean isCancelable) {
        // The first call fixes the constructor message; later calls reuse the same dialog and
        // update the text through showMessage.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, msg);
        }
        // Cancelability is reset on every call, so a non-cancelable call made after a cancelable
        // one locks the dialog again.
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.setCanceledOnTouchOutside(isCancelable);
        loadingDialog.showMessage(msg);
    }

    public void hideLoading() {
        // Dismissal is skipped while the activity is finishing or destroyed, and the dialog object
        // is kept for reuse.
        if (loadingDialog != null && loadingDialog.isShowing() &&
                !isDestroyed() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String msg, int type) {
        ToastUtil.showToast(type, msg);
    }

    public void showToastRes(int msgText, int type) {
        showToast(getString(msgText), type);
    }

    public void showToastMessage(String message) {
        // Type 0 is passed straight through to ToastUtil.
        showToast(message, 0);
    }

    public void showToastResId(int resId) {
        showToastMessage(getString(resId));
    }

    public void showErrorToast(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    public void showSuccessToast(String message) {
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (isActivityTracked()) {
            // Success is handled only by the screen that was resumed last, while a failed login
            // finishes every tracked screen registered on EventBus.
            if (event.isSuccess()) {
                if (Constants.TimingConfig.activeScreenId == instanceId) {
                    onLoginSuccess();
                }
            } else {
                onLoginRejected();
            }
        }
    }

    protected void onLoginSuccess() {
        // By default this reruns the post-create hook.
        onPostCreate();
    }

    protected void onLoginRejected() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to ShareUtil, whatever the request code.
        ShareUtil.onActivityResult(requestCode, resultCode, data);
    }

    protected void handlePush(PushMessage message) {
        // The state event is posted sticky so subscribers that register later still receive it;
        // the refresh event is not sticky and reaches only current subscribers.
        EventBus.getDefault().postSticky(new PushMessageStateEvent(true));
        EventBus.getDefault().post(new PushMessageRefreshEvent());
        NoticeDialog.show(this, message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handlePushMessage(PushMessageEvent event) {
        // Only the active tracked screen with push enabled handles the event, then removes it so
        // it is shown once; other screens leave it pending for the next active screen's onResume.
        if (isPushEnabled() && Constants.TimingConfig.activeScreenId == instanceId) {
            handlePush(event.getMessage());
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Every registered instance finishes on logout, whatever isActivityTracked returns.
        finish();
    }
}
