/*
 * Frameless dialog-fragment base that inflates its layout only once per instance and hands back
 * the same root view whenever the view is recreated. It binds that view with ButterKnife, makes
 * itself the click listener of an optional title bar and registers with the default EventBus once
 * the view exists. Subclasses supply the layout id and initViews, and may override initData, which
 * runs on every onViewCreated and again after a successful login. A shown, tracked instance writes
 * its id into the shared Constants.TimingConfig.activeScreenId, so only the most recently shown
 * tracked screen reacts to a successful LoginEvent.
 */
package com.ch.ddczj.base.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.ButterKnife;

import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.ui.widget.LoadingDialog;
import com.ch.ddczj.base.ui.widget.TitleView;
import com.ch.ddczj.module.account.bean.LoginEvent;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDialogFragment extends DialogFragment implements TitleView.OnTitleClickListener {
    public View rootView;
    /**
     * Created lazily by the first showLoadingMessage call and reused afterwards, so later calls
     * only change the message and whether it can be cancelled.
     */
    LoadingDialog loadingDialog;
    /**
     * Null when the layout has no view with id title_view; the setTitle helpers call it directly,
     * so they must only be used on layouts that contain a title.
     */
    TitleView titleView;

    long fragmentId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hash code is this instance's id in the shared activeScreenId slot. onResume and
        // onHiddenChanged write it there, and onLoginEvent compares against it.
        fragmentId = hashCode();

        // STYLE_NO_FRAME draws no dialog frame, so the inflated layout, including any TitleView,
        // is responsible for the whole dialog surface as styled by Fragment_Dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Fragment_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 因为这个方法可能会被多次调用，所以把初始化布局的方法写在这里。
        if (rootView == null) {
            // 布局永远只初始化一次，防止数据被重置
            int layoutId = getLayoutId();
            // A layout id of 0 skips inflation, binding and initViews, leaving rootView null.
            if (layoutId != 0) {
                rootView = inflater.inflate(layoutId, container, false);
                // Binding happens before initViews, so the subclass's annotated fields are already
                // set when initViews uses them.
                ButterKnife.bind(this, rootView);
                titleView = (TitleView) rootView.findViewById(R.id.title_view);
                if (titleView != null) {
                    titleView.setOnTitleClickListener(this);
                }
                // initViews runs only on this first inflation; later view creations keep the
                // existing views and their state.
                initViews();

            }
            // The 3dp elevation is set once, at first inflation, and only on Lollipop or later,
            // where View.setElevation exists; subclasses opt out by returning false from
            // isTitleElevated.
            if (isTitleElevated() && rootView.findViewById(R.id.title_layout) != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                rootView.findViewById(R.id.title_layout).setElevation(DensityUtil.dpToPx(getContext(), 3.0F));
            }
        } else {
            // The retained root may still be attached to the container of the previous view, and a
            // view that already has a parent cannot be added again, so it is detached first.
            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated can run more than once for the same instance, and EventBus rejects a
        // second register call for the same subscriber, hence the isRegistered check.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Unlike initViews, initData runs on every view creation, not only the first.
        initData();
    }

    @Override
    public void onDestroy() {
        // Unregistering waits until onDestroy, so events keep arriving while the view is torn down
        // and recreated.
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible, tracked instance claims activeScreenId, so whichever tracked screen
        // resumed or was un-hidden last is the one that receives a successful login.
        if (!isHidden() && isLoginTracked()) {
            Constants.TimingConfig.activeScreenId = fragmentId;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers fragments switched with show and hide, which get no onResume when they become
        // visible again.
        if (!hidden && isLoginTracked()) {
            Constants.TimingConfig.activeScreenId = fragmentId;
        }
    }

    @Nullable
    @Override
    public View getView() {
        // super.getView() is null until onCreateView has returned,
        // so return the inflated root view directly.
        if (rootView != null) {
            return rootView;
        }
        return super.getView();
    }

    @Override
    public void onLeftClick(View v) {
        // The left title button finishes the whole host activity, not just this dialog.
        getActivity().finish();
    }

    @Override
    public void onRightOneClick(View v) {
    }

    @Override
    public void onRightTwoClick(View v) {
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected void initData() {

    }

    /**
     * Each title helper returns the TitleView, so callers can keep chaining its setters.
     */
    public TitleView setTitle(String text) {
        return titleView.setTitleText(text);
    }

    public TitleView setTitle(int resId) {
        return titleView.setTitleText(getString(resId));
    }

    public TitleView setTitleTextWithIcon(int icon, String text) {
        return titleView.setLeftIcon(icon).setTitleText(text);
    }

    public TitleView setTitleIconAndText(int icon, int text) {
        return titleView.setLeftIcon(icon).setTitleTextRes(text);
    }

    public TitleView setTitleTextWithStyle(String text, int align, int rightIcon) {
        return titleView.setTitleText(text).setTitleAlign(align).setRightOneIcon(rightIcon);
    }

    public TitleView setTitleIconAndTextWithStyle(int icon, int text, int align, int rightIcon) {
        return titleView.setLeftIcon(icon).setTitleTextRes(text).setTitleAlign(align).setRightOneIcon(rightIcon);
    }

    public TitleView setTitleTextWithIconAndStyle(int icon, String text, int align, int rightIcon) {
        return titleView.setLeftIcon(icon).setTitleText(text).setTitleAlign(align).setRightOneIcon(rightIcon);
    }

    public TitleView setTitleResWithStyle(int text, int align, int rightIcon) {
        return titleView.setTitleTextRes(text).setTitleAlign(align).setRightOneIcon(rightIcon);
    }

    public void showLoadingText(String message) {
        showLoadingMessage(message, false);
    }

    public void showLoadingRes(int resId) {
        showLoadingMessage(getString(resId), false);
    }

    /**
     * flag sets both back-key cancel and touch-outside cancel; the dialog is built with the first
     * message, and every call passes the current message to showMessage.
     */
    public void showLoadingMessage(String message, boolean flag) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext(), message);
        }
        loadingDialog.setCancelable(flag);
        loadingDialog.setCanceledOnTouchOutside(flag);
        loadingDialog.showMessage(message);
    }

    public void hideLoading() {
        // Dismissing is skipped when the dialog is not showing or when the host activity is null
        // or already finishing.
        if (loadingDialog != null && loadingDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String text, int toastGravity) {
        ToastUtil.showToast(toastGravity, text);
    }

    public void showToast(int resId, int toastGravity) {
        showToast(getString(resId), toastGravity);
    }

    public void showToast(String msg) {
        showToast(msg, 0);
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showErrorToast(String msg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
    }

    public void showSuccessToast(String msg) {
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, msg);
    }

    public String getTitleText() {
        if (titleView != null) {
            return titleView.getTitle();
        }
        // Returns an empty string instead of null when the layout has no title view.
        return "";
    }

    protected boolean isTitleElevated() {
        return true;
    }

    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Returning false stops this instance from claiming activeScreenId and makes onLoginEvent
     * ignore every login event.
     */
    protected boolean isLoginTracked() {
        return true;
    }

    /**
     * Runs on the main thread. A success reaches only the instance whose id is in activeScreenId:
     * if screen A (id 11) resumes and then screen B (id 22) resumes, only B reruns initData. A
     * failure reaches every registered, tracked instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (isLoginTracked()) {
            if (event.isSuccess()) {
                if (Constants.TimingConfig.activeScreenId == fragmentId) {
                    onLoginSucceeded();
                }
            } else {
                onLoginFailed();
            }
        }
    }

    /**
     * The default reaction reloads the screen's data through initData.
     */
    protected void onLoginSucceeded() {
        initData();
    }

    /**
     * The default reaction closes the host activity.
     */
    protected void onLoginFailed() {
        getActivity().finish();
    }
}
