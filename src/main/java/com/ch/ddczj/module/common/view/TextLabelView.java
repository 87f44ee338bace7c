/*
 * View contract that lets a caller put a string into a given TextView.
 */
package com.ch.ddczj.module.common.view;

import android.widget.TextView;

import com.ch.ddczj.base.view.BaseView;

public interface TextLabelView extends BaseView {
    void setTextLabel(TextView textView, String text);//给TextView控件赋值
}
