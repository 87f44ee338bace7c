/*
 * Shows one rush-buying order. initViews reads the oid from the intent (0 when absent),
 * onPostCreate asks the RushBuyingRecordDetailPresenter for that order, and the presenter answers
 * with showRecordDetail or showError. showRecordDetail derives the status text and the prize
 * button's visibility from the order's pay, refund, win and send states and its number of users.
 * It then fills in the address, up to three avatars, the product and the order fields. The detail
 * it stores is what the prize button passes on to MineRushBuyingPrizeActivity.
 */
package com.ch.ddczj.module.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.module.mine.bean.RushBuyingRecordDetail;
import com.ch.ddczj.module.mine.bean.UserInfo;
import com.ch.ddczj.module.mine.contract.RushBuyingRecordDetailPresenter;
import com.ch.ddczj.module.mine.view.RushBuyingRecordDetailView;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * ================================================
 * Description:the activity of mine rush buying details
 * ================================================
 */

public class MineRushBuyingDetailsActivity extends BasePresenterActivity implements RushBuyingRecordDetailView{
    @BindView(R.id.v_error)
    ErrorView       mErrorView;
    @BindView(R.id.ll_content)
    View            mContentView;
    @BindView(R.id.tv_paid)
    TextView        mTvPaid;
    @BindView(R.id.tv_state)
    TextView        mTvState;
    @BindView(R.id.tv_state_hint)
    TextView        mTvStateHint;
    @BindView(R.id.iv_avatar_1)
    ImageView       mIvAvatar1;
    @BindView(R.id.iv_avatar_2)
    ImageView       mIvAvatar2;
    @BindView(R.id.iv_avatar_3)
    ImageView       mIvAvatar3;
    @BindView(R.id.fl_avatar_1)
    View            mAvatarView1;
    @BindView(R.id.fl_avatar_2)
    View            mAvatarView2;
    @BindView(R.id.fl_avatar_3)
    View            mAvatarView3;
    @BindView(R.id.tv_user)
    TextView        mTvUser;
    @BindView(R.id.tv_location)
    TextView        mTvLocation;
    @BindView(R.id.iv_photo)
    ImageView       mIvPhoto;
    @BindView(R.id.tv_name)
    TextView        mTvName;
    @BindView(R.id.tv_price)
    TextView        mTvPrice;
    @BindView(R.id.tv_oid)
    TextView        mTvOid;
    @BindView(R.id.tv_payment)
    TextView        mTvPayment;
    @BindView(R.id.tv_time)
    TextView        mTvTime;
    @BindView(R.id.ll_paid)
    View            mPaidView;
    @BindView(R.id.tv_prize)
    View            mPrizeBtn;

    long oid;
    /**
     * Set by showRecordDetail. The prize click forwards whatever is held here, so it is null until
     * a load succeeds.
     */
    RushBuyingRecordDetail detail;

    @Override
    public void initViews() {
        setTitleText("订单详情");
        oid = getIntent().getLongExtra("oid", 0);
    }

    @Override
    protected void onPostCreate() {
        ((RushBuyingRecordDetailPresenter) getPresenter()).loadRecordDetail(oid);
    }

