/*
 * Connects ProductDetailsActivity to its layout. The constructor looks up each view by id and
 * stores it in the matching field. It then attaches click listeners to the specification, chat and
 * message views, and these forward to the activity's onClick. Every lookup is required, so a
 * missing id or a wrong view type stops the bind with the quoted field or method name in the
 * message. unbind undoes all of this and can run only once.
 */
package com.ch.ddczj.module.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.base.ui.widget.MyViewPager;
import com.ch.ddczj.base.ui.widget.MyWebView;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, which uses the null value to detect a second
     * call.
     */
    private ProductDetailsActivity target;

    /**
     * Kept so that unbind can remove the click listeners it attached.
     */
    private View messageView;
    private View chatView;
    private View specificationView;

    @UiThread
    public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
        // Binds against the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
        this.target = target;

        target.mRlPhoto = Utils.findRequiredView(source, R.id.rl_photo, "field 'mRlPhoto'");
        target.mVpPics = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'mVpPics'", MyViewPager.class);
        target.mTvPicIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvPicIndex'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'mTvReview'", TextView.class);
        target.mViewError = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mViewError'", ErrorView.class);
        target.mWbDetails = Utils.findRequiredViewAsType(source, R.id.wb_details, "field 'mWbDetails'", MyWebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_specification, "method 'onClick'");
        specificationView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap does not fire onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_chat, "method 'onClick'");
        chatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_message, "method 'onClick'");
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reads and clears target first, so a repeated unbind throws IllegalStateException instead
        // of clearing a second time.
        ProductDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlPhoto = null;
        target.mVpPics = null;
        target.mTvPicIndex = null;
        target.mTvName = null;
        target.mTvReview = null;
        target.mViewError = null;
        target.mWbDetails = null;

        // Removing the listeners means the views no longer hold the activity through the anonymous
        // listener objects.
        specificationView.setOnClickListener(null);
        specificationView = null;
        chatView.setOnClickListener(null);
        chatView = null;
        messageView.setOnClickListener(null);
        messageView = null;
    }
}
