/*
 * Shows one image given by the "uri" extra. When the "menu" extra is true, it also offers confirm
 * and cancel buttons that end the screen with a result.
 */
package com.ch.ddczj.base.ui;

import android.net.Uri;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.photoview.PhotoView;

/**
 * 图片预览页面，可确认或取消选择
 */
public class PhotoPreviewActivity extends BaseActivity {

    @BindView(R.id.iv_photo)
    PhotoView mPhotoView;

    @BindView(R.id.ll_menu)
    View mMenu;

    @BindView(R.id.tv_confirm)
    View mConfirm;

    @BindView(R.id.tv_cancel)
    View mCancel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    public void initViews() {
        Uri uri = getIntent().getParcelableExtra("uri");

        // Without a uri there is nothing to show, so the screen closes at once.
        if (uri == null) {
            finish();
            return;
        }

        // Glide caches the source on disk, scales the image to fit inside the view and fades it
        // in.
        Glide.with(this)
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .fitCenter()
                .animate(R.anim.alpha_in)
                .into(mPhotoView);

        // Defaults to false, which leaves the menu hidden and sets no result.
        boolean menu = getIntent().getBooleanExtra("menu", false);

        if (menu) {
            mMenu.setVisibility(View.VISIBLE);
            mConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns the launching intent, so the caller gets back the same "uri" extra
                    // it passed in; PhotoSelectActivity reads it for request code 4.
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            });
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });
        }
    }
}
