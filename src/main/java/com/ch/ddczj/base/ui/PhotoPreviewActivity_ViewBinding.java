/*
 * ButterKnife binder for PhotoPreviewActivity. It finds the photo view, the menu container and
 * both menu buttons by id, stores them in the activity's fields, and nulls them in unbind.
 */
package com.ch.ddczj.base.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.photoview.PhotoView;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
    private PhotoPreviewActivity target;

    @UiThread
    public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target) {
        // Uses the activity window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target, View source) {
        this.target = target;

        // Only the photo view is cast to a type; the other three are kept as plain View, so any
        // view class works for those ids.
        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mPhotoView'", PhotoView.class);
        target.mMenu = Utils.findRequiredView(source, R.id.ll_menu, "field 'mMenu'");
        target.mConfirm = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mConfirm'");
        target.mCancel = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mCancel'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoPreviewActivity target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhotoView = null;
        target.mMenu = null;
        target.mConfirm = null;
        target.mCancel = null;
    }
}
