/*
 * Connects VerifySmsCodeActivity to its layout. The constructor finds the mobile, code and send
 * views by id, stores them in the activity's fields, and routes clicks on tv_send and tv_next to
 * onClick through debouncing listeners. unbind may run only once; it clears those fields and
 * listeners and drops the target.
 */
package com.ch.ddczj.module.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;

public class VerifySmsCodeActivity_ViewBinding implements Unbinder {
  private VerifySmsCodeActivity target;

  private View nextView;

  private View sendView;

  @UiThread
  public VerifySmsCodeActivity_ViewBinding(VerifySmsCodeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifySmsCodeActivity_ViewBinding(final VerifySmsCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // tv_send is both a field and a click target, so it is found first and cast afterwards. A
    // missing or wrongly typed view fails here with the given description.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifySmsCodeActivity target = this.target;
    // A second call throws because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMobile = null;
    target.mEtCode = null;
    target.mTvSend = null;

    sendView.setOnClickListener(null);
    sendView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
