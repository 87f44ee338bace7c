package com.ch.ddczj.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.utils.DensityUtil;

/**
 * Full-area message for a failed or empty load: an optional icon, the message and a reload button
 * (id rtv_reload) that appears once an OnActionClickListener is set.
 */
public class ErrorView extends LinearLayout {
    private ImageView iconView;
    private TextView messageView;
    private TextView reloadView;
    private OnActionClickListener listener;

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(context, 12f);

        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        addView(iconView);

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setTextColor(getResources().getColor(R.color.color_999999));
        addView(messageView);

        reloadView = new TextView(context);
        reloadView.setId(R.id.rtv_reload);
        reloadView.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
        reloadView.setTextColor(getResources().getColor(R.color.colorPrimary));
        reloadView.setText(R.string.widget_reload);
        reloadView.setVisibility(GONE);
        reloadView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onActionClick();
            }
        });
        addView(reloadView);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setMessage(int message) {
        messageView.setText(message);
    }

    public void setEmptyIcon(int icon) {
        iconView.setImageResource(icon);
        iconView.setVisibility(VISIBLE);
    }

    public void setEmptyString(int message) {
        setMessage(message);
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        this.listener = listener;
        reloadView.setVisibility(VISIBLE);
    }

    public interface OnActionClickListener {
        void onActionClick();
    }
}
