/*
 * Binds ExhibitionPhoneActivity's phone field and routes next-button clicks to its onClick through
 * a debouncing listener. unbind clears both and rejects a second call.
 */
package com.ch.ddczj.module.exhibition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;

public class ExhibitionPhoneActivity_ViewBinding implements Unbinder {
  private ExhibitionPhoneActivity target;

  private View tvNextView;

  @UiThread
  public ExhibitionPhoneActivity_ViewBinding(ExhibitionPhoneActivity target) {
    // Without a root view, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitionPhoneActivity_ViewBinding(final ExhibitionPhoneActivity target, View source) {
    this.target = target;

    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    // Repeat taps that arrive in quick succession are dropped, so bindPhone is not fired twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitionPhoneActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
