/*
 * Connects the six view fields of ExhibitionTicketActivity to the views with matching ids and
 * routes clicks on the ticket button to its onClick; unbind undoes both. Each lookup throws if its
 * id is missing, and the quoted text names the field or method in that error.
 */
package com.ch.ddczj.module.home;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;

public class ExhibitionTicketActivity_ViewBinding implements Unbinder {
  private ExhibitionTicketActivity target;

  /**
   * Kept only so that unbind can remove its listener.
   */
  private View viewTvTicket;

  @UiThread
  public ExhibitionTicketActivity_ViewBinding(ExhibitionTicketActivity target) {
    // Uses the activity's decor view as the root, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitionTicketActivity_ViewBinding(ExhibitionTicketActivity target, View source) {
    this.target = target;

    View view;
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ticket, "method 'onClick'");
    viewTvTicket = view;
    // The debouncing listener ignores a rapid repeat click that arrives while an earlier one is
    // still being handled.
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
    ExhibitionTicketActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvAddress = null;
    target.mEtName = null;
    target.mEtPhone = null;

    // The listener holds the activity through the constructor argument, not the field, so it must
    // be detached as well as the fields cleared.
    viewTvTicket.setOnClickListener(null);
    viewTvTicket = null;
  }
}
