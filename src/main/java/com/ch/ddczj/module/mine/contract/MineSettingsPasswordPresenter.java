/*
 * Submits a password reset request built from two strings, showing loading meanwhile and reporting
 * success or the error message to the view.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.account.request.ResetPasswordRequest;
import com.ch.ddczj.module.mine.MineSettingsPasswordActivity;
import com.ch.ddczj.utils.TimeUtils;

public class MineSettingsPasswordPresenter extends BasePresenter<MineSettingsPasswordActivity> implements
  DialogView {

  /**
   * Both strings pass through TimeUtils.encrypt and go into ResetPasswordRequest in the same
   * order, str1 then str2. The response body is ignored; success only triggers showSuccess.
   */
  @Override public void showDialog(String str1, String str2) {
    view.showLoadingRes(R.string.waiting);
    subscribe(
      getApi().resetPassword(new ResetPasswordRequest(TimeUtils.encrypt(str1), TimeUtils.encrypt(str2))),
      new BaseSubscriber<String>() {
        @Override public void onSuccess(String data, int code) {
          view.hideLoading();
          view.showSuccess();
        }

        @Override public void onFailure(String msg, int code) {
          view.hideLoading();
          view.showError(msg);
        }
      });
  }
}
