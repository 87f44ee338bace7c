/*
 * Looks up the five fields of MessageDetailsActivity by id in the given root, by default the
 * window's decor view, and stores them on the activity. unbind nulls them again and throws
 * IllegalStateException if called a second time.
 */
package com.ch.ddczj.module.message;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.base.ui.widget.MyWebView;

public class MessageDetailsActivity_ViewBinding implements Unbinder {
  private MessageDetailsActivity target;

  @UiThread
  public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target, View view) {
    this.target = target;

    target.mErrorView = Utils.findRequiredViewAsType(view, R.id.v_error, "field 'mErrorView'", ErrorView.class);
    // Bound as a plain View, not cast to a narrower type; the activity only changes its
    // visibility.
    target.mContentView = Utils.findRequiredView(view, R.id.sv_content, "field 'mContentView'");
    target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_msg_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mWbContent = Utils.findRequiredViewAsType(view, R.id.wb_content, "field 'mWbContent'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailsActivity target = this.target;
    // target is cleared before the fields, so this null check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErrorView = null;
    target.mContentView = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mWbContent = null;
  }
}
