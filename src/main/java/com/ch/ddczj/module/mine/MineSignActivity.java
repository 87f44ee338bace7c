/*
 * Shows the user's total points and opens a lottery web page in WebActivity. onPostCreate starts
 * MineSignPresenter's loadUserRecord, which answers through showUserRecord or showError. The error
 * view's action and the return from the web page both call onPostCreate again, so the points
 * reload after a visit to the page.
 */
package com.ch.ddczj.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.WebActivity;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.module.mine.bean.UserRecord;
import com.ch.ddczj.module.mine.contract.MineSignPresenter;
import com.ch.ddczj.module.mine.view.UserRecordEditView;
import com.ch.ddczj.utils.ActivityNavigator;

public class MineSignActivity extends BasePresenterActivity implements UserRecordEditView {

    /**
     * Request code that marks the web page's return in onActivityResult and triggers a reload of
     * the points.
     */
    static final int REQUEST_REFRESH = 1;

    @BindView(R.id.sv_content)
    View mVContent;
    @BindView(R.id.tv_total_points)
    TextView mTvPoints;
    @BindView(R.id.v_error)
    ErrorView mErrorView;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public MineSignPresenter newPresenter() {
        return new MineSignPresenter();
    }

    @Override
    public void initViews() {
        setTitle(R.string.sign_title);
    }

    @Override
    protected void onPostCreate() {
        ((MineSignPresenter) getPresenter()).loadUserRecord();
    }

    @OnClick(R.id.tv_lottery)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_lottery:
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.sign_lottery));
                bundle.putString("type", "url");
                // The page address carries the logged-in user's uid and login token as query
                // parameters. Both are read from the global user info at click time.
                bundle.putString("data", String.format("https://www.app-host.example/weixin/share/draw.html?uid=%1$d&token=%2$s", Long.valueOf(Constants.AppConfig.userInfo.getUid()), Constants.AppConfig.userInfo.getLogintoken()));
                ActivityNavigator.getInstance().startActivityForResult(this, WebActivity.class, bundle, REQUEST_REFRESH, true);
                break;
        }
    }

    @Override
    public void showUserRecord(UserRecord userRecord) {
        mTvPoints.setText(String.valueOf(userRecord.getScore()));
        // A successful load hides any error shown earlier and reveals the content.
        if (mErrorView.getVisibility() == View.VISIBLE) {
            mErrorView.setVisibility(View.GONE);
        }
        mVContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String errorMsg) {
        mErrorView.setMessage(errorMsg);
        // Each error replaces the retry listener, and a retry repeats the initial load.
        mErrorView.setOnActionClickListener(new ErrorView.OnActionClickListener() {
            @Override
            public void onActionClick() {
                onPostCreate();
            }
        });
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload happens for any result code, including a cancelled one.
        if (requestCode == REQUEST_REFRESH) {
            onPostCreate();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_sign;
    }

}
