/*
 * Drives the profile tab: it shows the signed-in user's avatar, nickname, points and coupon count,
 * and opens the profile sub-pages. The left title button calls the presenter's load, and success
 * opens MineSignActivity. MineUserInfoPresenter is built with this fragment as its view and
 * reports back through showUserInfo, showSuccess and showToast. Each time the fragment becomes
 * visible the presenter refreshes, and a logged-out state is posted as a LogoutEvent. A sticky
 * push-message event turns the unread dot on the title bar on or off.
 */
package com.ch.ddczj.module.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterFragment;
import com.ch.ddczj.base.ui.widget.TitleView;
import com.ch.ddczj.module.account.LoginActivity;
import com.ch.ddczj.module.account.bean.LogoutEvent;
import com.ch.ddczj.module.message.MessageListActivity;
import com.ch.ddczj.module.message.bean.PushMessageStateEvent;
import com.ch.ddczj.module.mine.contract.MineUserInfoPresenter;
import com.ch.ddczj.module.mine.bean.UserInfo;
import com.ch.ddczj.module.mine.view.UserInfoView;
import com.ch.ddczj.module.mine.view.MineStatusView;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ImageUtils;
import com.ch.ddczj.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BasePresenterFragment implements UserInfoView,MineStatusView{

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;

    @BindView(R.id.tv_nickname)
    TextView mTvNickname;

    @BindView(R.id.tv_valid_points)
    TextView mTvValidPoints;

    @BindView(R.id.tv_total_coupon)
    TextView mTvTotalCoupon;

    /**
     * Set by the left title button and cleared when login succeeds or is cancelled. It lets
     * onLoginSucceeded repeat the load only for a click that is still waiting.
     */
    boolean isPendingRefresh;
    /**
     * Null until initViews runs. The sticky event handler checks this, since a sticky event can be
     * delivered at registration.
     */
    TitleView titleView5;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public MineUserInfoPresenter newPresenter() {
        // Passing this fragment lets the presenter call the UserInfoView and MineStatusView
        // methods below; the casts elsewhere depend on this presenter type.
        return new MineUserInfoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        // Keeps the returned title view so the message event handler can show or hide its red dot.
        titleView5 = setTitleIconAndTextWithStyle(R.mipmap.ic_sign, R.string.tab_mine, 0, R.mipmap.ic_message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the refresh. onHiddenChanged covers the moment it is shown,
        // because showing a hidden fragment does not call onResume.
        if (!isHidden()) {
            ((MineUserInfoPresenter) getPresenter()).refresh();
            // With no user logged in, a LogoutEvent is posted on each visible resume so that
            // subscribers elsewhere learn of the logged-out state.
            if (!Constants.AppConfig.userInfo.getIsLogin()) {
                EventBus.getDefault().post(new LogoutEvent());
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Mirrors onResume for tab switches that show this fragment again.
        if (!hidden) {
            ((MineUserInfoPresenter) getPresenter()).refresh();
            if (!Constants.AppConfig.userInfo.getIsLogin()) {
                EventBus.getDefault().post(new LogoutEvent());
            }
        }
    }

    @Override
    protected void onLoginSucceeded() {
        // Repeats the load only when the fragment is visible and a left-button click is still
        // waiting; a login started elsewhere does nothing here.
        if (!isHidden() && isPendingRefresh) {
            isPendingRefresh = false;
            ((MineUserInfoPresenter) getPresenter()).load();
        }
    }

    @Override
    protected void onLoginFailed() {
        // Clears the flag only when visible, so a failure seen while hidden leaves it set for the
        // next successful login.
        if (!isHidden() && isPendingRefresh) {
            isPendingRefresh = false;
        }
    }

    @Override
    public void onLeftClick(View v) {
        // The flag is set before the request, so if the load needs a login first, onLoginSucceeded
        // can run it again.
        isPendingRefresh = true;
        ((MineUserInfoPresenter) getPresenter()).load();
    }

    @Override
    public void onRightOneClick(View v) {
        ActivityNavigator.getInstance().startActivity(getActivity(), MessageListActivity.class, null, true);
    }

    @OnClick({R.id.ll_info, R.id.fl_mine_tickets, R.id.fl_mine_phone_recharge, R.id.fl_mine_settle, R.id.fl_mine_rush_buying, R.id.fl_mine_coupon,
            R.id.fl_mine_points_details, R.id.fl_mine_publish, R.id.fl_mine_invitation_prize, R.id.fl_mine_feedback, R.id.fl_mine_warehouse,
            R.id.fl_mine_favourite, R.id.fl_mine_short_video, R.id.fl_mine_about_us, R.id.fl_mine_settings, R.id.tv_settings,
            R.id.fl_mine_crowd_funding, R.id.fl_mine_group_buying})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_info:  //个人信息
                // Logged-in users go to their info page; everyone else goes to the login screen
                // instead.
                if (Constants.AppConfig.userInfo.getIsLogin()) {
                    ActivityNavigator.getInstance().startActivity(getActivity(), MineInfoActivity.class, null, true);
                } else
                    ActivityNavigator.getInstance().startActivity(getActivity(), LoginActivity.class, null, false);
                break;

            case R.id.fl_mine_tickets:  //我的小票
                ActivityNavigator.getInstance().startActivity(getActivity(), MineTicketsActivity.class, null, true);
                break;

            case R.id.fl_mine_phone_recharge:  //充话费
                ActivityNavigator.getInstance().startActivity(getActivity(), MinePhoneRechargeActivity.class, null, true);
                break;
            case R.id.fl_mine_settle:  //结算
                ActivityNavigator.getInstance().startActivity(getActivity(), MineSettleListActivity.class, null, true);
                break;
            case R.id.fl_mine_rush_buying:  //抢购
                ActivityNavigator.getInstance().startActivity(getActivity(), MineRushBuyingListActivity.class, null, true);
                break;
            case R.id.fl_mine_coupon:  //卡券列表
                ActivityNavigator.getInstance().startActivity(getActivity(), MineCouponListActivity.class, null, true);
                break;

            case R.id.fl_mine_points_details:  //积分明细
                ActivityNavigator.getInstance().startActivity(getActivity(), MinePointsActivity.class, null, true);
                break;
            case R.id.fl_mine_publish:  //我的发布
                ActivityNavigator.getInstance().startActivity(getActivity(), MinePublishListActivity.class, null, true);
                break;
            case R.id.fl_mine_invitation_prize:  //邀请有奖
                ActivityNavigator.getInstance().startActivity(getActivity(), MineInvitationActivity.class, null, true);
                break;
            case R.id.fl_mine_feedback:  //意见反馈
                ActivityNavigator.getInstance().startActivity(getActivity(), MineFeedbackActivity.class, null, true);
                break;
            case R.id.fl_mine_warehouse:  //仓库
                ActivityNavigator.getInstance().startActivity(getActivity(), MineWarehouseProductListActivity.class, null, true);
                break;
            case R.id.fl_mine_favourite:  //我的收藏
                ActivityNavigator.getInstance().startActivity(getActivity(), MineFavouriteActivity.class, null, true);
                break;
            case R.id.fl_mine_short_video:  //我的短视频
                ActivityNavigator.getInstance().startActivity(getActivity(), MineShortVideoActivity.class, null, true);
                break;
            case R.id.fl_mine_about_us:  //关于我们
                ActivityNavigator.getInstance().startActivity(getActivity(), MineAboutUsActivity.class, null, false);
                break;
            // Two entries lead to two different settings screens: this row opens
            // MineSystemSettingsActivity, and tv_settings opens MineSettingsActivity.
            case R.id.fl_mine_settings:  //设置
                ActivityNavigator.getInstance().startActivity(getActivity(), MineSystemSettingsActivity.class, null, true);
                break;
            case R.id.tv_settings: //设置
                ActivityNavigator.getInstance().startActivity(getActivity(), MineSettingsActivity.class, null, false);
                break;
            case R.id.fl_mine_crowd_funding: //众筹订单
                // MineOrdersListActivity serves both order lists and is told which one by the
                // "type" int: 2 here, and 1 for the group-buying row.
                Bundle mBundle = new Bundle();
                mBundle.putInt("type", 2);
                ActivityNavigator.getInstance().startActivity(getActivity(), MineOrdersListActivity.class, mBundle, true);
                break;
            case R.id.fl_mine_group_buying:  //团购订单
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                ActivityNavigator.getInstance().startActivity(getActivity(), MineOrdersListActivity.class, bundle, true);
                break;
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // A null or logged-out user resets every field to the login prompt, clearing the old
        // avatar, points and coupon text.
        if (userInfo != null && userInfo.getIsLogin()){
            // The avatar address is a fixed host prefix joined with the server's relative headpic
            // path, and it is loaded as a circle.
            ImageUtils.loadCircleImage(getContext(),"https://www.resource.example" + userInfo.getHeadpic(),mIvAvatar,0);
            mTvNickname.setText(userInfo.getNickname());
            mTvValidPoints.setText(String.format(getString(R.string.mine_points_total), userInfo.getScore()));
            mTvTotalCoupon.setText(String.format(getString(R.string.mine_coupon_total),userInfo.getCouponnum()));
        } else {
            mIvAvatar.setImageResource(0);
            mTvNickname.setText(R.string.mine_login);
            mTvValidPoints.setText(null);
            mTvTotalCoupon.setText(null);
        }
    }

    /**
     * Besides the toast, a successful result always opens the sign page.
     */
    @Override
    public void showSuccess() {
        //签到成功
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.sign_success);
        ActivityNavigator.getInstance().startActivity(getActivity(), MineSignActivity.class, null, true);
    }

    @Override
    public void showToast(String message) {
        // One exact server message is treated as success: it shows the already-signed toast and
        // opens the same page as showSuccess. Every other message is shown as an error toast.
        if ("\u91cd\u590d\u64cd\u4f5c".equals(message)){
            //该用户今天已签到
            ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.sign_today);
            ActivityNavigator.getInstance().startActivity(getActivity(), MineSignActivity.class, null, true);
        } else {
            ToastUtil.showToast(ToastUtil.Result.ERROR, message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshMessageState(PushMessageStateEvent event) {
        // Guards sticky delivery before initViews has set the title view.
        if (titleView5 != null) {
            // The event's unread flag sets the dot on the title bar built in initViews, whose
            // right icon opens the message list.
            titleView5.setRedDotVisible(event.isHasUnread());
        }
    }
}
