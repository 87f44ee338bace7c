/*
 * Invite-a-friend screen. On creation it asks the presenter for a QR code of a sign-up link that
 * carries the current user's uid, sized 210dp square in pixels. The presenter answers through
 * showError with an image location, which is loaded, stored for sharing and reveals the QR share
 * controls, or through showToast, which forgets it and hides them. Clicks share the sign-up link,
 * open the prize screen or share the stored QR code, and the title's right text opens the
 * invitation history.
 */
package com.ch.ddczj.module.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.module.mine.contract.MineInvitationPresenter;
import com.ch.ddczj.module.mine.view.UserRecordActionView;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ImageUtils;
import com.ch.ddczj.utils.ShareUtil;

/**
 * 邀请有奖
 */

public class MineInvitationActivity extends BasePresenterActivity<MineInvitationPresenter> implements UserRecordActionView {
    @BindView(R.id.iv_qr_code)
    ImageView mIvQRCode;

    /**
     * Set by showError and cleared by showToast, then passed to shareQrCode; it is null before a
     * code loads and after a failure.
     */
    String qrCodeUrl;

    @Override
    public MineInvitationPresenter createPresenter() {
        return new MineInvitationPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_invitation;
    }

    @Override
    public void initViews() {
        // The right-hand title text opens the history screen, and the returned view gets a dark
        // background.
        setTitleWithRightText(R.string.mine_invitation_prize, R.string.mine_invitation_prize_invite_history)
                .setBackgroundResource(R.color.color_4C4C4C);
    }

    @Override
    public void onRightOneClick(View v) {
        ActivityNavigator.getInstance().startActivity(this, MineInvitationHistoryActivity.class, null, true);
    }

    @Override
    protected void onPostCreate() {
        //生成邀请二维码
        int wh = DensityUtil.dp2px(this, 210f);
        getPresenter().generateQrCode("https://www.share-host.example/weixin/share/signUp.html?fromuid="
                + Constants.AppConfig.userInfo.getUid(), wh, wh);
    }

    @OnClick({R.id.fl_friends, R.id.fl_prize, R.id.iv_qr_generator})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_friends://邀请好友
                // Rebuilt at click time with the same uid-bearing link that the QR code encodes.
                String shareUrl = "https://www.share-host.example/weixin/share/signUp.html?fromuid="
                        + Constants.AppConfig.userInfo.getUid();

                // Shares a link card whose title and description come from string resources, with
                // a fixed icon image.
                ShareUtil.share(this, ShareUtil.createShareContent(this, shareUrl,
                        getString(R.string.app_share_title),
                        "https://www.share-host.example/admin/static/img/icon/Icon-144.png",
                        getString(R.string.app_share_description)), false);
                break;
            case R.id.fl_prize://赚取奖励
                ActivityNavigator.getInstance().startActivity(this, MineInvitationPrizeActivity.class, null, true);
                break;
            case R.id.iv_qr_generator://二维码
                getPresenter().shareQrCode(this, qrCodeUrl);
                break;
        }
    }

    @Override
    public void showError(String error) {
        // The string serves both as the image source and as the value later shared, and the share
        // button and its label become visible.
        ImageUtils.loadImage(this, error, mIvQRCode);
        qrCodeUrl = error;
        findViewById(R.id.iv_qr_generator).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_qr_generator).setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String info) {
        // Hiding the controls keeps the QR share click out of reach while no code is loaded.
        qrCodeUrl = null;
        findViewById(R.id.iv_qr_generator).setVisibility(View.GONE);
        findViewById(R.id.tv_qr_generator).setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's resources before the base class tears the activity down.
        getPresenter().release();
        super.onDestroy();
    }
}
