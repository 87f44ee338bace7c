/*
 * Immutable event wrapping a single code string that is set once in the constructor.
 */
package com.ch.ddczj.module.account.bean;

import com.ch.ddczj.db.BaseBean;

/**
 * 收到短信验证码的通知
 */
public class SMSEvent extends BaseBean {
    private String code;

    public SMSEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
