/*
 * Declares the SMS code, mobile change and number-existence calls shared by account screens.
 */
package com.ch.ddczj.module.account.presenter;

public interface VerifySmsContract {
    void verifySmsCode(String mobile, String code);

    void sendSmsCode(String mobile);

    void changeMobile(String mobile, String code);

    void checkMobileExists(String mobile);
}
