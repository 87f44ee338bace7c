/*
 * Request body for account calls: phone number, password, SMS code and device details. Each
 * constructor sets only the fields for its call, and the rest stay null.
 */
package com.ch.ddczj.module.account.request;

import com.ch.ddczj.network.request.BaseRequest;

/**
 * @描述:账号操作相关网络请求类
 */
public class AccountRequest extends BaseRequest{
    public String mobile;
    public String password;
    public String smscode;
    public String devicetoken;
    /**
     * Stays 0 unless the four-argument constructor supplies another device type.
     */
    public int devicetype = 0;

    public AccountRequest(String mobile) {
        this.mobile = mobile;
    }

    public AccountRequest(String mobile, String smscode) {
        this.mobile = mobile;
        this.smscode = smscode;
    }

    /**
     * Only this constructor sets the device token and device type.
     */
    public AccountRequest(String mobile, String password, int devicetype, String devicetoken) {
        this.mobile = mobile;
        this.password = password;
        this.devicetype = devicetype;
        this.devicetoken = devicetoken;
    }

    public AccountRequest(String mobile, String password, String smscode) {
        this.mobile = mobile;
        this.password = password;
        this.smscode = smscode;
    }
}
