/*
 * Lets the user choose a new avatar from the camera or the album and makes the upload their
 * profile picture. hideDialog opens a bottom sheet whose camera and album buttons start
 * PhotoSelectActivity with type 1 or 2, cropping on, and request code 5. showError takes a local
 * image path, uploads the file, and then sends the returned URL with the cached nickname and name
 * to the profile edit call. The cached user info is updated and saved only after both requests
 * succeed.
 */
package com.ch.ddczj.module.mine.contract;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.ui.PhotoSelectActivity;
import com.ch.ddczj.module.mine.MineInfoActivity;
import com.ch.ddczj.module.mine.request.EditUserInfoRequest;
import com.ch.ddczj.module.mine.request.FileUploadRequest;
import com.ch.ddczj.module.mine.view.UserInfoEditView;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DialogUtil;

import java.io.File;

public class MineAvatarPresenter extends MineUserInfoPresenter implements StatusView {

    /**
     * Kept so that detachView can close it; hideDialog replaces it each time it runs.
     */
    Dialog photoDialog;

    public MineAvatarPresenter(MineInfoActivity v) {
        super(v);
    }

    @Override
    public void hideDialog() {
        // The view is cast to Activity because it has to host the dialog and start the picker for
        // a result.
        final Activity activity = (Activity) view;
        photoDialog = DialogUtil.showBottomSheet(activity, R.layout.dialog_photo_picker, 0);
        photoDialog.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putInt("type", 1);
                args.putBoolean("isCrop", true);
                // The hosting activity receives the picked photo under request code 5. The sheet
                // closes as soon as the picker starts.
                ActivityNavigator.getInstance().startActivityForResult(activity, PhotoSelectActivity.class, args, 5, false);
                photoDialog.dismiss();
            }
        });
        photoDialog.findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putInt("type", 2);
                args.putBoolean("isCrop", true);
                ActivityNavigator.getInstance().startActivityForResult(activity, PhotoSelectActivity.class, args, 5, false);
                photoDialog.dismiss();
            }
        });
        photoDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet and starts nothing.
                photoDialog.dismiss();
            }
        });
    }

    @Override
    public void showError(final String path) {
        // This indicator is hidden only on upload failure or in the inner callbacks, so it stays
        // up across both requests.
        view.showLoadingRes(R.string.mine_info_avatar_uploading);
        subscribe(getApi().uploadFile(new FileUploadRequest(new File(path), 1)), new BaseSubscriber<String>() {
            @Override
            public void onSuccess(final String avatarUrl, int code) {
                // Save the uploaded image URL as the new avatar
                subscribe(getApi().editUserInfo(new EditUserInfoRequest(
                                Constants.AppConfig.userInfo.getNickname(),
                                Constants.AppConfig.userInfo.getName(),
                                avatarUrl)),
                        new BaseSubscriber<String>() {
                            @Override
                            public void onSuccess(String data, int code) {
                                view.hideLoading();
                                // The local cache changes only after the server accepts the new
                                // avatar, and it is then written out with save.
                                Constants.AppConfig.userInfo.setHeadpic(avatarUrl);
                                Constants.AppConfig.userInfo.save();
                                ((UserInfoEditView) view).showError(avatarUrl);
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                view.hideLoading();
                                ((UserInfoEditView) view).showToast(msg);
                            }
                        });
            }

            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                ((UserInfoEditView) view).showToast(msg);
            }
        });
    }

    @Override
    public void detachView() {
        // Base detach runs first. The dialog is then dismissed and cleared only if it is still
        // showing.
        super.detachView();
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
            photoDialog = null;
        }
    }
}
