/*
 * Builds and shows dialogs for the app: styled confirm/cancel alerts, a permission prompt that
 * opens the system app-details screen, plain and custom-layout dialogs, and bottom sheets. The
 * resource-id showDialog resolves its strings and delegates to the string version, which attaches
 * to AppManager's top activity and reports the choice through one ConfirmCallback. The
 * showBottomSheet overloads inflate a layout or take a view, and all of them end in
 * createBottomSheet, which sizes, positions and shows the sheet.
 */
package com.ch.ddczj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.ch.ddczj.R;
import com.ch.ddczj.ThisApp;
import com.ch.ddczj.base.ui.callback.ConfirmCallback;
import com.ch.ddczj.utils.app.AppManager;

/**
 * Dialog的帮助类
 */
public class DialogUtil {

    /**当不能授权管理的权限时,提示用户去设置中打开权限*/
    public static AlertDialog showPermissionSettingsDialog(String permissionName) {
        String message = TimeUtils.concat("在设置-应用-", ThisApp.getInstance().getString(R.string.app_name), "-权限中开启", permissionName, "权限");
        // Not cancelable, so back and outside taps do nothing; only the two buttons close it, and
        // only confirm opens settings.
        return showDialog(ThisApp.getInstance().getString(R.string.permission_request), message, ThisApp.getInstance().getString(R.string.system_settings), ThisApp.getInstance().getString(R.string.button_cancel), false, new ConfirmCallback() {

            @Override
            public void onConfirm(boolean isConfirmed) {
                if (isConfirmed) {
                    //跳转到系统设置去打开权限
                    Intent intent = new Intent();
                    // NEW_TASK is needed because the activity is started from the application
                    // context, not from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // From API 9 the public app-details settings action with a package: URI is
                    // used; older versions target the settings app's details activity by class
                    // name and pass the package as an extra.
                    if (Build.VERSION.SDK_INT >= 9) {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", ThisApp.getInstance().getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= 8) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        intent.putExtra("com.android.settings.ApplicationPkgName", ThisApp.getInstance().getPackageName());
                    }
                    ThisApp.getInstance().startActivity(intent);
                }
            }
        });
    }

    public static AlertDialog showDialog(int strTitle, int strMessage,
                                         int strConfirm, int strCancel,
                                         boolean isCancelable, ConfirmCallback defaultCallback) {
        String title = ThisApp.getInstance().getString(strTitle);
        String text = ThisApp.getInstance().getString(strMessage);
        String confirm = ThisApp.getInstance().getString(strConfirm);
        String cancel = ThisApp.getInstance().getString(strCancel);
        return showDialog(title, text, confirm, cancel, isCancelable, defaultCallback);
    }

