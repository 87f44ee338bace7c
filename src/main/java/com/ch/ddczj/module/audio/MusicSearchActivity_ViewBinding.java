/*
 * Binds the search box and result list of a MusicSearchActivity into its fields and routes taps on
 * the cancel view to its onClick. unbind clears both fields and the cancel listener, and it may be
 * called only once.
 */
package com.ch.ddczj.module.audio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.CommonPagerRecyclerView;

public class MusicSearchActivity_ViewBinding implements Unbinder {
  private MusicSearchActivity target;

  private View cancelView;

  @UiThread
  public MusicSearchActivity_ViewBinding(MusicSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicSearchActivity_ViewBinding(final MusicSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvMusic = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRvMusic'", CommonPagerRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    // The cancel view is kept so that unbind can remove its click listener.
    cancelView = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a double tap does not call onClick
    // twice.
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
    MusicSearchActivity target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRvMusic = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
