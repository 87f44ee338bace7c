/*
 * Butter Knife binding for ExhibitionLoginActivity. The constructor finds each view by id under
 * source and assigns it to a target field. The single-argument constructor uses the window's decor
 * view as source. It also attaches debouncing click listeners to rl_area and tv_get, and both
 * forward to target.onClick. unbind() clears the fields and listeners, and it may run only once.
 */
package com.ch.ddczj.module.exhibition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;

public class ExhibitionLoginActivity_ViewBinding implements Unbinder {
    private ExhibitionLoginActivity target;

    /**
     * These hold the two clickable views so that unbind can detach their listeners later.
     */
    private View view2131296804;
    private View view2131297011;

    @UiThread
    public ExhibitionLoginActivity_ViewBinding(ExhibitionLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExhibitionLoginActivity_ViewBinding(final ExhibitionLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong type. The quoted name goes into that error message.
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
        target.mEtBrand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'mEtBrand'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rl_area, "method 'onClick'");
        view2131296804 = view;
        // DebouncingOnClickListener ignores further clicks that arrive before the current click
        // has finished being handled, which guards against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get, "method 'onClick'");
        view2131297011 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExhibitionLoginActivity target = this.target;
        // target is cleared first, so a second call to unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPhone = null;
        target.mEtPassword = null;
        target.mEtName = null;
        target.mTvArea = null;
        target.mEtBrand = null;

        // Removing the listeners keeps the views from holding a reference back to the activity
        // after unbind.
        view2131296804.setOnClickListener(null);
        view2131296804 = null;
        view2131297011.setOnClickListener(null);
        view2131297011 = null;
    }
}
