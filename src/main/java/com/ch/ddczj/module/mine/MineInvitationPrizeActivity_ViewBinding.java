/*
 * Wires the prize activity's fields to views in its layout and routes clicks on the two prize
 * panels and the exchange button to the activity's onClick. The constructor looks up each view by
 * id and keeps the three clickable views in its own fields. unbind clears the activity's fields
 * and detaches those listeners. Construct it on the UI thread after the layout is set, and call
 * unbind at most once.
 */
package com.ch.ddczj.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.ErrorView;

public class MineInvitationPrizeActivity_ViewBinding implements Unbinder {
    private MineInvitationPrizeActivity target;

    private View prize1ClickView;
    private View prize2ClickView;
    private View exchangeClickView;

    @UiThread
    public MineInvitationPrizeActivity_ViewBinding(MineInvitationPrizeActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineInvitationPrizeActivity_ViewBinding(final MineInvitationPrizeActivity target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException naming the field when the id is missing
        // from the layout, so the layout and these fields must change together.
        target.mVContent = Utils.findRequiredView(source, R.id.ll_content, "field 'mVContent'");
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_prize_1, "field 'mVPrize1' and method 'onClick'");
        target.mVPrize1 = view;
        // Kept so that unbind can remove this listener, because the activity's own field is nulled
        // before that step.
        prize1ClickView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, which
        // limits double taps on the panels and the exchange button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvPrizeTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_prize_title_1, "field 'mTvPrizeTitle1'", TextView.class);
        target.mTvPrizeCash1 = Utils.findRequiredViewAsType(source, R.id.tv_prize_cash_1, "field 'mTvPrizeCash1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_prize_2, "field 'mVPrize2' and method 'onClick'");
        target.mVPrize2 = view;
        prize2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvPrizeTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_prize_title_2, "field 'mTvPrizeTitle2'", TextView.class);
        target.mTvPrizeCash2 = Utils.findRequiredViewAsType(source, R.id.tv_prize_cash_2, "field 'mTvPrizeCash2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'mTvExchange' and method 'onClick'");
        // The exchange view is looked up untyped for the click binding and then cast, so a view at
        // that id that is not a TextView fails here.
        target.mTvExchange = Utils.castView(view, R.id.tv_exchange, "field 'mTvExchange'", TextView.class);
        exchangeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mErrorView'", ErrorView.class);
        target.mLvPrice = Utils.findRequiredViewAsType(source, R.id.lv_prize, "field 'mLvPrice'", ListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MineInvitationPrizeActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVContent = null;
        target.mTvTotal = null;
        target.mVPrize1 = null;
        target.mTvPrizeTitle1 = null;
        target.mTvPrizeCash1 = null;
        target.mVPrize2 = null;
        target.mTvPrizeTitle2 = null;
        target.mTvPrizeCash2 = null;
        target.mTvExchange = null;

        target.mErrorView = null;
        target.mLvPrice = null;

        // Listeners are removed through the saved views, since the target's view fields were
        // nulled above.
        prize1ClickView.setOnClickListener(null);
        prize1ClickView = null;
        prize2ClickView.setOnClickListener(null);
        prize2ClickView = null;
        exchangeClickView.setOnClickListener(null);
        exchangeClickView = null;
    }
}
