/*
 * Shows one notification message whose id comes from the "msgid" intent extra. The presenter loads
 * it, and showDetails fills in the title, time and web content; on failure, showError swaps in an
 * error view whose action retries the same load. When the extra "state" is 2, the value
 * MessageListActivity treats as unread, a sticky PushMessageRefreshEvent is posted after display.
 * Back steps through the web view's history before leaving the screen.
 */
package com.ch.ddczj.module.message;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.base.ui.widget.MyWebView;
import com.ch.ddczj.module.message.bean.AppMessage;
import com.ch.ddczj.module.message.bean.PushMessageRefreshEvent;
import com.ch.ddczj.module.message.presenter.MessageDetailsPresenter;
import com.ch.ddczj.module.message.view.MessageDetailsView;

import org.greenrobot.eventbus.EventBus;

public class MessageDetailsActivity extends BasePresenterActivity
        implements MessageDetailsView {

    @BindView(R.id.v_error)
    ErrorView mErrorView;

    @BindView(R.id.sv_content)
    View mContentView;

    @BindView(R.id.tv_msg_title)
    TextView mTvTitle;

    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.wb_content)
    MyWebView mWbContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_message_details;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public MessageDetailsPresenter newPresenter() {
        return new MessageDetailsPresenter();
    }

    @Override
    public void initViews() {
        setTitleText("通知");
    }

    @Override
    protected void onPostCreate() {
        ((MessageDetailsPresenter) getPresenter()).loadMessageDetails(getIntent().getLongExtra("msgid", 0L));
    }

    @Override
    public void showDetails(AppMessage message) {
        mTvTitle.setText(message.getTitle());
        mTvTime.setText(message.getCreatetime());
        mWbContent.loadContent(message.getContent());

        // A missing state defaults to 1, so only an explicit 2 triggers the event. Posting it
        // sticky keeps it for subscribers that register after it was sent.
        if (getIntent().getIntExtra("state", 1) == 2) {
            EventBus.getDefault().postSticky(new PushMessageRefreshEvent());
        }

        // Hiding the error view here clears any earlier failure after a successful retry.
        mErrorView.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        mContentView.setVisibility(View.GONE);
        mErrorView.setMessage(message);
        // The listener is replaced on each error, and the retry re-reads msgid from the same
        // intent.
        mErrorView.setOnActionClickListener(new ErrorView.OnActionClickListener() {
            @Override
            public void onActionClick() {
                MessageDetailsActivity.this.onPostCreate();
            }
        });
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (mWbContent.canGoBack()) {
            mWbContent.goBack();
        } else {
            mWbContent.clearHistory();
            super.onBackPressed();
        }
    }
}
