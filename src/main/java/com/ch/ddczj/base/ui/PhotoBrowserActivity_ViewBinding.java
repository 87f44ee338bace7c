/*
 * ButterKnife binder that finds the pager and index label of a PhotoBrowserActivity by id, stores
 * them in its fields, and clears them again in unbind.
 */
package com.ch.ddczj.base.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.MyViewPager;

public class PhotoBrowserActivity_ViewBinding implements Unbinder {
    private PhotoBrowserActivity target;

    @UiThread
    public PhotoBrowserActivity_ViewBinding(PhotoBrowserActivity target) {
        // Without a given root, it searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoBrowserActivity_ViewBinding(PhotoBrowserActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // quoted field name is used in that error.
        target.mVpPhotos = Utils.findRequiredViewAsType(source, R.id.vp_photos, "field 'mVpPhotos'", MyViewPager.class);
        target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoBrowserActivity target = this.target;
        // A second unbind call throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpPhotos = null;
        target.mTvIndex = null;
    }
}
