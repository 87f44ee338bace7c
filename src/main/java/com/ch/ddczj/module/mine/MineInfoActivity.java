/*
 * Shows the user's avatar, nickname, name and mobile and leads to three follow-up screens. A
 * MineAvatarPresenter, created with this activity as its view, loads the user and answers through
 * showUserInfo, showError and showToast. The nickname screen and the avatar picker report back
 * through onActivityResult, told apart by their request codes, while the address list is opened
 * without waiting for a result.
 */
package com.ch.ddczj.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.module.mine.bean.UserInfo;
import com.ch.ddczj.module.mine.contract.MineAvatarPresenter;
import com.ch.ddczj.module.mine.view.UserInfoEditView;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ImageUtils;
import com.ch.ddczj.utils.ToastUtil;

/**
 * 个人信息: avatar, nickname, name and mobile, and the way to the address list.
 */
public class MineInfoActivity extends BasePresenterActivity<MineAvatarPresenter> implements UserInfoEditView {

    /**
     * MineAvatarPresenter opens the photo picker with this request code.
     */
    static final int REQUEST_AVATAR = 5;
    /**
     * Must differ from REQUEST_AVATAR, since onActivityResult picks its branch by request code
     * alone.
     */
    static final int REQUEST_NICKNAME = 1;

    /**
     * MineInfoActivity_ViewBinding fills in these four views, so each needs a matching id in the
     * layout or binding throws.
     */
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;

    @Override
    public MineAvatarPresenter createPresenter() {
        // The presenter gets this activity as its view, so its callbacks land in the methods
        // below.
        return new MineAvatarPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_info;
    }

    @Override
    public void initViews() {
        setTitle(R.string.mine_info);
    }

    /**
     * Shows the cached user at once and refreshes it from the server.
     */
    @Override
    protected void onPostCreate() {
        getPresenter().refresh();
    }

    @OnClick({R.id.ll_avatar, R.id.ll_nickname, R.id.ll_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_avatar:
                // Opens the camera / album sheet; the picked photo comes back in onActivityResult.
                getPresenter().hideDialog();
                break;
            case R.id.ll_nickname:
                Bundle bundle = new Bundle();
                // Hands over the nickname as currently shown, so the edit screen starts from that
                // text.
                bundle.putString("nickname", mTvNickname.getText().toString());
                ActivityNavigator.getInstance().startActivityForResult(this, MineInfoNicknameActivity.class, bundle, REQUEST_NICKNAME, true);
                break;
            case R.id.ll_address:
                // Started without a request code, so changes made to addresses there do not come
                // back to this screen.
                ActivityNavigator.getInstance().startActivity(this, MineInfoAddressActivity.class, null, true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed return is ignored, so the screen keeps what it already shows.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_AVATAR:
                    // Uploads the picked photo and saves it as the avatar.
                    getPresenter().showError(data.getStringExtra("photoUrl"));
                    break;
                case REQUEST_NICKNAME:
                    // Only the label is updated here; nothing is sent to the presenter.
                    mTvNickname.setText(data.getStringExtra("nickname"));
                    break;
            }
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Server paths are joined to the fixed resource host by plain concatenation, and the
        // default avatar mipmap is passed as the fallback image.
        ImageUtils.loadCircleImage(this, "https://www.resource.example" + userInfo.getHeadpic(), mIvAvatar, R.mipmap.ic_mine_avatar_default);
        mTvNickname.setText(userInfo.getNickname());
        mTvName.setText(userInfo.getName());
        mTvMobile.setText(userInfo.getMobile());
    }

    /**
     * Called with the new avatar's path once it is uploaded and saved.
     */
    @Override
    public void showError(String avatarUrl) {
        // Uses the same host prefix and fallback as showUserInfo, so an avatar path has the same
        // form in both places.
        ImageUtils.loadCircleImage(this, "https://www.resource.example" + avatarUrl, mIvAvatar, R.mipmap.ic_mine_avatar_default);
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }
}
