/*
 * Declares the single call that loads the agreement text.
 */
package com.ch.ddczj.module.account.presenter;

public interface AgreementView {
    void loadAgreement();
}
