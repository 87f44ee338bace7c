/*
 * Shows the user's points score. Loading starts in onPostCreate through MinePointsPresenter. The
 * result comes back as showUserRecord, which fills the score and reveals the content, or as
 * showError, which shows an error view whose action repeats the load. The title bar's right text
 * opens MinePointsDetailsActivity.
 */
package com.ch.ddczj.module.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.module.mine.bean.UserRecord;
import com.ch.ddczj.module.mine.contract.MinePointsPresenter;
import com.ch.ddczj.module.mine.view.UserRecordDetailView;
import com.ch.ddczj.utils.ActivityNavigator;

/**
 * @Description 我的积分
 */

public class MinePointsActivity extends BasePresenterActivity implements UserRecordDetailView {

    @BindView(R.id.sv_content)
    View mVContent;
    @BindView(R.id.tv_points)
    TextView mTvPoints;
    @BindView(R.id.v_error)
    ErrorView mErrorView;

    @Override
    public BasePresenter createPresenter() {
        return createMinePointsPresenter();
    }

    public MinePointsPresenter createMinePointsPresenter() {
        return new MinePointsPresenter();
    }

    @Override
    public void initViews() {
        // The right-hand title text is the entry to the points history screen handled in
        // onRightOneClick.
        setTitleWithRightText(R.string.mine_points_details, R.string.mine_points_details_history).setRightTextColor(R.color.color_4C4C4C);
    }

    @Override
    public void onRightOneClick(View view) { /* 积分明细 */
        ActivityNavigator.getInstance().startActivity(this, MinePointsDetailsActivity.class, null, true);
    }

    @Override
    protected void onPostCreate() {
        ((MinePointsPresenter) getPresenter()).loadUserRecord();
    }

    @Override
    public void showUserRecord(UserRecord record) {
        mTvPoints.setText(String.valueOf(record.getScore()));
        // Hides an error view left from an earlier failed attempt, so a retry that succeeds clears
        // it.
        if (mErrorView.getVisibility() == View.VISIBLE) {
            mErrorView.setVisibility(View.GONE);
        }
        // The content is revealed only here, after a record has arrived.
        mVContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        mErrorView.setMessage(message);
        // The retry action calls onPostCreate again, which repeats loadUserRecord.
        mErrorView.setOnActionClickListener(new ErrorView.OnActionClickListener() {
            @Override
            public void onActionClick() {
                onPostCreate();
            }
        });
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_points;
    }
}
