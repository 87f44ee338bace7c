/*
 * Shows the prize result of one rush-buying record, passed in the intent under
 * "rushBuyingDetails". initViews reads the record, and onPostCreate asks the presenter for the
 * winners of its order id. showRushBuyingPrizes fills the product, the result and the winner list,
 * then swaps the error view for the content. On failure, showError shows the message with a retry
 * that repeats the same load.
 */
package com.ch.ddczj.module.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.module.mine.adapter.RushBuyingPrizeAdapter;
import com.ch.ddczj.module.mine.bean.RushBuyingPrize;
import com.ch.ddczj.module.mine.bean.RushBuyingRecordDetail;
import com.ch.ddczj.module.mine.contract.RushBuyingPrizePresenter;
import com.ch.ddczj.module.mine.view.RushBuyingPrizeView;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ImageUtils;

import java.util.List;

public class MineRushBuyingPrizeActivity extends BasePresenterActivity
        implements RushBuyingPrizeView {

    @BindView(R.id.v_error)
    ErrorView mErrorView;
    @BindView(R.id.ll_content)
    View mContentView;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_prize_level)
    TextView mTvPrizeLevel;
    @BindView(R.id.tv_prize)
    TextView mTvPrize;
    @BindView(R.id.tv_express)
    TextView mTvExpress;
    @BindView(R.id.tv_winners)
    TextView mTvWinners;
    @BindView(R.id.rv_winners)
    RecyclerView mRvWinners;
    /**
     * Read from the launching intent in initViews; onPostCreate, onClick and showRushBuyingPrizes
     * all read from it.
     */
    RushBuyingRecordDetail recordDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_rush_buying_prize_details;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public RushBuyingPrizePresenter newPresenter() {
        return new RushBuyingPrizePresenter();
    }

    @Override
    public void initViews() {
        setTitleText("中奖详情");
        recordDetail = (RushBuyingRecordDetail) getIntent().getSerializableExtra("rushBuyingDetails");
    }

    /**
     * Also called again by the error view's retry action.
     */
    @Override
    protected void onPostCreate() {
        ((RushBuyingPrizePresenter) getPresenter()).loadPrizes(recordDetail.getOid());
    }

    @OnClick(R.id.tv_express)
    public void onClick(View view) {
        // tv_express is the only view bound to this handler.
        if (view.getId() == R.id.tv_express) {
            // 查看物流
            Bundle bundle = new Bundle();
            // Sends the detail record under the key the logistics screen also receives from the
            // list activity.
            bundle.putSerializable("rushBuyingRecord", recordDetail);
            ActivityNavigator.getInstance().startActivity(this,
                    MineProductExpressActivity.class, bundle, true);
        }
    }

    @Override
    public void showRushBuyingPrizes(List<RushBuyingPrize> prizeList) {
        // The product image comes from the record, not from the loaded list. The corner radius is
        // 8dp converted to pixels, with the default brand image as placeholder.
        ImageUtils.loadRoundedImage(MineRushBuyingPrizeActivity.this,
                "https://www.app.example" + recordDetail.getPic(), mIvPhoto,
                DensityUtil.dpToPx(MineRushBuyingPrizeActivity.this, 8.f), R.mipmap.ic_brand_default);
        mTvName.setText(recordDetail.getName());
        mTvPrice.setText(String.format(getString(R.string.rmb), recordDetail.getPrice()));
        // Winstate 1 shows the first-prize texts; any other value shows the second-prize texts.
        mTvPrizeLevel.setText("您的抽奖结果: " + (recordDetail.getWinstate() == 1 ? "一等奖" : "二等奖"));
        mTvPrize.setText(recordDetail.getWinstate() == 1 ?
                "（一等奖获得雅迪电动车一辆）" : "（二等奖全额退款，并赠送10积分）");
        // Only sendstate 1 shows the logistics button; it is never hidden here, so otherwise the
        // layout's own visibility applies.
        if (recordDetail.getSendstate() == 1) {
            mTvExpress.setVisibility(View.VISIBLE);
        }
        // The winner count is the list size, so 5 prizes show 5.
        mTvWinners.setText(new StringBuilder()
                .append("（")
                .append(prizeList.size())
                .append("名，从活动全部参与者中抽取）")
                .toString());
        mRvWinners.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvWinners.setAdapter(new RushBuyingPrizeAdapter(this,
                R.layout.adapter_mine_rush_buying_prize_winner_item, prizeList));

        // Content becomes visible only after every view above has been filled.
        mErrorView.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        // Only the error view is changed here; the content view keeps its current visibility.
        mErrorView.setMessage(message);
        mErrorView.setOnActionClickListener(new ErrorView.OnActionClickListener() {

            @Override
            public void onActionClick() {
                // Retry reruns the same load for the record's oid.
                onPostCreate();
            }
        });
        mErrorView.setVisibility(View.VISIBLE);
    }
}
