/*
 * Declares login by mobile number and plain password.
 */
package com.ch.ddczj.module.account.presenter;

public interface LoginContract {
    void login(String mobile, String password);
}
