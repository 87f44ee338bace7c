/*
 * Binds the views of MineProductExpressActivity by id into its fields and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, so it only finds views
 * once the activity's layout is in place. Each required lookup fails with an exception naming the
 * field when the id is missing or the view is of the wrong type.
 */
package com.ch.ddczj.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.ErrorView;

public class MineProductExpressActivity_ViewBinding implements Unbinder {
    private MineProductExpressActivity target;

    @UiThread
    public MineProductExpressActivity_ViewBinding(MineProductExpressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineProductExpressActivity_ViewBinding(MineProductExpressActivity target, View source) {
        this.target = target;

        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mErrorView'", ErrorView.class);
        // mContentView and mEmptyView are bound as plain View, so no type check is made for them.
        target.mContentView = Utils.findRequiredView(source, R.id.sv_content, "field 'mContentView'");
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvPhoto'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvMailID = Utils.findRequiredViewAsType(source, R.id.tv_mail_id, "field 'mTvMailID'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.ll_empty, "field 'mEmptyView'");
        target.mXrvExpress = Utils.findRequiredViewAsType(source, R.id.xrv_express, "field 'mXrvExpress'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineProductExpressActivity target = this.target;
        // unbind may run only once: target is nulled first, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mErrorView = null;
        target.mContentView = null;
        target.mIvPhoto = null;
        target.mTvName = null;
        target.mTvMailID = null;
        target.mTvAddress = null;
        target.mEmptyView = null;
        target.mXrvExpress = null;
    }
}
