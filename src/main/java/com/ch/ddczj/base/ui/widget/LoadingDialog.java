package com.ch.ddczj.base.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ch.ddczj.utils.DensityUtil;

/**
 * Modal spinner with a one-line message.
 */
public class LoadingDialog extends Dialog {
    private TextView messageView;

    public LoadingDialog(Context context, String msg) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DensityUtil.dp2px(context, 16f);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setPadding(padding, 0, 0, 0);
        messageView.setText(msg);
        content.addView(messageView);
        setContentView(content);
    }

    /**
     * Sets the message and shows the dialog.
     */
    public void showMessage(String msg) {
        messageView.setText(msg);
        show();
    }
}
