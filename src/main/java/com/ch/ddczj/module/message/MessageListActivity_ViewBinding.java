/*
 * Finds the message list view by id in the given root, by default the window's decor view, and
 * assigns it to MessageListActivity. unbind clears that field and throws IllegalStateException on
 * a second call.
 */
package com.ch.ddczj.module.message;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target, View view) {
    this.target = target;

    target.mXrvMessages = Utils.findRequiredViewAsType(view, R.id.xrv_list, "field 'mXrvMessages'", XRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    // A null target here means this binding was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrvMessages = null;
  }
}