    public static AlertDialog showDialog(String strTitle, String strMessage,
                                         String strConfirm, String strCancel,
                                         boolean isCancelable, final ConfirmCallback callback) {
        // The dialog is built on the activity AppManager reports as topmost, not on a
        // caller-supplied context.
        AlertDialog dialog = new AlertDialog.Builder(AppManager.getInstance().getTopActivity())
                .setTitle(strTitle)
                .setCancelable(isCancelable)
                .setMessage(strMessage)
                .setPositiveButton(strConfirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each button dismisses first, then reports true for confirm or false for
                        // cancel, and a null callback just closes the dialog. A back press or
                        // outside touch, when allowed, reports neither.
                        dialog.dismiss();
                        //确定
                        if (callback != null) callback.onConfirm(true);
                    }
                })
                .setNegativeButton(strCancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //取消
                        if (callback != null) callback.onConfirm(false);
                    }
                })
                .show();

        // The buttons are styled only after show(), since the dialog creates its button views when
        // shown; both get 16sp text.
        Button confirmBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);//获取确定按钮
        confirmBtn.setTextColor(ThisApp.getInstance().getResources().getColor(R.color.colorAccent));
        confirmBtn.setTextSize(16);
        Button cancelBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);//获取取消按钮
        cancelBtn.setTextColor(ThisApp.getInstance().getResources().getColor(R.color.colorPrimary));
        cancelBtn.setTextSize(16);
        return dialog;
    }

    /**
     * 创建普通样式的AlertDialog
     */
    public static AlertDialog createDialog(Context context, int layoutId, int styleId, String title, String message, boolean isCancelable) {
        // The dialog is created but not shown, so the caller decides when to show it.
        AlertDialog alertDialog = new AlertDialog.Builder(context, styleId)
                .setTitle(title)   //设置弹窗标题,可为null
                .setMessage(message)   //设置弹窗内容,可为null
                .setCancelable(isCancelable)
                .create();
        // The layout is inflated without a parent, so its root layout_ attributes are not applied.
        alertDialog.setView(LayoutInflater.from(context).inflate(layoutId, null));
        return alertDialog;
    }

    /**
     * 弹出自定义布局的AppCompatDialog
     */
    public static AppCompatDialog showCustomDialog(Activity activity, int layoutId, int styleId)
    {
        // Unlike createDialog, this shows the dialog at once; the returned dialog lets the caller
        // find views in it or dismiss it.
        AppCompatDialog dialog = new AppCompatDialog(activity, styleId);
        dialog.setContentView(activity.getLayoutInflater().inflate(layoutId,null));
        dialog.show();
        return dialog;
    }

    /***************************************BottomSheetDialog****************************************/
    public static android.support.design.widget.BottomSheetDialog showBottomSheet(Activity activity, int layoutId, int styleId)
    {
        return showBottomSheet(activity, layoutId,  styleId, true);
    }

    public static android.support.design.widget.BottomSheetDialog showBottomSheet(Activity activity, int layoutId, int styleId, boolean isCancelable)
    {
        View container = LayoutInflater.from(activity).inflate(layoutId,null);
        return createBottomSheet(activity, container,  styleId, Gravity.TOP | Gravity.CENTER_HORIZONTAL, isCancelable);
    }

    public static android.support.design.widget.BottomSheetDialog showBottomSheet(Activity activity, View container, int styleId, boolean isCancelable)
    {
        return createBottomSheet(activity, container,  styleId, Gravity.TOP | Gravity.CENTER_HORIZONTAL, isCancelable);
    }

    /**
     * The int parameter named Gravity shadows the android.view.Gravity class inside this method
     * and replaces the default top, centered placement.
     */
    public static android.support.design.widget.BottomSheetDialog showBottomSheet(Activity activity, int layoutId, int styleId, int Gravity)
    {
        View container = LayoutInflater.from(activity).inflate(layoutId,null);
        return createBottomSheet(activity, container,  styleId, Gravity, true);
    }

    public static android.support.design.widget.BottomSheetDialog createBottomSheet(Activity activity, View container, int styleId, int Gravity, boolean isCancelable)
    {
        android.support.design.widget.BottomSheetDialog dialog = new android.support.design.widget.BottomSheetDialog(activity, styleId);
        // The content must be set before its parent is read: setContentView wraps the view in the
        // sheet's own container, and that parent is what BottomSheetBehavior is attached to.
        dialog.setContentView(container);

        View bottomSheet = (View) container.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);    //获取BottomSheetBehavior

        //以内容的测量高度作为peekHeight
        container.measure(0,0);
        // measure(0,0) passes unspecified specs, so this is the content's full natural height and
        // the sheet peeks fully open.
        behavior.setPeekHeight(container.getMeasuredHeight());
        // The behavior is kept as the content view's tag so callers can change the sheet state
        // later through getTag().
        container.setTag(behavior);

        // 改变重力属性.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        // The sheet's CoordinatorLayout params take the requested gravity; the default overloads
        // pass top and horizontal center.
        params.gravity = Gravity;
        bottomSheet.setLayoutParams(params);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Each dismiss returns the behavior to collapsed, at the peek height set above.
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);// 关闭时恢复为折叠状态.
            }
        });

        // A sheet is shown and expanded here only when isCancelable is true; with false the dialog
        // comes back unshown, and the flag is never passed to setCancelable.
        if(isCancelable) {
            dialog.show();
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);// 以展开状态出现.
        }
        return dialog;
    }
}
