/*
 * Binds the prize activity's views and its logistics button click, in ButterKnife's generated
 * style. The constructor looks up each required view under the root and assigns it to the
 * activity's fields. unbind nulls those fields and removes the click listener, and may run only
 * once.
 */
package com.ch.ddczj.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.ErrorView;

public class MineRushBuyingPrizeActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which marks the binding as cleared.
     */
    private MineRushBuyingPrizeActivity target;

    /**
     * Separate reference so unbind can detach the listener after mTvExpress has been nulled.
     */
    private View expressView;

    @UiThread
    public MineRushBuyingPrizeActivity_ViewBinding(MineRushBuyingPrizeActivity target) {
        // A decor-view root covers the whole window, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineRushBuyingPrizeActivity_ViewBinding(final MineRushBuyingPrizeActivity target, View source) {
        this.target = target;

        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mErrorView'", ErrorView.class);
        target.mContentView = Utils.findRequiredView(source, R.id.ll_content, "field 'mContentView'");
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvPrizeLevel = Utils.findRequiredViewAsType(source, R.id.tv_prize_level, "field 'mTvPrizeLevel'", TextView.class);
        target.mTvPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'mTvPrize'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_express, "field 'mTvExpress' and method 'onClick'");
        // castView checks that the found view is a TextView and reports the field name if it is
        // not.
        target.mTvExpress = Utils.castView(view, R.id.tv_express, "field 'mTvExpress'", TextView.class);
        expressView = view;
        // Debounced so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvWinners = Utils.findRequiredViewAsType(source, R.id.tv_winners, "field 'mTvWinners'", TextView.class);
        target.mRvWinners = Utils.findRequiredViewAsType(source, R.id.rv_winners, "field 'mRvWinners'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MineRushBuyingPrizeActivity target = this.target;
        // A second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mErrorView = null;
        target.mContentView = null;
        target.mIvPhoto = null;
        target.mTvName = null;
        target.mTvPrice = null;
        target.mTvPrizeLevel = null;
        target.mTvPrize = null;
        target.mTvExpress = null;
        target.mTvWinners = null;
        target.mRvWinners = null;

        // Detaching the listener drops its hold on the activity.
        expressView.setOnClickListener(null);
        expressView = null;
    }
}
