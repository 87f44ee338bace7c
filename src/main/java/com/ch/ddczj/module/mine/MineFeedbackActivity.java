/*
 * Lets the user type feedback, shows how many of 300 characters are left, and sends the trimmed
 * text through MineFeedbackPresenter when the title bar's right button is tapped. A successful
 * send closes the page; an error only shows a toast and keeps the typed text.
 */
package com.ch.ddczj.module.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.module.mine.contract.MineFeedbackPresenter;
import com.ch.ddczj.module.mine.view.MineActionView;
import com.ch.ddczj.utils.ToastUtil;

/**
 * 意见反馈页面
 */
public class MineFeedbackActivity extends BasePresenterActivity implements MineActionView {

    @BindView(R.id.ev_feedback)
    EditText mEtFeedback;

    @BindView(R.id.tv_total_words)
    TextView mTvTotal;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public MineFeedbackPresenter newPresenter() {
        return new MineFeedbackPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_feedback;
    }

    @Override
    public void initViews() {
        setTitleWithRightText(R.string.mine_feedback, R.string.confirm);
        // Starts at the full 300 before anything is typed.
        mTvTotal.setText(String.format(getString(R.string.mine_feedback_total_words), 300));
    }

    @OnTextChanged(value = R.id.ev_feedback, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable text) {
        // The remaining count is 300 minus the raw length with spaces included; for example, 20
        // typed characters show 280.
        mTvTotal.setText(String.format(getString(R.string.mine_feedback_total_words), (300 - text.toString().length())));
    }

    @Override
    public void onRightOneClick(View v) {
        submitFeedback();
    }

    @Override
    protected void onLoginSuccess() {
        // Submits again once login succeeds, using whatever text is in the box at that moment.
        submitFeedback();
    }

    private void submitFeedback() {
        String feedbackString = mEtFeedback.getText().toString().trim();
        // Checks the trimmed text, so input made only of spaces counts as empty and no request is
        // sent.
        if (TextUtils.isEmpty(feedbackString)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.mine_feedback_empty);
            return;
        }
        ((MineFeedbackPresenter) getPresenter()).sendFeedback(feedbackString);
    }

    @Override
    public void showSuccess() {
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.mine_feedback_success);
        finish();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, errorMsg);
    }
}
