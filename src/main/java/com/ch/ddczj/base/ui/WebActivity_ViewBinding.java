/*
 * Binds WebActivity's two view fields by id and clears them again on unbind. The single-argument
 * constructor searches the window's decor view, and the lookup helper throws if a view is missing
 * or has the wrong type.
 */
package com.ch.ddczj.base.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.base.ui.widget.MyWebView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity activity;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.activity = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wb_web, "field 'mWebView'", MyWebView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mErrorView'", ErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.activity;
    // A second unbind call throws, because the first call clears the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mWebView = null;
    target.mErrorView = null;
  }
}
