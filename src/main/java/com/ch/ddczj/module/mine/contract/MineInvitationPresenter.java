/*
 * Builds an invitation QR code for the user and shares it as a picture card. generateQrCode asks
 * for storage read and write permission. Once granted, it loads the user's avatar on an IO thread,
 * draws the QR code with that avatar into a cache file, and hands the file path to the view on the
 * main thread. shareQrCode takes such a path, fetches the avatar again through Glide, and
 * showShareCard lays out a card with avatar, nickname and QR image, snapshots it into a bitmap and
 * shares it. The snapshot is kept in qrBitmap so later shares reuse it, and release disposes a QR
 * generation still in progress.
 */
package com.ch.ddczj.module.mine.contract;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.mine.MineInvitationActivity;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.FileUtils;
import com.ch.ddczj.utils.ImageUtils;
import com.ch.ddczj.utils.QrCodeUtils;
import com.ch.ddczj.utils.ShareUtil;
import com.ch.ddczj.utils.permission.Permission;
import com.ch.ddczj.utils.permission.PermissionCallback;
import com.ch.ddczj.utils.permission.PermissionManager;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 邀请有奖presenter
 */

public class MineInvitationPresenter extends BasePresenter<MineInvitationActivity> {

    Dialog shareDialog;
    /**
     * Subscription of the latest QR generation, captured in onSubscribe so release can cancel it;
     * each generateQrCode call overwrites it.
     */
    Disposable disposable;
    /**
     * Rendered share card. Once it is set, shareQrCode shares it directly and showShareCard builds
     * nothing more; nothing in this class clears it.
     */
    Bitmap qrBitmap;

    /**
     * oper is the content encoded into the code, and hgt and wdt are passed to QrCodeUtils
     * unchanged. The loading indicator shown here is hidden on every outcome: emitted path, error,
     * and both denial callbacks.
     */
    public void generateQrCode(String oper, int hgt, int wdt) {
        //检查存储读写权限
        view.showLoadingRes(R.string.waiting);
        // Generation starts only after both storage permissions are granted, since the result is
        // written to a file.
        PermissionManager.getInstance().request(view, new PermissionCallback() {
            @Override public void onGranted(boolean granted) {
                //生成二维码图片
                Observable.create(new ObservableOnSubscribe<String>() {
                    // Runs on Schedulers.io(), so the blocking avatar load and the file write stay
                    // off the main thread.
                    @Override public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        //加载头像图标
                        int avatarSize = DensityUtil.dpToPx(view.getBaseContext(), 60);
                        String avatarUrl = "https://www.shop.example" + Constants.AppConfig.userInfo.getHeadpic();
                        // The default avatar resource is passed as the fallback for this blocking
                        // load.
                        Bitmap avatarIcon = ImageUtils.loadBitmapBlocking(view.getBaseContext(), avatarUrl, avatarSize, avatarSize, R.mipmap.ic_mine_avatar_default);
                        //生成二维码
                        File tmpCode = FileUtils.getCacheFile();
                        // getCacheFile may return null, in which case nothing is drawn and the
                        // error branch below is taken.
                        if (tmpCode != null) {
                            QrCodeUtils.generateQrCode(oper, hgt, wdt, avatarIcon, tmpCode.getAbsolutePath());
                            // A zero-length file counts as a failed render, so only a non-empty
                            // file's path is emitted; the return skips the error signal.
                            if (tmpCode.length() > 0) {
                                emitter.onNext(tmpCode.getAbsolutePath());
                                return;
                            }
                        }
                        emitter.onError(null);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<String>() {
                            // Kept so release() can cancel generation if the view goes away before
                            // the file is written.
                            @Override public void onSubscribe(Disposable disposable) {
                                MineInvitationPresenter.this.disposable = disposable;
                            }

                            @Override public void onNext(String qrCodePath) {
                                view.hideLoading();
                                view.showError(qrCodePath);
                            }

                            @Override public void onError(Throwable e) {
                                view.hideLoading();
                                view.showToast("");
                            }

                            @Override public void onComplete() {
                            }
                        });
            }

            // Both denial variants behave the same: they hide loading and open the settings dialog
            // named with the storage permission text.
            @Override public void onDenied(List<String> permissions) {
                view.hideLoading();
                view.showToast("");
                DialogUtil.showPermissionSettingsDialog(view.getString(R.string.permission_storage));
            }

            @Override public void onDenied(List<String> permissions, List<String> permissionsCannotRequest) {
                view.hideLoading();
                view.showToast("");
                DialogUtil.showPermissionSettingsDialog(view.getString(R.string.permission_storage));
            }
        }, Permission.STORAGE_READ, Permission.STORAGE_WRITE);
    }

    /**
     * Reuses the cached card when one exists. Otherwise it needs a non-empty file at qrCodePath,
     * such as the path produced by generateQrCode. An empty path, a missing file or a zero-length
     * file makes the call do nothing.
     */
    public void shareQrCode(Activity activity, String qrCodePath) {
        if (qrBitmap != null)
            ShareUtil.share(activity, ShareUtil.createImage(activity, qrBitmap), false);
        else if (!TextUtils.isEmpty(qrCodePath)) {
            File codeFile = new File(qrCodePath);
            if (codeFile.exists() && codeFile.length() > 0) {
                //下载头像
                String avatarUrl = "https://www.shop.example" + Constants.AppConfig.userInfo.getHeadpic();
                // The avatar loads asynchronously. Both success and failure continue to
                // showShareCard, with Glide's error drawable standing in for the avatar on
                // failure.
                ImageUtils.loadImageTarget(activity, avatarUrl, new SimpleTarget<GlideDrawable>() {
                    @Override public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        showShareCard(activity, errorDrawable, qrCodePath);
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        //显示分享卡片
                        showShareCard(activity, resource, qrCodePath);
                    }
                }, R.mipmap.ic_mine_avatar_default);
            }
        }
    }

