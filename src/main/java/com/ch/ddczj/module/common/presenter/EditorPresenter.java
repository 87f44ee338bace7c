/*
 * Opens a bottom-sheet text editor seeded from a TextView and writes the saved text back through
 * TextValueView.setTextValue. The sheet cannot be cancelled by back or outside taps, so only its
 * save and cancel buttons close it. editorDialog holds the most recent sheet so detachView can
 * dismiss it with the view.
 */
package com.ch.ddczj.module.common.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.BottomSheetBehavior;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.common.view.TextValueView;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.ToastUtil;

/**
 * @说明: 文字编辑Presenter类
 */

public class EditorPresenter extends BasePresenter<TextValueView> implements EditorView {

    Dialog editorDialog;

    public EditorPresenter(TextValueView view) {
        super(view);
    }

    @Override
    public void showEditor(final Activity activity, final TextView tv_show, final String title, final String hint, final boolean phoneNumber, final boolean allowEmpty) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_publish_editor, null);
        ((TextView) contentView.findViewById(R.id.tv_title)).setText(title);

        final EditText editText = (EditText) contentView.findViewById(R.id.et_content);
        // Seeds the editor with the TextView's current text, trimmed.
        String show = tv_show.getText().toString().trim();
        if (phoneNumber) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // In numeric mode, any U+00A5 yen sign characters are removed so the prefilled text
            // fits number input.
            show = show.replace("\u00a5", "");
        }
        editText.setText(show);
        editText.setHint(hint);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            editText.setNestedScrollingEnabled(true);
        }

        editorDialog = DialogUtil.showBottomSheet(activity, contentView, 0, false);
        editorDialog.setCancelable(false);
        editorDialog.setCanceledOnTouchOutside(false);
        // The save and cancel buttons live in contentView, which the dialog hosts, so they are
        // found through the dialog.
        editorDialog.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String content = editText.getText().toString().trim();
                // Empty or whitespace-only input either clears the value with null when allowEmpty
                // is true, or shows the hint as an error toast and keeps the sheet open.
                if (TextUtils.isEmpty(content)) {
                    if (allowEmpty) {
                        view.setTextValue(tv_show, null);
                        editorDialog.dismiss();
                    } else {
                        ToastUtil.showToast(ToastUtil.Result.ERROR, hint);
                    }
                } else {
                    view.setTextValue(tv_show, content);
                    editorDialog.dismiss();
                }
            }
        });
        editorDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorDialog.dismiss();
            }
        });
        editorDialog.show();
        // Relies on DialogUtil.showBottomSheet having stored the sheet's BottomSheetBehavior as
        // the content view's tag. It is expanded only after show, once the sheet is on screen.
        final BottomSheetBehavior behavior = (BottomSheetBehavior) contentView.getTag();
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void detachView() {
        // Dismissed only if still showing, so the sheet does not outlive the view it writes into.
        if (editorDialog!=null && editorDialog.isShowing()) {
            editorDialog.dismiss();
            editorDialog = null;
        }
        super.detachView();
    }
}
