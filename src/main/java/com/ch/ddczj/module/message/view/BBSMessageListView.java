/*
 * Callbacks for forum message loading and replies; load results echo type, id and page, while
 * onSuccess signals a sent reply.
 */
package com.ch.ddczj.module.message.view;

import com.ch.ddczj.module.message.bean.BBSMessage;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * 请求论坛消息相关回调
 */
public interface BBSMessageListView {

    void showBBSMessages(int type, long messageId, int page, BasePagerData<BBSMessage> data);

    void showBBSMessagesError(int type, long messageId, int page, String message);

    void showError(String message);

    void onSuccess();
}
