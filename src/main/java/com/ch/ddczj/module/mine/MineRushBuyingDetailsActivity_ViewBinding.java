/*
 * Binds the rush-buying detail activity's views to its fields and wires its prize button, in
 * ButterKnife's generated style. The two-argument constructor looks up each required view under
 * the given root and stores it straight into the activity's package-visible fields. A missing view
 * fails with the quoted field description. unbind clears those fields and detaches the click
 * listener, and may run only once per binding.
 */
package com.ch.ddczj.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.ErrorView;

public class MineRushBuyingDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private MineRushBuyingDetailsActivity target;

    /**
     * Kept apart from the activity's own field so unbind can still remove the listener after
     * mPrizeBtn has been nulled.
     */
    private View prizeBtnView;

    @UiThread
    public MineRushBuyingDetailsActivity_ViewBinding(MineRushBuyingDetailsActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout;
        // the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineRushBuyingDetailsActivity_ViewBinding(final MineRushBuyingDetailsActivity target, View source) {
        this.target = target;

        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        target.mTvStateHint = Utils.findRequiredViewAsType(source, R.id.tv_state_hint, "field 'mTvStateHint'", TextView.class);
        target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        target.mAvatarView1 = Utils.findRequiredView(source, R.id.fl_avatar_1, "field 'mAvatarView1'");
        target.mIvAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_1, "field 'mIvAvatar1'", ImageView.class);
        target.mAvatarView2 = Utils.findRequiredView(source, R.id.fl_avatar_2, "field 'mAvatarView2'");
        target.mIvAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_2, "field 'mIvAvatar2'", ImageView.class);
        target.mAvatarView3 = Utils.findRequiredView(source, R.id.fl_avatar_3, "field 'mAvatarView3'");
        target.mIvAvatar3 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_3, "field 'mIvAvatar3'", ImageView.class);
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        // The description names both the field and the handler, so a missing view reports which of
        // the two bindings failed.
        View view = Utils.findRequiredView(source, R.id.tv_prize, "field 'mPrizeBtn' and method 'onClick'");
        target.mPrizeBtn = view;
        prizeBtnView = view;
        // DebouncingOnClickListener drops clicks that arrive while one is still being dispatched,
        // so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mPaidView = Utils.findRequiredView(source, R.id.ll_paid, "field 'mPaidView'");
        target.mTvPaid = Utils.findRequiredViewAsType(source, R.id.tv_paid, "field 'mTvPaid'", TextView.class);
        target.mTvOid = Utils.findRequiredViewAsType(source, R.id.tv_oid, "field 'mTvOid'", TextView.class);
        target.mTvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'mTvPayment'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mErrorView'", ErrorView.class);
        target.mContentView = Utils.findRequiredView(source, R.id.ll_content, "field 'mContentView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        MineRushBuyingDetailsActivity target = this.target;
        // A second call throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvState = null;
        target.mTvStateHint = null;
        target.mTvUser = null;
        target.mTvLocation = null;
        target.mAvatarView1 = null;
        target.mIvAvatar1 = null;
        target.mAvatarView2 = null;
        target.mIvAvatar2 = null;
        target.mAvatarView3 = null;
        target.mIvAvatar3 = null;
        target.mIvPhoto = null;
        target.mTvName = null;
        target.mTvPrice = null;
        target.mPrizeBtn = null;
        target.mPaidView = null;
        target.mTvPaid = null;
        target.mTvOid = null;
        target.mTvPayment = null;
        target.mTvTime = null;
        target.mErrorView = null;
        target.mContentView = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        prizeBtnView.setOnClickListener(null);
        prizeBtnView = null;
    }
}
