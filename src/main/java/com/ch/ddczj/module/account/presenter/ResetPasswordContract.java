/*
 * Declares resetting the password for a mobile number.
 */
package com.ch.ddczj.module.account.presenter;

public interface ResetPasswordContract {
    void resetPassword(String mobile, String password);
}
