/*
 * Binds the three password EditText fields of MineSettingsPasswordActivity from its layout and
 * fails fast if any id is missing or has the wrong type. unbind clears the three fields once and
 * throws if it is called a second time.
 */
package com.ch.ddczj.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;

public class MineSettingsPasswordActivity_ViewBinding implements Unbinder {
  private MineSettingsPasswordActivity target;

  @UiThread
  public MineSettingsPasswordActivity_ViewBinding(MineSettingsPasswordActivity target) {
    // The search starts at the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSettingsPasswordActivity_ViewBinding(MineSettingsPasswordActivity target,
      View source) {
    this.target = target;

    target.mEtPasswordOld = Utils.findRequiredViewAsType(source, R.id.et_password_old, "field 'mEtPasswordOld'", EditText.class);
    target.mEtPasswordNew = Utils.findRequiredViewAsType(source, R.id.et_password_new, "field 'mEtPasswordNew'", EditText.class);
    target.mEtPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'mEtPasswordConfirm'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSettingsPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any later unbind call hits the check
    // above and throws.
    this.target = null;

    target.mEtPasswordOld = null;
    target.mEtPasswordNew = null;
    target.mEtPasswordConfirm = null;
  }
}
