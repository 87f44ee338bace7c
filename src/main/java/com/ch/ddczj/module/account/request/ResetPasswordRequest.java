/*
 * Request body carrying the old and new password for a password change.
 */
package com.ch.ddczj.module.account.request;

import com.ch.ddczj.network.request.BaseRequest;

public class ResetPasswordRequest extends BaseRequest{

    public String oldPwd;
    public String newPwd;

    public ResetPasswordRequest(String oldPwd, String newPwd) {
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
    }
}
