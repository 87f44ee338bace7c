/*
 * Carries the nickname, name and headpic values for a user-info edit as public fields, set
 * together by the constructor.
 */
package com.ch.ddczj.module.mine.request;

import com.ch.ddczj.network.request.BaseRequest;

public class EditUserInfoRequest extends BaseRequest {

    public String nickname;
    public String name;
    public String headpic;

    public EditUserInfoRequest(String nickname, String name, String headpic) {
        this.nickname = nickname;
        this.name = name;
        this.headpic = headpic;
    }
}
