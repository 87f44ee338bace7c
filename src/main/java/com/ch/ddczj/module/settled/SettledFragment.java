/*
 * Drives the settlement tab, showing either an agreement panel, an application-status panel, an
 * error view or a web page, and walking a logged-in user through choosing how to apply. Requests
 * go to SettledLoaderPresenter through loadCount, loadChannels and loadStatus, and the results
 * come back through the SettledView callbacks implemented below. The option dialog and its
 * bottom-sheet pickers share channelType and channelId; showOptionDialog resets them and the
 * confirm button checks them before opening SettledSubmitActivity. initData is the single refresh
 * entry, and it runs again on unhide, on login success, on error retry and on MySettledEvent.
 */
package com.ch.ddczj.module.settled;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterFragment;
import com.ch.ddczj.base.ui.WebActivity;
import com.ch.ddczj.base.ui.adapter.BaseListAdapter;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.base.ui.widget.MyWebView;
import com.ch.ddczj.module.account.LoginActivity;
import com.ch.ddczj.module.settled.adapter.SettledChannelAdapter;
import com.ch.ddczj.module.settled.presenter.SettledLoaderPresenter;
import com.ch.ddczj.module.settled.bean.MySettledEvent;
import com.ch.ddczj.module.settled.bean.SettledChannel;
import com.ch.ddczj.module.settled.view.SettledView;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettledFragment extends BasePresenterFragment implements SettledView {
    
    @BindView(R.id.v_error)
    ErrorView mErrorView;
    
    @BindView(R.id.rl_state)
    View mStateView;

    @BindView(R.id.iv_state_2)
    ImageView mIvState2;

    @BindView(R.id.tv_state_2)
    TextView mTvState2;

    @BindView(R.id.iv_state_3)
    ImageView mIvState3;

    @BindView(R.id.tv_state_3)
    TextView mTvState3;

    @BindView(R.id.v_dash)
    View mDashLine;

    @BindView(R.id.iv_progress)
    ImageView mIvProgress;

    @BindView(R.id.tv_progress)
    TextView mTvProgress;

    @BindView(R.id.tv_retry)
    View mRetryBtn;

    @BindView(R.id.rl_agreement)
    View mAgreement;

    @BindView(R.id.cb_agreement)
    CheckBox mCbAgreement;

    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;

    @BindView(R.id.wb_web)
    MyWebView mWbSettled;

    /**
     * Set when an application starts, and cleared on reaching the option dialog, on either login
     * callback, or when initData finds the user logged out.
     */
    boolean submitting;

    Dialog optionDialog;

    Dialog pickerDialog;

    /**
     * Channel picked in the option dialog: 0 means none yet, 1 by self, 2 via a company; it is
     * sent as the "type" extra.
     */
    int channelType;

    /**
     * Id of the picked company, 0 while none is picked; it is sent as the "channel" extra and must
     * be nonzero when channelType is 2.
     */
    int channelId;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads every time the fragment is shown again, so the panel matches the current login
        // and application state.
        if (!hidden) {
            initData();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return createSettledPresenter();
    }

    /**
     * Public and non-final, so a subclass can return its own SettledLoaderPresenter; the casts of
     * getPresenter() elsewhere rely on the presenter being this type.
     */
    public SettledLoaderPresenter createSettledPresenter() {
        return new SettledLoaderPresenter();
    }

    @Override
    protected void initViews() {
        setTitleIconAndText(0, R.string.tab_settled);

        // Character offsets 8 to 17 mark the clickable part of the hint text; the string resource
        // must be at least 17 characters long or setSpan throws IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(getString(R.string.settled_agreement_hint));
        spannableString.setSpan(new ClickableSpan() {
            // Tapping the marked characters asks the presenter to loadStatus, and its reply
            // returns through the view callbacks.
            @Override
            public void onClick(View widget) {
                ((SettledLoaderPresenter) getPresenter()).loadStatus();
            }

            // Does not call super, so neither the default link color nor the underline is applied;
            // the ForegroundColorSpan added next supplies the color.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 8, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 8, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAgreement.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.iv_settled, R.id.tv_retry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_settled:
                // The main apply button needs the agreement box checked; the retry branch below
                // skips that check.
                if (mCbAgreement.isChecked()) {
                    submitApplication();
                } else {
                    ToastUtil.showToast(ToastUtil.Result.ERROR,"请先同意《示例平台入驻》协议");
                }
                break;

            case R.id.tv_retry:
                submitApplication();
                break;
        }
    }

    @Override
    protected void initData() {
        // Logged-in users get their count loaded, which is answered by showCount or
        // showCountError; logged-out users see only the agreement panel.
        if (Constants.AppConfig.userInfo.getIsLogin()) {
            ((SettledLoaderPresenter) getPresenter()).loadCount();
        } else {
            submitting = false;
            mErrorView.setVisibility(View.GONE);
            mStateView.setVisibility(View.GONE);
            mWbSettled.setVisibility(View.GONE);
            mAgreement.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settled;
    }

    private void submitApplication() {
        // Set before the login branch; the login callbacks and showOptionDialog clear it again.
        submitting = true;
        if (!Constants.AppConfig.userInfo.getIsLogin()) {
            // After a successful login, onLoginSucceeded only refreshes through initData, so the
            // user must tap apply again to reach the option dialog.
            ActivityNavigator.getInstance().startActivity(getActivity(), LoginActivity.class, null, false);
        } else {
            showOptionDialog();
        }
    }

    private void showOptionDialog() {
        // Resets the choice so a selection from an earlier dialog cannot be confirmed; for
        // example, after confirming type 2 with company 5, reopening starts again at 0 and 0.
        submitting = false;
        channelType = 0;
        channelId = 0;

        optionDialog = DialogUtil.showCustomDialog(getActivity(), R.layout.dialog_settled_option, R.style.Popup_Dialog);
        // Back and outside taps are disabled, so the dialog closes only through the close icon or
        // a valid confirm.
        optionDialog.setCancelable(false);
        optionDialog.setCanceledOnTouchOutside(false);
        optionDialog.findViewById(R.id.iv_close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        optionDialog.dismiss();
                    }
                });

        optionDialog.findViewById(R.id.ll_channel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap builds a new bottom sheet and overwrites pickerDialog, the same
                        // field the company picker in showChannels uses.
                        pickerDialog = DialogUtil.showBottomSheet(getActivity(), R.layout.dialog_settled_channel_picker, 0);
                        pickerDialog.findViewById(R.id.tv_cancel)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        pickerDialog.dismiss();
                                    }
                                });
                        pickerDialog.findViewById(R.id.tv_self)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Choosing self clears any picked company and resets its
                                        // label; INVISIBLE keeps the row's space, so the dialog
                                        // layout does not shift.
                                        channelType = 1;
                                        channelId = 0;
                                        pickerDialog.dismiss();
                                        if (optionDialog != null) {
                                            ((TextView) optionDialog.findViewById(R.id.tv_channel))
                                                    .setText(R.string.settled_by_self);
                                            optionDialog.findViewById(R.id.ll_company)
                                                    .setVisibility(View.INVISIBLE);
                                            ((TextView) optionDialog.findViewById(R.id.tv_company))
                                                    .setText(R.string.community_publish_supply_demand_choose_hint);
                                        }
                                    }
                                });
                        pickerDialog.findViewById(R.id.tv_company)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // channelId is left as it is, and it is 0 unless a company
                                        // was picked after the last switch to self; for example,
                                        // pick company 5, switch to self (id becomes 0), switch
                                        // back, and confirm will ask for a company again.
                                        channelType = 2;
                                        pickerDialog.dismiss();
                                        if (optionDialog != null) {
                                            ((TextView) optionDialog.findViewById(R.id.tv_channel))
                                                    .setText(R.string.settled_by_company);
                                            optionDialog.findViewById(R.id.ll_company)
                                                    .setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                    }
                });

        // The company list is fetched again on every tap; the reply opens a picker in showChannels
        // or a toast in showChannelsError.
        optionDialog.findViewById(R.id.ll_company)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((SettledLoaderPresenter) getPresenter()).loadChannels();
                    }
                });

        optionDialog.findViewById(R.id.tv_confirm)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checked in order: a channel must be chosen, and a company channel also
                        // needs a nonzero channelId; type 1 passes with channel 0, while type 2
                        // with channel 0 is rejected.
                        if (channelType == 0) {
                            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.settled_channel_hint);
                            return;
                        }

                        if (channelType == 2 && channelId == 0) {
                            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.settled_company_hint);
                            return;
                        }

                        Bundle bundle = new Bundle();
                        bundle.putInt("type", channelType);
                        bundle.putInt("channel", channelId);
                        ActivityNavigator.getInstance().startActivity(getActivity(), SettledSubmitActivity.class, bundle, true);
                        // Dismissed only after the activity is started; a failed check returns
                        // early and keeps the dialog open.
                        optionDialog.dismiss();
                    }
                });

        // Zero decor padding plus MATCH_PARENT width makes the dialog span the full window width;
        // setAttributes must be called for the edited params to take effect.
        Window window = optionDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void showCount(int count) {
        // Maps the count to one of three states: 0 is failed with retry shown, 1 is passed with
        // the success page, and 2 is waiting.
        switch (count) {
            case 0:
                mIvState2.setImageResource(R.mipmap.ic_settled_state_2_success);
                mTvState2.setTextColor(getResources().getColor(R.color.colorPrimary));

                mIvState3.setImageResource(R.mipmap.ic_settled_state_3_failed);
                mTvState3.setTextColor(getResources().getColor(R.color.color_F4752D));

                mDashLine.setEnabled(false);
                mIvProgress.setImageResource(R.mipmap.ic_settled_progress_failed);

                mTvProgress.setText(R.string.settled_state_failed);
                mTvProgress.setTextColor(getResources().getColor(R.color.color_F4752D));

                mRetryBtn.setVisibility(View.VISIBLE);

                break;

            case 1:
                mIvState2.setImageResource(R.mipmap.ic_settled_state_2_success);
                mTvState2.setTextColor(getResources().getColor(R.color.colorPrimary));

                mIvState3.setImageResource(R.mipmap.ic_settled_state_3_success);
                mTvState3.setTextColor(getResources().getColor(R.color.colorPrimary));

                // The dash line is enabled only in the passed state.
                mDashLine.setEnabled(true);
                mIvProgress.setImageResource(R.mipmap.ic_settled_progress_success);

                mTvProgress.setText(R.string.settled_state_pass);
                mTvProgress.setTextColor(getResources().getColor(R.color.colorPrimary));

                mRetryBtn.setVisibility(View.GONE);

                // The web view is shown only in this case; the check after the switch hides it for
                // every other count.
                mWbSettled.setVisibility(View.VISIBLE);
                mWbSettled.loadUrl("https://portal.example/weixin/app/ruzhu/success.html");
                break;

            case 2:
                mIvState2.setImageResource(R.mipmap.ic_settled_state_2_waiting);
                mTvState2.setTextColor(getResources().getColor(R.color.color_F4752D));

                mIvState3.setImageResource(R.mipmap.ic_settled_state_3_waiting);
                mTvState3.setTextColor(getResources().getColor(R.color.color_F4752D));

                mDashLine.setEnabled(false);
                mIvProgress.setImageResource(R.mipmap.ic_settled_progress_waiting);

                mTvProgress.setText(R.string.settled_state_waiting);
                mTvProgress.setTextColor(getResources().getColor(R.color.colorPrimary));

                mRetryBtn.setVisibility(View.GONE);
                break;
        }

        // A value of -1 leaves every view untouched; any other value, including ones the switch
        // does not handle, shows the status panel with its current icons and hides the error and
        // agreement views.
        if (count != -1) {
            mErrorView.setVisibility(View.GONE);
            mStateView.setVisibility(View.VISIBLE);
            mAgreement.setVisibility(View.GONE);
            if (count != 1) {
                mWbSettled.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showCountError(String message) {
        mErrorView.setMessage(message);
        // The error view's action reruns initData, so a retry repeats both the login check and the
        // count load.
        mErrorView.setOnActionClickListener(new ErrorView.OnActionClickListener() {
            @Override
            public void onActionClick() {
                initData();
            }
        });

        mErrorView.setVisibility(View.VISIBLE);
        mStateView.setVisibility(View.GONE);
        mAgreement.setVisibility(View.GONE);
        mWbSettled.setVisibility(View.GONE);
    }

    @Override
    public void showSubmitError(String data) {
        // No toast is shown; the received data is opened in WebActivity with type "html" and a
        // title bar.
        Bundle bundle = new Bundle();
        bundle.putString("type", "html");
        bundle.putString("data", data);
        bundle.putBoolean("hasTitle", true);
        bundle.putString("title", "示例平台入驻");
        ActivityNavigator.getInstance().startActivity(getActivity(), WebActivity.class, bundle, false);
    }

    @Override
    public void showStatusError(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public void showChannels(List<SettledChannel> channels) {
        // Builds a new sheet for each reply and reuses the pickerDialog field, replacing any
        // reference to the channel-type picker.
        pickerDialog = DialogUtil.showBottomSheet(getActivity(), R.layout.dialog_settled_company_picker, 0);
        pickerDialog.findViewById(R.id.tv_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pickerDialog.dismiss();
                    }
                });

        ((ListView) pickerDialog.findViewById(R.id.lv_company))
                .setAdapter(new SettledChannelAdapter(getActivity(), channels, new BaseListAdapter.OnItemClickListener<SettledChannel>() {
                    @Override
                    public void onItemClick(SettledChannel item, int position) {
                        // Stores the company's channelid for the confirm check and shows its name
                        // in the option dialog; channelType is not changed here.
                        channelId = item.getChannelid();
                        pickerDialog.dismiss();
                        if (optionDialog != null) {
                            ((TextView) optionDialog.findViewById(R.id.tv_company)).setText(item.getName());
                        }
                    }
                }));
    }

    @Override
    public void showChannelsError(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    /**
     * Delivered on the main thread, so initData can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMySettledEvent(MySettledEvent mySettledEvent) {
        initData();
    }

    @Override
    protected void onLoginSucceeded() {
        // Login only refreshes the screen; it does not resume the application flow that sent the
        // user to log in.
        submitting = false;
        initData();
    }

    @Override
    protected void onLoginFailed() {
        submitting = false;
    }

    @Override
    public void onDestroy() {
        // Only dialogs that are still showing are dismissed and nulled; a picker that was already
        // closed keeps its reference.
        if (pickerDialog != null && pickerDialog.isShowing()) {
            pickerDialog.dismiss();
            pickerDialog = null;
        }

        if (optionDialog != null && optionDialog.isShowing()) {
            optionDialog.dismiss();
            optionDialog = null;
        }

        super.onDestroy();
    }
}
