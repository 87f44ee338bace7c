/*
 * View contract for writing a string value into a given TextView.
 */
package com.ch.ddczj.module.common.view;

import android.widget.TextView;

import com.ch.ddczj.base.view.BaseView;

public interface TextValueView extends BaseView {
    void setTextValue(TextView textView, String text);
}
