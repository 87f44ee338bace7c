package com.ch.ddczj.base.ui.listener;

/**
 * PhoneClickListener under the name some screens use.
 */
public interface OnItemActionListener extends PhoneClickListener {
}
