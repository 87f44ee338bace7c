/*
 * Lets the user edit their nickname. initViews prefills the field from the "nickname" extra, and
 * both the confirm button and a completed login run submitNickname, which trims the text, rejects
 * empty input with a toast and otherwise asks the presenter to update it. The presenter replies
 * through MineMessageView: showError returns its string as the "nickname" result with RESULT_OK
 * and closes, and showToast only shows an error toast.
 */
package com.ch.ddczj.module.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.module.mine.contract.MineNicknamePresenter;
import com.ch.ddczj.module.mine.view.MineMessageView;
import com.ch.ddczj.utils.ToastUtil;

/**
 * 更新个人信息中的用户名称
 */

public class MineInfoNicknameActivity extends BasePresenterActivity<MineNicknamePresenter> implements MineMessageView {
    @BindView(R.id.et_nickname)
    EditText mEtNickname;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_info_nickname;
    }

    @Override
    public MineNicknamePresenter createPresenter() {
        return new MineNicknamePresenter();
    }

    @Override
    public void initViews() {
        setTitleWithRightText(R.string.mine_info_nickname, R.string.confirm);
        mEtNickname.setText(getIntent().getStringExtra("nickname"));
    }

    @Override
    public void onRightOneClick(View v) {
        submitNickname();
    }


    @Override
    public void showError(String error) {
        // The received string is put into the result under "nickname" before the screen closes.
        setResult(RESULT_OK, getIntent().putExtra("nickname", error));
        finish();
    }

    @Override
    public void showToast(String info) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, info);
    }

    @Override
    protected void onLoginSuccess() {
        // Retries with whatever is in the field once a login completes.
        submitNickname();
    }

    /**
     * 校验并提交昵称
     */
    private void submitNickname() {
        // Trimming turns whitespace-only input such as "  " into an empty string, which the next
        // check rejects.
        String nickname = mEtNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            // This overload takes an icon resource rather than a ToastUtil.Result value.
            ToastUtil.showToast(R.mipmap.ic_toast_error, R.string.mine_info_nickname_empty);
            return;
        }
        getPresenter().updateNickname(nickname);
    }
}
