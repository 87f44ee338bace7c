/*
 * Immutable event holding the account and password passed to its constructor; both are only read
 * back unchanged through the getters, with no setters to alter them.
 */
package com.ch.ddczj.module.account.bean;

import com.ch.ddczj.db.BaseBean;

/**
 * 注册成功通知, 带回注册的账号和密码用于自动登录
 */
public class RegisterEvent extends BaseBean {
    private String account;
    private String password;

    public RegisterEvent(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}
