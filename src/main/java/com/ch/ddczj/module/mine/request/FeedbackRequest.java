/*
 * Holds the feedback text in a single private field set by the constructor.
 */
package com.ch.ddczj.module.mine.request;

import com.ch.ddczj.network.request.BaseRequest;

public class FeedbackRequest extends BaseRequest {


    private String content;


    public FeedbackRequest(String content) {

        this.content = content;

    }
}
