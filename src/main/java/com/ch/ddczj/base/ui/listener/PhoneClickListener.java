package com.ch.ddczj.base.ui.listener;

/**
 * A row's phone number was tapped.
 */
public interface PhoneClickListener {
    void onPhoneClick(String phone);
}
