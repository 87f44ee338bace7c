/*
 * Butter Knife view binding for MinePhoneRechargeActivity. It looks up the required views in the
 * activity's layout and assigns them to its fields. It forwards phone-field text changes and the
 * two icon clicks to the activity's handlers. It keeps the views and the watcher, so unbind can
 * detach them and null every field.
 */
package com.ch.ddczj.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;

public class MinePhoneRechargeActivity_ViewBinding implements Unbinder {
  private MinePhoneRechargeActivity target;

  /**
   * Held only so unbind can remove this exact watcher from the field.
   */
  private View viewEtPhone;
  private TextWatcher viewEtPhoneTextWatcher;

  private View viewIvContact;

  private View viewIvClear;

  @UiThread
  public MinePhoneRechargeActivity_ViewBinding(MinePhoneRechargeActivity target) {
    // Binds against the window's decor view, so all ids are searched in the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinePhoneRechargeActivity_ViewBinding(final MinePhoneRechargeActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field and methods in the message, if the layout
    // lacks this id.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone', method 'onTextChanged', and method 'afterTextChanged'");
    target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    viewEtPhone = view;
    // Only the during-change and after-change callbacks reach the activity; beforeTextChanged does
    // nothing.
    viewEtPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewEtPhoneTextWatcher);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_contact, "field 'mIvContact' and method 'onClick'");
    target.mIvContact = Utils.castView(view, R.id.iv_contact, "field 'mIvContact'", ImageView.class);
    viewIvContact = view;
    // Butter Knife's debouncing listener drops a click that arrives while another debounced click
    // is being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onClick'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGvCall = Utils.findRequiredViewAsType(source, R.id.gv_call, "field 'mGvCall'", GridView.class);
    target.mGvNet = Utils.findRequiredViewAsType(source, R.id.gv_net, "field 'mGvNet'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePhoneRechargeActivity target = this.target;
    // A second unbind call fails here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mTvAccount = null;
    target.mIvContact = null;
    target.mIvClear = null;
    target.mGvCall = null;
    target.mGvNet = null;

    ((TextView) viewEtPhone).removeTextChangedListener(viewEtPhoneTextWatcher);
    viewEtPhoneTextWatcher = null;
    viewEtPhone = null;
    viewIvContact.setOnClickListener(null);
    viewIvContact = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
  }
}
