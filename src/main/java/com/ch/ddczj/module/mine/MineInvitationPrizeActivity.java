/*
 * Shows the user's invite count, lets them pick one of two prize panels and exchange it after a
 * confirm dialog, and lists their prize history in a paged ListView. Loading starts in
 * onPostCreate, which asks the presenter for the user record. Its reply, showUserRecord, reveals
 * the content and requests page 1 of the records. Later pages are requested when the list comes to
 * rest on its last row. The loading flag is shared between the scroll listener and the two record
 * callbacks, so the listener does not ask again while its own request is pending. A successful
 * exchange reruns onPostCreate, which refreshes both the count and the list.
 */
package com.ch.ddczj.module.mine;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.callback.ConfirmCallback;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.module.mine.adapter.PrizeHistoryAdapter;
import com.ch.ddczj.module.mine.bean.PrizeRecord;
import com.ch.ddczj.module.mine.bean.UserRecord;
import com.ch.ddczj.module.mine.contract.MineInvitationPrizePresenter;
import com.ch.ddczj.module.mine.view.UserRecordView;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;

public class MineInvitationPrizeActivity extends BasePresenterActivity implements UserRecordView {

    @BindView(R.id.ll_content)
    View mVContent;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.ll_prize_1)
    View mVPrize1;
    @BindView(R.id.tv_prize_title_1)
    TextView mTvPrizeTitle1;
    @BindView(R.id.tv_prize_cash_1)
    TextView mTvPrizeCash1;
    @BindView(R.id.ll_prize_2)
    View mVPrize2;
    @BindView(R.id.tv_prize_title_2)
    TextView mTvPrizeTitle2;
    @BindView(R.id.tv_prize_cash_2)
    TextView mTvPrizeCash2;
    @BindView(R.id.tv_exchange)
    TextView mTvExchange;
    @BindView(R.id.v_error)
    ErrorView mErrorView;
    @BindView(R.id.lv_prize)
    ListView mLvPrice;

    /**
     * Adapter for the history list. It also holds the paging state (hasMore, getLoadedCount) that
     * the scroll listener reads and that showPrizeRecords writes through setCounts.
     */
    PrizeHistoryAdapter prizeAdapter;

    /**
     * Holds 1 while the first prize panel is selected and 0 for the second. It is -1 only until
     * initViews calls selectPrize.
     */
    int selectedPrize = -1;

    /**
     * True from the moment the scroll listener requests a further page until showPrizeRecords or
     * showRecordError answers. While it is true, reaching the bottom again requests nothing.
     */
    boolean loading;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, so the presenter is a MineInvitationPrizePresenter, which is
     * the type that the getPresenter() casts in this class expect.
     */
    public MineInvitationPrizePresenter newPresenter() {
        return new MineInvitationPrizePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_invitation_prize;
    }

    @Override
    public void initViews() {
        setTitleWithRightText(R.string.mine_invitation_prize_to_cash, R.string.mine_invitation_prize_to_cash_history)
                .setRightTextColor(R.color.color_4C4C4C);

        // The adapter starts empty; rows arrive only through showPrizeRecords.
        mLvPrice.setAdapter(prizeAdapter = new PrizeHistoryAdapter(this, new ArrayList<PrizeRecord>()));
        mLvPrice.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(SCROLL_STATE_IDLE == scrollState){// 判断滚动到底部
                    // Fires only when scrolling stops with the last adapter row visible, no
                    // request in flight and the adapter reporting more pages. For example, with
                    // getLoadedCount() at 2 the call asks for 3.
                    if(mLvPrice.getLastVisiblePosition() == prizeAdapter.getCount() - 1
                            && !loading
                            && prizeAdapter.hasMore()){
                        // Set before the request so that a second idle event at the bottom cannot
                        // send a duplicate request.
                        loading = true;
                        ((MineInvitationPrizePresenter) getPresenter()).loadPrizeRecords(prizeAdapter.getLoadedCount() + 1);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Starts with the first panel highlighted, which gives selectedPrize the value 1 before
        // any click.
        selectPrize(1);
    }

    @Override
    public void onRightOneClick(View view) {
        ActivityNavigator.getInstance().startActivity(this, MineInvitationPrizeHistoryActivity.class, null, true);
    }

    /**
     * Entry point for data loading. The error view's retry action and a successful exchange also
     * rerun it.
     */
    @Override
    protected void onPostCreate() {
        ((MineInvitationPrizePresenter) getPresenter()).loadUserRecord();
    }

    @OnClick({R.id.ll_prize_1, R.id.ll_prize_2, R.id.tv_exchange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_prize_1:
                selectPrize(1);
                break;
            case R.id.ll_prize_2:
                selectPrize(0);
                break;
            case R.id.tv_exchange:
                // The exchange goes to the presenter only after the user confirms. The value sent
                // is selectedPrize plus one, so the first panel (1) sends 2 and the second panel
                // (0) sends 1.
                DialogUtil.showDialog(R.string.delete, R.string.mine_invitation_prize_to_cash_confirm_message,
                        R.string.confirm, R.string.cancel, true, new ConfirmCallback() {
                            @Override
                            public void onConfirm(boolean confirmed) {
                                if(confirmed) {
                                    ((MineInvitationPrizePresenter) getPresenter()).exchangePrize(selectedPrize + 1);
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void showUserRecord(UserRecord record) {
        // Fills the count text by passing the record's invite number to a format string resource.
        mTvTotal.setText(String.format(getString(R.string.mine_invitation_prize_to_cash_total),record.getInvitenum()));

        // Below these invite counts the exchange button is greyed and disabled.
        if(record.getInvitenum() < 88 && record.getInvitenum() < 10) {
            mTvExchange.setBackgroundResource(R.color.color_D6D6D6);
            mTvExchange.setEnabled(false);
        } else {
            mTvExchange.setBackgroundResource(R.drawable.selector_list_item_transparent);
            mTvExchange.setEnabled(true);
        }

        // Hides an error view left by an earlier failed load before the content is shown.
        if(mErrorView.getVisibility() == View.VISIBLE) {
            mErrorView.setVisibility(View.GONE);
        }
        // The content becomes visible and then page 1 of the prize records is requested, so the
        // history list loads only after the user record has succeeded.
        mVContent.setVisibility(View.VISIBLE);

        ((MineInvitationPrizePresenter) getPresenter()).loadPrizeRecords(1);
    }

    @Override
    public void showError(String message) {
        mErrorView.setMessage(message);
        // The retry action reloads through onPostCreate, which restarts the whole chain: user
        // record first, then records.
        mErrorView.setOnActionClickListener(new ErrorView.OnActionClickListener() {
            @Override
            public void onActionClick() {
                onPostCreate();
            }
        });
        mErrorView.setVisibility(View.VISIBLE);
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public void showPrizeRecords(BasePagerData<PrizeRecord> data) {
        // Paging counts are stored before the rows are added. Page 1 clears earlier rows, so a
        // reload after an exchange replaces the list instead of appending to it.
        prizeAdapter.setCounts(data.getPageno(), data.getPagetotal());
        if(data.getPageno() == 1) {
            prizeAdapter.clearItems();
        }
        prizeAdapter.addItems(data.getList());
        // Cleared here and in showRecordError so that the next bottom scroll can request again; a
        // failed page can therefore be retried by scrolling.
        loading = false;
    }

    @Override
    public void showRecordError(int code, String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
        loading = false;
    }

    @Override
    public void showSuccess() {
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.mine_invitation_prize_to_cash_success);
        // Reloads the user record and, through showUserRecord, page 1 of the records, so the count
        // and the list reflect the exchange.
        onPostCreate();
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    /**
     * Records the choice and colours both panels. A value of 1 highlights the first panel, 0
     * highlights the second, and any other value leaves both in the normal style.
     */
    private void selectPrize(int prize) {
        selectedPrize = prize;
        mVPrize1.setBackgroundResource(prize == 1 ? R.drawable.bg_prize_selected : R.drawable.bg_prize_normal);
        mTvPrizeTitle1.setTextColor(getResources().getColor(prize == 1 ? R.color.color_EE722C : R.color.color_666666));
        mTvPrizeCash1.setTextColor(getResources().getColor(prize == 1 ? R.color.color_EE722C : R.color.color_666666));
        mVPrize2.setBackgroundResource(prize == 0 ? R.drawable.bg_prize_selected : R.drawable.bg_prize_normal);
        mTvPrizeTitle2.setTextColor(getResources().getColor(prize == 0 ? R.color.color_EE722C : R.color.color_666666));
        mTvPrizeCash2.setTextColor(getResources().getColor(prize == 0 ? R.color.color_EE722C : R.color.color_666666));
    }
}
