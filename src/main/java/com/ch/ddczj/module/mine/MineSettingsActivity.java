/*
 * Lists the entries of the mine settings screen and shows the user's coupon total. onPostCreate
 * fills the coupon text from the shared login state. It runs again on every activity result, so
 * the total is read afresh when any launched screen returns. onClick maps each entry id to the
 * screen it opens.
 */
package com.ch.ddczj.module.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.ui.BaseActivity;
import com.ch.ddczj.utils.ActivityNavigator;

public class MineSettingsActivity extends BaseActivity {

    @BindView(R.id.tv_total_coupon)
    TextView mTvTotalCoupon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_settings;
    }

    @Override
    public void initViews() {
        setTitle(R.string.mine_settings);
    }

    @Override
    protected void onPostCreate() {
        // Without user info, or while logged out, the text is cleared; otherwise the coupon count
        // is formatted into the resource string.
        if (Constants.AppConfig.userInfo == null || !Constants.AppConfig.userInfo.getIsLogin()) {
            mTvTotalCoupon.setText(null);
        } else {
            mTvTotalCoupon.setText(String.format(getString(R.string.mine_coupon_total), Constants.AppConfig.userInfo.getCouponnum()));
        }
    }

    @OnClick({R.id.fl_mine_tickets, R.id.fl_mine_invitation_prize, R.id.fl_mine_coupon,
            R.id.fl_mine_settings, R.id.fl_mine_feedback, R.id.fl_mine_about_us})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_mine_tickets:
                ActivityNavigator.getInstance().startActivity(this, MineTicketsActivity.class, null, true);
                break;

            case R.id.fl_mine_invitation_prize:
                ActivityNavigator.getInstance().startActivity(this, MineInvitationActivity.class, null, true);
                break;

            case R.id.fl_mine_coupon:
                ActivityNavigator.getInstance().startActivity(this, MineCouponListActivity.class, null, true);
                break;

            case R.id.fl_mine_settings:
                ActivityNavigator.getInstance().startActivity(this, MineSystemSettingsActivity.class, null, true);
                break;

            case R.id.fl_mine_feedback:
                ActivityNavigator.getInstance().startActivity(this, MineFeedbackActivity.class, null, true);
                break;

            case R.id.fl_mine_about_us:
                // Unlike the other entries, about-us passes false as the last argument.
                ActivityNavigator.getInstance().startActivity(this, MineAboutUsActivity.class, null, false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request or result code, including a cancelled one.
        onPostCreate();
    }

    /**
     * Empty override: a login rejection triggers no action on this screen.
     */
    @Override
    protected void onLoginRejected() {}
}
