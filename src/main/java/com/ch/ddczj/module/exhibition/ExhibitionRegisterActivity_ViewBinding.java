/*
 * Binds the views and click handlers that ExhibitionRegisterActivity declares with BindView and
 * OnClick. The constructor looks up each required view under the source view, casts it to its
 * declared type, and sets debouncing listeners on the send and get views that forward to
 * target.onClick. unbind clears the fields and listeners, and it throws if called a second time.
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

public class ExhibitionRegisterActivity_ViewBinding implements Unbinder {
    private ExhibitionRegisterActivity target;

    private View tvSendView;
    private View tvGetView;

    @UiThread
    public ExhibitionRegisterActivity_ViewBinding(ExhibitionRegisterActivity target) {
        // The one-argument form uses the window's decor view as the root, so every lookup searches
        // the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExhibitionRegisterActivity_ViewBinding(final ExhibitionRegisterActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or has the wrong type; the quoted text
        // names the field or method in that error.
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        // tv_send both fills mTvSend and receives the click listener, so it is found once and then
        // cast separately.
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
        target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
        // Held so that unbind can remove this view's listener.
        tvSendView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // which limits double taps that would start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        // tv_get has no field, only the click binding, so it is looked up without a cast.
        view = Utils.findRequiredView(source, R.id.tv_get, "method 'onClick'");
        tvGetView = view;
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
        ExhibitionRegisterActivity target = this.target;
        // The first unbind sets target to null, so a second call hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPhone = null;
        target.mEtCode = null;
        target.mTvSend = null;
        target.mEtPassword = null;
        target.mEtName = null;

        // Clearing the listeners drops their references to the activity along with the stored
        // views.
        tvSendView.setOnClickListener(null);
        tvSendView = null;
        tvGetView.setOnClickListener(null);
        tvGetView = null;
    }
}