    @OnClick(R.id.tv_prize)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_prize:
                Bundle bundle = new Bundle();
                bundle.putSerializable("rushBuyingDetails", detail);
                ActivityNavigator.getInstance().startActivity(this, MineRushBuyingPrizeActivity.class, bundle, true);
                break;
        }
    }

    @Override
    public void showRecordDetail(RushBuyingRecordDetail value) {
        detail = value;
        int paystate = value.getPaystate(),
                refundstate = value.getRefundstate(),
                winstate = value.getWinstate(),
                sendstate = value.getSendstate(),
                paytype = value.getPaytype();
        // A detail without a user list reads as one with no users.
        List<UserInfo> users = value.getUsers() != null ? value.getUsers() : new ArrayList<UserInfo>();
        // Any state combination that none of the branches below matches leaves the status text
        // empty, for example paystate 1, refundstate 0 and winstate 2 with two users.
        String paid = "";
        if (paystate == 0)
            paid = "订单已取消";
        if (paystate == 2) {
            paid = "等待买家付款";
            mTvStateHint.setText("逾期未付款，订单将自动取消");
            mTvStateHint.setVisibility(View.VISIBLE);
        }
        // For a paid order, a refund with three users means second prize with points and shows the
        // prize button, while a refund with fewer users means the group failed. Without a refund,
        // winstate 2 with three users means waiting for the draw. Winstate 1 means first prize,
        // shipped when sendstate is 1, and also shows the prize button.
        if (paystate == 1) {
            if (refundstate == 1) {
                paid = users.size() == 3 ? "二等奖，已退款并赠送积分" : "拼单未成功，已退款";
                if (users.size() == 3)
                    mPrizeBtn.setVisibility(View.VISIBLE);
            }else {
                if (winstate == 2) {
                    if (users.size() == 3)
                        paid = "拼单成功，等待抽奖中";
                } else if (winstate == 1) {
                    paid = sendstate == 1 ? "恭喜您获得一等奖！已经发货" : "恭喜您获得一等奖！等待发货";
                    mPrizeBtn.setVisibility(View.VISIBLE);
                }
            }
        }
        mTvState.setText(paid);
        mTvUser.setText(value.getReceiver() + "   " + value.getReceivermobile());
        mTvLocation.setText(value.getAddr());
        // Avatars fill in order for up to three users, and each frame is marked selected; users
        // beyond the third are not shown. Reaching these calls means getUsers() was non-null,
        // since the fallback list is empty.
        if (users.size() > 0) {
            ImageUtils.loadCircleImage(this, "https://www.shop.example" + value.getUsers().get(0).getHeadpic(), mIvAvatar1, R.mipmap.ic_mine_avatar_default);
            mAvatarView1.setSelected(true);
        }
        if (users.size() > 1) {
            ImageUtils.loadCircleImage(this, "https://www.shop.example" + value.getUsers().get(1).getHeadpic(), mIvAvatar2, R.mipmap.ic_mine_avatar_default);
            mAvatarView2.setSelected(true);
        }
        if (users.size() > 2) {
            ImageUtils.loadCircleImage(this, "https://www.shop.example" + value.getUsers().get(2).getHeadpic(), mIvAvatar3, R.mipmap.ic_mine_avatar_default);
            mAvatarView3.setSelected(true);
        }
        // The product image uses 8dp rounded corners, with the default brand icon as fallback.
        ImageUtils.loadRoundedImage(this, "https://www.shop.example" + value.getPic(), mIvPhoto, DensityUtil.dp2px(this, 8.0F), R.mipmap.ic_brand_default);
        mTvName.setText(value.getName());
        mTvPrice.setText(String.format(getString(R.string.rmb), value.getPrice()));
        // The paid amount shows the same price as the product line, both formatted with the rmb
        // string.
        mTvPaid.setText(String.format(getString(R.string.rmb), value.getPrice()));
        mTvOid.setText("订单编号:   " + value.getOid());
        // paytype 1 and 2 map to two named payment methods, and any other value falls to the third
        // label.
        mTvPayment.setText("支付方式:   " + (paytype == 1 ? "微信" : paytype == 2 ? "支付宝" : "微信服务号"));
        mTvTime.setText("下单时间:   " + value.getCreatetime());
        mContentView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        // Replaces the content with the error view. Its action reruns onPostCreate, which repeats
        // the load for the same oid.
        mErrorView.setMessage(error);
        mErrorView.setOnActionClickListener(new ErrorView.OnActionClickListener() {
            @Override
            public void onActionClick() {
                onPostCreate();
            }
        });
        mErrorView.setVisibility(View.VISIBLE);
        mContentView.setVisibility(View.GONE);
    }

    @Override
    public BasePresenter createPresenter() {
        return createRushBuyingPresenter();
    }

    /**
     * The presenter that onPostCreate reaches through getPresenter() with a cast to this type.
     */
    public RushBuyingRecordDetailPresenter createRushBuyingPresenter() {
        return new RushBuyingRecordDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_rush_buying_details;
    }



}
