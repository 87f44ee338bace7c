/*
 * Connects MineInfoAddressEditActivity to its layout. The constructor looks up the five form views
 * by id, assigns them to the activity's fields and routes clicks on the district row to the
 * activity's onClick through a debouncing listener. unbind undoes this by nulling the fields and
 * removing the listener, and it may run only once.
 */
package com.ch.ddczj.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;

public class MineInfoAddressEditActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected and rejected.
     */
    private MineInfoAddressEditActivity target;

    /**
     * Kept only so unbind can remove the listener set on it.
     */
    private View districtView;

    @UiThread
    public MineInfoAddressEditActivity_ViewBinding(MineInfoAddressEditActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * @param target 目标Activity
     * @param source 根控件
     */
    @UiThread
    public MineInfoAddressEditActivity_ViewBinding(final MineInfoAddressEditActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not the expected type; the quoted text names
        // the field in that error.
        target.mEtContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
        target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
        target.mCbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'mCbDefault'", CheckBox.class);

        districtView = Utils.findRequiredView(source, R.id.ll_district, "method 'onClick'");
        // The debouncing listener ignores further clicks until its reset runs on the main thread,
        // so a fast double tap does not build two pickers.
        districtView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineInfoAddressEditActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields so that any later unbind call throws.
        this.target = null;

        target.mEtContact = null;
        target.mEtMobile = null;
        target.mTvDistrict = null;
        target.mEtAddress = null;
        target.mCbDefault = null;

        districtView.setOnClickListener(null);
        districtView = null;
    }
}
