/*
 * Builds Umeng share media and shares it to WeChat friends or moments. The media is a web page
 * with a resource or URL thumbnail, or a bitmap image. Sharing starts from a two-item dialog or
 * directly from a button id. Every path ends in the private share(SHARE_MEDIA, ...), which reports
 * a success to SharePresenter and then notifies an optional ShareListener. Errors and cancellation
 * both map to onShareFailed. The open dialog is kept in a static field so release() can dismiss
 * it.
 */
package com.ch.ddczj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.callback.PermissionCallback;
import com.ch.ddczj.module.common.presenter.SharePresenter;
import com.ch.ddczj.utils.permission.PermissionManager;
import com.ch.ddczj.utils.permission.PermissionRequester;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMediaObject;

/**
 * 友盟分享: 构建分享内容(网页/图片), 选择微信好友或朋友圈后分享
 */
public class ShareUtil {

    /**
     * 当前显示的分享面板
     */
    private static AlertDialog shareDialog;

    /**
     * 网页分享, 缩略图为本地资源
     */
    public static UMediaObject createShareContent(Context context, String url, String title, int iconRes, String description) {
        // This overload loads the thumbnail from a drawable resource id; the String overload below
        // loads it from an image URL.
        return createWeb(url, title, new UMImage(context, iconRes), description);
    }

    /**
     * 网页分享, 缩略图为网络图片
     */
    public static UMediaObject createShareContent(Context context, String url, String title, String imageUrl, String description) {
        return createWeb(url, title, new UMImage(context, imageUrl), description);
    }

    /**
     * This and the following String-thumbnail builders pass their arguments unchanged to
     * createShareContent; createIconShareData does the same for a resource thumbnail.
     */
    public static UMediaObject createShareContentWithImageUrl(Context context, String url, String title, String imageUrl, String description) {
        return createShareContent(context, url, title, imageUrl, description);
    }

    public static UMediaObject buildShareContent(Context context, String url, String title, String imageUrl, String description) {
        return createShareContent(context, url, title, imageUrl, description);
    }

    public static UMediaObject buildShareInfo(Context context, String url, String title, String imageUrl, String description) {
        return createShareContent(context, url, title, imageUrl, description);
    }

    public static UMediaObject createShareData(Context context, String url, String title, String imageUrl, String description) {
        return createShareContent(context, url, title, imageUrl, description);
    }

    public static UMediaObject createMedia(Context context, String url, String title, String imageUrl, String description) {
        return createShareContent(context, url, title, imageUrl, description);
    }

    public static UMediaObject createWebMedia(Context context, String url, String title, String imageUrl, String description) {
        return createShareContent(context, url, title, imageUrl, description);
    }

    public static UMediaObject createIconShareData(Context context, String url, String title, int iconRes, String description) {
        return createShareContent(context, url, title, iconRes, description);
    }

    private static UMWeb createWeb(String url, String title, UMImage thumb, String description) {
        // The page url is the link target; title, thumbnail and description make up the card shown
        // in WeChat.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(thumb);
        web.setDescription(description);
        return web;
    }

    /**
     * 图片分享
     */
    public static UMediaObject createImage(Context context, Bitmap bitmap) {
        // Shares the bitmap itself rather than a link.
        return new UMImage(context, bitmap);
    }

    /**
     * 显示分享面板(微信好友/微信朋友圈), 选择后分享media
     *
     * @param flag 所有调用处都传false, 分享面板只有一种, 不使用
     */
    public static void share(Activity activity, UMediaObject media, boolean flag) {
        // No listener is passed, so a success only triggers the SharePresenter report.
        share(activity, media, flag, null);
    }

    public static void share(final Activity activity, final UMediaObject media, boolean flag, final ShareListener listener) {
        // The item order fixes the mapping below: index 0 is WeChat friends, index 1 is moments.
        String[] targets = {activity.getString(R.string.share_wechat_friends), activity.getString(R.string.share_wechat_circle)};
        // Storing the shown dialog lets release() dismiss it when the screen is destroyed.
        shareDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.share_to)
                .setItems(targets, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the clicked index; any value other than 0 maps to moments.
                        share(which == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE, activity, media, listener);
                    }
                })
                .show();
    }

    /**
     * 直接分享到按钮对应的平台: R.id.tv_wechat_circle为朋友圈, 其他为微信好友; listener可为null
     */
    public static void share(int viewId, Activity activity, UMediaObject media, ShareListener listener) {
        // Any view id other than R.id.tv_wechat_circle goes to WeChat friends.
        share(viewId == R.id.tv_wechat_circle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN, activity, media, listener);
    }

    private static void share(SHARE_MEDIA platform, Activity activity, UMediaObject media, final ShareListener listener) {
        // The activity is passed to the SDK, which launches WeChat from it.
        ShareAction action = new ShareAction(activity).setPlatform(platform).withMedia(media);
        action.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // 分享成功后上报, 领取分享积分
                new SharePresenter().onComplete();
                // The listener is optional; it runs after the report has been started.
                if (listener != null) listener.onShareSuccess();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // Errors and cancellations both go to onShareFailed, so the listener cannot tell
                // them apart.
                if (listener != null) listener.onShareFailed();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                if (listener != null) listener.onShareFailed();
            }
        });
        // The SDK takes over from here; results arrive later through the callback set above.
        action.share();
    }

    /**
     * 申请分享所需的权限(activity需实现PermissionRequester), 拒绝时提示去设置中开启
     */
    public static void requestPermission(Activity activity, PermissionCallback callback, String... permissions) {
        // The cast throws ClassCastException when the activity does not implement
        // PermissionRequester.
        PermissionManager.getInstance().request((PermissionRequester) activity, callback, permissions);
    }

    /**
     * Alias that passes everything unchanged to requestPermission.
     */
    public static void requestStoragePermission(Activity activity, PermissionCallback callback, String... permissions) {
        requestPermission(activity, callback, permissions);
    }

    /**
     * 由BaseActivity.onActivityResult调用. 分享结果由ShareAction直接回调UMShareListener, 没有需要转发的结果
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 界面销毁时关闭分享面板
     */
    public static void release() {
        // Dismisses only a showing dialog; the reference is cleared either way, so a repeated call
        // does nothing.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        shareDialog = null;
    }

    /**
     * 分享结果
     */
    public interface ShareListener {
        /**
         * Called after a successful share, following the SharePresenter report.
         */
        void onShareSuccess();

        /**
         * 分享失败或取消
         */
        void onShareFailed();
    }
}
