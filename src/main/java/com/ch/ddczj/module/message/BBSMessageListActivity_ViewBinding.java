/*
 * Binds BBSMessageListActivity's list and input fields to views found by id in a root view, by
 * default the window's decor view. It routes debounced clicks on the send view to the activity's
 * onClick. unbind nulls those fields and detaches the click listener; it may run only once, and a
 * second call throws IllegalStateException.
 */
package com.ch.ddczj.module.message;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;

public class BBSMessageListActivity_ViewBinding implements Unbinder {
  private BBSMessageListActivity target;

  /**
   * Kept so that unbind can remove the click listener attached here.
   */
  private View sendView;

  @UiThread
  public BBSMessageListActivity_ViewBinding(BBSMessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BBSMessageListActivity_ViewBinding(final BBSMessageListActivity target, View view) {
    this.target = target;

    target.mXrvBBS = Utils.findRequiredViewAsType(view, R.id.xrv_bbs, "field 'mXrvBBS'", XRecycleView.class);
    target.mEtContent = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'mEtContent'", EditText.class);
    View view1 = Utils.findRequiredView(view, R.id.tv_send, "method 'onClick'");
    sendView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSMessageListActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrvBBS = null;
    target.mEtContent = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
