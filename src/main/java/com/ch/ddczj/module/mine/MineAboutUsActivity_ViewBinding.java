/*
 * Binds MineAboutUsActivity's error view and web view fields to their layout views and clears them
 * again. The one-argument constructor uses the activity window's decor view as the search root.
 * Each lookup throws, naming the field, if the id is missing or has the wrong type.
 */
package com.ch.ddczj.module.mine;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.base.ui.widget.MyWebView;

public class MineAboutUsActivity_ViewBinding implements Unbinder {
	private MineAboutUsActivity target;

	@UiThread
	public MineAboutUsActivity_ViewBinding(MineAboutUsActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MineAboutUsActivity_ViewBinding(MineAboutUsActivity target, View source) {
		this.target = target;

		target.mErrorView = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mErrorView'", ErrorView.class);
		target.mWbContent = Utils.findRequiredViewAsType(source, R.id.wb_web, "field 'mWbContent'", MyWebView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MineAboutUsActivity target = this.target;
		// unbind works only once: it detaches the target before nulling both view fields, so a
		// second call throws IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mErrorView = null;
		target.mWbContent = null;
	}
}
