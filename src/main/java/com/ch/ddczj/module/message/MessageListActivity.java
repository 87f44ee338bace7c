/*
 * Lists app messages page by page through AppMessageListPresenter and AppMessageAdapter. Tapping a
 * row opens MessageDetailsActivity with its id and state; deleting asks the presenter, which calls
 * back removeMessage. Whenever page 1 arrives or a row is removed, the screen checks for any
 * message with state 2 and posts a sticky PushMessageStateEvent carrying the result. A delivered
 * PushMessageRefreshEvent reloads from page 1.
 */
package com.ch.ddczj.module.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.widget.xrecycleview.EmptyView;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.message.adapter.AppMessageAdapter;
import com.ch.ddczj.module.message.bean.AppMessage;
import com.ch.ddczj.module.message.bean.PushMessageRefreshEvent;
import com.ch.ddczj.module.message.bean.PushMessageStateEvent;
import com.ch.ddczj.module.message.presenter.AppMessageListPresenter;
import com.ch.ddczj.module.message.view.AppMessageListView;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageListActivity extends BasePresenterActivity implements AppMessageListView {

    @BindView(R.id.xrv_list)
    XRecycleView mXrvMessages;

    AppMessageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public AppMessageListPresenter newPresenter() {
        return new AppMessageListPresenter(this);
    }

    @Override
    public void initViews() {
        setTitle(R.string.message);
        mXrvMessages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mXrvMessages.setEmptyView(new EmptyView(this, R.string.message_empty, R.mipmap.ic_mine_info_address_empty));

        // The listener only forwards to the two helpers below; a deleted row stays visible until
        // the presenter calls removeMessage.
        mXrvMessages.setAdapter(adapter = new AppMessageAdapter(R.layout.adapter_push_message_item, new ArrayList<AppMessage>(), this, new AppMessageAdapter.OnDeleteListener() {
            @Override
            public void onItemClick(Object o, int position) {
                openMessage((AppMessage) o, position);
            }

            @Override
            public void onDelete(Object o, int position) {
                deleteMessage((AppMessage) o, position);
            }

            public void deleteMessage(AppMessage message, int position) {
                ((AppMessageListPresenter) MessageListActivity.this.getPresenter()).deleteAppMessage(message);
            }

            public void openMessage(AppMessage message, int position) {
                Bundle bundle = new Bundle();
                bundle.putLong("msgid", message.getMsgid());
                // Passing the state lets the detail screen decide whether to post a refresh event;
                // a state of 2 makes it do so.
                bundle.putInt("state", message.getState());
                ActivityNavigator.getInstance().startActivity(MessageListActivity.this, MessageDetailsActivity.class, bundle, false);
            }
        }));
        mXrvMessages.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
            @Override
            public void onRefresh() {
                MessageListActivity.this.onPostCreate();
            }

            @Override
            public void onLoadMore() {
                // Requests the page after the one recorded by setPageInfo, e.g. page 3 after page
                // 2 of 5 was shown; nothing is requested once the adapter reports no more.
                if (adapter.hasMore()) {
                    ((AppMessageListPresenter) getPresenter()).loadAppMessages(adapter.getPageNo() + 1, true);
                }
            }
        });
    }

    @Override
    protected void onPostCreate() {
        ((AppMessageListPresenter) getPresenter()).loadAppMessages(1, true);
    }

    @Override
    public void showAppMessages(int page, BasePagerData<AppMessage> pagerData) {
        adapter.setPageInfo(pagerData.getPageno(), pagerData.getPagetotal());

        // The unread flag is computed from the incoming first page only, before the old rows are
        // cleared; rows from later pages never change it.
        if (pagerData.getPageno() == 1) {
            updateMessageState(pagerData.getList());
            adapter.setData(null);
        }

        adapter.addData(adapter.getDataSize(), pagerData.getList());

        // Either way the loading indicator stops; the no-more footer appears once pageno reaches
        // pagetotal, e.g. 4 of 4, or when the total is 0.
        if (pagerData.getPageno() < pagerData.getPagetotal()) {
            mXrvMessages.finishLoad();
        } else {
            mXrvMessages.finishLoad();
            mXrvMessages.showNoMore(getString(R.string.data_no_more));
        }
    }

    @Override
    public void showAppMessagesError(int page, String message) {
        mXrvMessages.finishLoad();
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public void removeMessage(AppMessage message) {
        adapter.removeItem(message);
        updateMessageState(adapter.getData());

        if (adapter.getDataSize() == 0) {
            onPostCreate();
        }
    }

    @Override
    public void showError(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    /**
     * State 2 counts as unread, and the scan stops at the first one; an empty list posts false.
     * Because the event is sticky, the latest flag stays available to subscribers that register
     * later.
     */
    private void updateMessageState(List<AppMessage> list) {
        boolean hasUnRead = false;
        for (AppMessage message : list) {
            if (message.getState() == 2) {
                hasUnRead = true;
                break;
            }
        }

        EventBus.getDefault().postSticky(new PushMessageStateEvent(hasUnRead));
    }

    /**
     * Delivered on the main thread, for example the sticky event MessageDetailsActivity posts
     * after showing a state 2 message. The whole list reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessageList(PushMessageRefreshEvent event) {
        onPostCreate();
    }
}
