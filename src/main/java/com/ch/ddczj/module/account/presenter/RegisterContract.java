/*
 * Adds registration to the SMS verification calls it extends.
 */
package com.ch.ddczj.module.account.presenter;

/**
 * description：注册合同接口
 */
public interface RegisterContract extends VerifySmsContract  {
    void register(String mobile, String password, String code);
}
