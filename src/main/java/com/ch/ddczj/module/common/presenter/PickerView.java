/*
 * Declares showPicker, which offers the strings in data for tv_item; PickerPresenter implements
 * it.
 */
package com.ch.ddczj.module.common.presenter;

import android.app.Activity;
import android.widget.TextView;

import java.util.List;

/**
 * @说明: 选择器接口
 */

public interface PickerView {
    void showPicker(Activity activity, TextView tv_item, List<String> data, int hintRes);
}
