/*
 * Loads paged forum messages and sends replies for either products or file-text items, chosen by
 * type. type 1 selects the product endpoints and any other value selects the file-text ones.
 * Results and errors go back to the activity together with the request's type, target and page.
 */
package com.ch.ddczj.module.message.presenter;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.message.BBSMessageListActivity;
import com.ch.ddczj.module.message.bean.BBSMessage;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * 发送一条论坛消息获取论坛评论列表
 */
public class BBSMessageListPresenterImpl extends BasePresenter<BBSMessageListActivity> implements BBSMessageListPresenter {

    @Override
    public void loadBBSMessages(final int type, final long targetId, final int page) {
        // Only page 1 shows the loading indicator; hideLoading still runs on every outcome.
        if (page == 1) view.showLoadingRes(R.string.waiting);
        // For example, type 2 calls getFileTextMessages(targetId, page, 16).
        subscribe(type == 1 ? getApi().getProductMessages(targetId, page, 16) :
                getApi().getFileTextMessages(targetId, page, 16), new BaseSubscriber<BasePagerData<BBSMessage>>() {
            @Override
            public void onSuccess(BasePagerData<BBSMessage> result, int code) {
                view.hideLoading();
                view.showBBSMessages(type, targetId, page, result);
            }

            @Override
            public void onFailure(String message, int code) {
                view.hideLoading();
                view.showBBSMessagesError(type, targetId, page, message);
            }
        });
    }

    @Override
    public void sendReply(final int type, final long id, String content) {
        view.showLoadingRes(R.string.waiting);
        subscribe(type == 1 ? getApi().sendProductMessage(id, content) : getApi().sendFileTextMessage(id, content), new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String result, int code) {
                view.hideLoading();
                // The String result of the reply is dropped; the view is only told that sending
                // succeeded.
                view.onSuccess();
            }

            @Override
            public void onFailure(String message, int code) {
                view.hideLoading();
                view.showError(message);
            }
        });
    }
}
