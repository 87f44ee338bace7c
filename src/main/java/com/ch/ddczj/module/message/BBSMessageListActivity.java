/*
 * Shows a message thread for a target given by the intent extras "type" and "id", loading it page
 * by page through BBSMessageListPresenterImpl into a BBSMessageAdapter that accumulates pages.
 * Pull-to-refresh, login and a successful send all restart from page 1, and load-more asks for
 * another page only while the adapter reports more. Sending trims the input and rejects empty text
 * locally; on success it clears the box, reloads and posts a BBSEvent on the default EventBus.
 */
package com.ch.ddczj.module.message;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.widget.xrecycleview.EmptyView;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.category.bean.BBSEvent;
import com.ch.ddczj.module.message.adapter.BBSMessageAdapter;
import com.ch.ddczj.module.message.bean.BBSMessage;
import com.ch.ddczj.module.message.presenter.BBSMessageListPresenterImpl;
import com.ch.ddczj.module.message.view.BBSMessageListView;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BBSMessageListActivity extends BasePresenterActivity implements BBSMessageListView {

    @BindView(R.id.xrv_bbs)
    XRecycleView mXrvBBS;

    @BindView(R.id.et_content)
    EditText mEtContent;

    /**
     * Both default to 0 when the extra is missing, and both are passed unchanged into every load
     * and send request.
     */
    int type;
    long targetId;

    BBSMessageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bbs;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public BBSMessageListPresenterImpl newPresenter() {
        return new BBSMessageListPresenterImpl();
    }

    @Override
    public void initViews() {
        type = getIntent().getIntExtra("type", 0);
        targetId = getIntent().getLongExtra("id", 0L);
        setTitle(R.string.product_details_message);

        mXrvBBS.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mXrvBBS.setEmptyView(new EmptyView(this, R.string.bbs_empty, R.mipmap.ic_mine_info_address_empty));

        // The adapter starts empty, and showBBSMessages fills it, so it must exist before the
        // first load returns.
        mXrvBBS.setAdapter(adapter = new BBSMessageAdapter(R.layout.adapter_bbs_item, this, new ArrayList<BBSMessage>()));
        mXrvBBS.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
            @Override
            public void onRefresh() {
                BBSMessageListActivity.this.onPostCreate();
            }

            @Override
            public void onLoadMore() {
                // Without this check, a scroll past the last page would still send a request; the
                // page asked for is the one after adapter.getLoadedCount().
                if (adapter.hasMore()) {
                    ((BBSMessageListPresenterImpl) getPresenter()).loadBBSMessages(type, targetId, adapter.getLoadedCount() + 1);
                }
            }
        });
    }

    /**
     * Always reloads from page 1. Pull-to-refresh, a successful send and onLoginSuccess all come
     * through here.
     */
    @Override
    protected void onPostCreate() {
        ((BBSMessageListPresenterImpl) getPresenter()).loadBBSMessages(type, targetId, 1);
    }

    @OnClick(R.id.tv_send)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_send) {
            // Trimming means whitespace-only input counts as empty, shows a toast and never
            // reaches the presenter.
            String content = mEtContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.bbs_hint);
                return;
            }

            ((BBSMessageListPresenterImpl) getPresenter()).sendReply(type, targetId, content);
        }
    }

    @Override
    public void showBBSMessages(int type, long targetId, int page, BasePagerData<BBSMessage> pagerData) {
        // The page number and total are handed to the adapter before any rows change.
        adapter.setCounts(pagerData.getPageno(), pagerData.getPagetotal());

        // A page 1 response clears the old rows, so a refresh replaces the list instead of
        // appending to it; any other page is added after the existing rows.
        if (pagerData.getPageno() == 1) {
            adapter.setData(null);
        }

        adapter.addData(adapter.getDataSize(), pagerData.getList());

        // Either way the loading indicator stops. For pageno 1 of 3 nothing else happens; for 3 of
        // 3, or 1 of 0, the no-more footer is also shown.
        if (pagerData.getPageno() < pagerData.getPagetotal()) {
            mXrvBBS.finishLoad();
        } else {
            mXrvBBS.finishLoad();
            mXrvBBS.showNoMore(getString(R.string.data_no_more));
        }
    }

    /**
     * A failed load only stops the loading indicator and shows the message; rows already shown
     * stay in place.
     */
    @Override
    public void showBBSMessagesError(int type, long targetId, int page, String message) {
        mXrvBBS.finishLoad();
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    /**
     * Runs after a reply is accepted: clears the input, reloads from page 1 and posts a BBSEvent
     * on the default EventBus.
     */
    @Override
    public void onSuccess() {
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.bbs_send_success);
        mEtContent.setText("");
        onPostCreate();

        EventBus.getDefault().post(new BBSEvent());
    }

    @Override
    public void showError(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    protected void onLoginSuccess() {
        onPostCreate();
    }
}
