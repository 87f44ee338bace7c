/*
 * Offers a confirm-to-call bottom sheet for a phone number and, once the call-phone permission is
 * granted, dials it directly with ACTION_CALL. The dialog is held in a field so detachView can
 * dismiss it if it is still showing.
 */
package com.ch.ddczj.module.common.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.permission.Permission;
import com.ch.ddczj.utils.permission.PermissionCallback;
import com.ch.ddczj.utils.permission.PermissionManager;
import com.ch.ddczj.utils.permission.PermissionRequester;

import java.util.List;

public class PhoneCallPresenter extends BasePresenter implements MessageCallback {
    /**
     * Replaced on each showMessage call, so only the latest sheet is dismissed by detachView.
     */
    Dialog dialog;

    @SuppressLint("MissingPermission")
    @Override
    public void showMessage(@NonNull final Activity activity, @NonNull final String phone) {
        dialog = DialogUtil.showBottomSheet(activity, R.layout.dialog_phone_call, 0);
        ((TextView)dialog.findViewById(R.id.tv_phone)).
                setText(String.format(activity.getString(R.string.call),phone));
        dialog.findViewById(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionManager.getInstance().request((PermissionRequester)activity,
                        new PermissionCallback() {
                            @Override
                            public void onGranted(boolean isAlwaysDenied) {
                                // The permission is checked again through ActivityCompat before
                                // startActivity, because ACTION_CALL throws a SecurityException
                                // without it. Nothing happens if this check fails.
                                if (ActivityCompat.checkSelfPermission(activity,
                                        Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    Intent intent = new Intent(Intent.ACTION_CALL,
                                            Uri.parse("tel:" + phone));
                                    activity.startActivity(intent);
                                }
                            }

                            @Override
                            public void onDenied(List<String> deniedList) {
                                DialogUtil.showPermissionSettingsDialog(activity.
                                        getString(R.string.permission_call_phone));
                            }

                            @Override
                            public void onDenied(List<String> grantedList, List<String> deniedList) { //已获取权限、被拒绝权限
                                DialogUtil.showPermissionSettingsDialog(activity.
                                        getString(R.string.permission_call_phone));
                            }
                        }, Permission.PHONE_CALL_PHONE);

                // Dismissed as soon as the request call returns, whatever the permission outcome;
                // the callbacks use only activity and phone, not the dialog.
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void detachView() {
        // A dialog that is no longer showing keeps its reference here; only a showing one is
        // dismissed and cleared.
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        super.detachView();
    }
}
