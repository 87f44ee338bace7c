/*
 * Drives main-screen startup work for MainActivity: an update check against the server, a one-time
 * notification permission guide, and a daily sign-in reminder dialog. The reminder is limited by a
 * firstRun flag per presenter instance and by the date last stored in preferences. Tapping sign in
 * lazily creates a MineVersionPresenter and calls its load. detachView dismisses any dialog still
 * showing and detaches the nested presenter.
 */
package com.ch.ddczj.module.common.presenter;

import android.app.Dialog;
import android.view.View;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.MainActivity;
import com.ch.ddczj.module.common.bean.AppVersion;
import com.ch.ddczj.module.mine.contract.MineVersionPresenter;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.PreferenceUtils;
import com.ch.ddczj.utils.app.AppManager;
import com.ch.ddczj.utils.permission.PermissionManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @说明: 程序主界面Presenter类
 */

public class MainPresenter extends BasePresenter<MainActivity> {

    /**
     * Lets showSignDialog act only on its first call for this presenter instance.
     */
    private boolean firstRun = true;
    private Dialog notifyDialog;
    private Dialog signDialog;
    private MineVersionPresenter signPresenter;

    public void loadVersion() {
        // Sends the installed version name from AppManager; the result goes to showAppVersion and
        // any failure to showMessage.
        subscribe(getApi().checkAppUpdate(AppManager.getVersionName(view), 0),
                new BaseSubscriber<AppVersion>() {
                    @Override
                    public void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    public void onSuccess(AppVersion data, int code) {
                        view.showAppVersion(data);
                    }
                });
    }

    public void showNotificationGuide() {
        // The guide appears only when the stored flag is unset and notifications are disabled. The
        // flag is saved before the dialog shows, so later calls skip the guide even if it is just
        // dismissed.
        if (!PreferenceUtils.getInstance().getBoolean("notification_guider", false)
                && !PermissionManager.isNotificationEnabled(view.getApplicationContext())) {
            PreferenceUtils.getInstance().put("notification_guider", true);
            notifyDialog = DialogUtil.showPermissionSettingsDialog(view.getString(R.string.permission_notification));
        }
    }

    public void showSignDialog() {
        if (firstRun) {
            firstRun = false;
            String lastSign = PreferenceUtils.getInstance().getString("sign_today");
            // Today's date in yyyy-MM-dd form, in the default time zone. Any stored value other
            // than this string shows the reminder, which limits it to once per calendar day.
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (!today.equals(lastSign)) {
                // Stored before the dialog appears, so closing it without signing still counts for
                // today.
                PreferenceUtils.getInstance().put("sign_today", today);

                signDialog = DialogUtil.showCustomDialog(view, R.layout.dialog_sign_remind, R.style.Popup_Dialog);
                signDialog.setCancelable(false);
                signDialog.setCanceledOnTouchOutside(false);

                signDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signDialog.dismiss();
                    }
                });

                signDialog.findViewById(R.id.iv_sign).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signDialog.dismiss();
                        if (signPresenter == null) {
                            // Created on the first sign tap and reused afterwards; detachView
                            // detaches it.
                            signPresenter = new MineVersionPresenter(view);
                        }
                        signPresenter.load();
                    }
                });
            }
        }
    }

    @Override
    public void detachView() {
        // Each dialog is dismissed only if it is showing. The nested presenter is detached
        // whenever it was created.
        if (notifyDialog!=null && notifyDialog.isShowing()) {
            notifyDialog.dismiss();
            notifyDialog = null;
        }
        if (signDialog!=null && signDialog.isShowing()) {
            signDialog.dismiss();
            signDialog = null;
        }
        if (signPresenter!=null) {
            signPresenter.detachView();
        }
        super.detachView();
    }
}
