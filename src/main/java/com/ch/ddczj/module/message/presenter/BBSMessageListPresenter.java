package com.ch.ddczj.module.message.presenter;

/**
 * 请求论坛消息相关操作
 */
public interface BBSMessageListPresenter {

    /**
     * Pages count from 1. Only page 1 is treated as a fresh load.
     */
    void loadBBSMessages(int type, long messageId, int page);

    /**
     * 发送回复
     *
     * @param type    回复的消息类型，1或者2
     * @param id      回复的消息id
     * @param content 回复的内容
     */
    void sendReply(int type, long id, String content);
}
