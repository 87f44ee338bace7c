/*
 * Declares showEditor, which opens a titled, hinted editor seeded from tv_show; EditorPresenter
 * implements it.
 */
package com.ch.ddczj.module.common.presenter;

import android.app.Activity;
import android.widget.TextView;

/**
 * @说明: 文字编辑接口
 */

public interface EditorView {
    void showEditor(Activity activity, TextView tv_show, String title, String hint, boolean phoneNumber, boolean allowEmpty);
}