    /**
     * 显示分享卡片
     */
    private void showShareCard(Activity activity, Drawable avatarDrawable, String qrCodePath) {
        // If a card already exists, for example after an earlier share finished, nothing is built
        // or shared again.
        if (qrBitmap == null) {
            // Inflated with no parent and never attached to a window, so it must be measured and
            // laid out by hand before it can be drawn.
            View layout = LayoutInflater.from(activity).inflate(R.layout.layout_share_qr, null);
            ImageView ivAvatar = (ImageView) layout.findViewById(R.id.iv_avatar);
            ivAvatar.setImageDrawable(avatarDrawable);
            TextView tvNickname = (TextView) layout.findViewById(R.id.tv_nickname);
            tvNickname.setText(Constants.AppConfig.userInfo.getNickname());
            ImageView ivQrCode = (ImageView) layout.findViewById(R.id.iv_qr_code);
            ivQrCode.setImageBitmap(BitmapFactory.decodeFile(qrCodePath));

            // UNSPECIFIED specs let the card take its natural content size. layout() then places
            // it at the origin with exactly that measured size.
            layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
            layout.setDrawingCacheEnabled(true);
            layout.buildDrawingCache();
            // The bitmap is made from the drawing cache before the cache is disabled on the next
            // line, because disabling it discards the cached image.
            Bitmap bitmap = Bitmap.createBitmap(layout.getDrawingCache());
            layout.setDrawingCacheEnabled(false);

            // Stored before sharing so any later shareQrCode call shares this bitmap without
            // inflating the layout again.
            qrBitmap = bitmap;
            ShareUtil.share(activity, ShareUtil.createImage(activity, bitmap), false);
        }
    }

    /**
     * Only the QR generation subscription is cancelled; an avatar load started by shareQrCode is
     * not tracked here.
     */
    public void release() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }
}
