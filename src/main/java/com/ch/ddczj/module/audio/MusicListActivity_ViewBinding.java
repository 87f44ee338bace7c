/*
 * Binds the views of a MusicListActivity's layout into the activity's fields and sends touches on
 * the search bar to the activity's onTouch. The constructor must run after the layout is set,
 * because each required view is looked up under the given root. unbind clears those fields and the
 * touch listener, and it may be called only once.
 */
package com.ch.ddczj.module.audio;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.CommonPagerRecyclerView;
import com.ch.ddczj.base.ui.widget.ErrorView;

public class MusicListActivity_ViewBinding implements Unbinder {
  private MusicListActivity target;

  private View searchBarView;

  @UiThread
  public MusicListActivity_ViewBinding(MusicListActivity target) {
    // With no root given, views are looked up in the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public MusicListActivity_ViewBinding(final MusicListActivity target, View source) {
    this.target = target;

    View view;
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mErrorView'", ErrorView.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mSearchBar' and method 'onTouch'");
    target.mSearchBar = Utils.castView(view, R.id.et_search, "field 'mSearchBar'", EditText.class);
    // The raw view is kept so that unbind can detach the touch listener after the activity's field
    // has been set to null.
    searchBarView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The activity's onTouch result decides whether the touch event is consumed.
        return target.onTouch(v, event);
      }
    });
    target.mRvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'mRvCategory'", CommonPagerRecyclerView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.ll_content, "field 'mContentView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicListActivity target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErrorView = null;
    target.mSearchBar = null;
    target.mRvCategory = null;
    target.mContentView = null;

    searchBarView.setOnTouchListener(null);
    searchBarView = null;
  }
}
