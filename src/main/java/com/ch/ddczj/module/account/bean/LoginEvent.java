/*
 * Immutable event object: the flag is fixed in the constructor and only read back through
 * isSuccess.
 */
package com.ch.ddczj.module.account.bean;

import com.ch.ddczj.db.BaseBean;

/**
 * 登录结果通知, success 为 false 表示登录取消或失败
 */
public class LoginEvent extends BaseBean {
    private boolean success;

    public LoginEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
