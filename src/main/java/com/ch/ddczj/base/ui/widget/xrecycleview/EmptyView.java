package com.ch.ddczj.base.ui.widget.xrecycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.utils.DensityUtil;

/**
 * Row an XRecycleView shows in place of the items while its adapter is empty: an icon, a text and
 * an optional action button. Tapping the row reports onReloadClick.
 */
public class EmptyView extends LinearLayout {
    private TextView textView;
    private TextView actionView;

    public EmptyView(Context context, int textRes, int iconRes) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(context, 40f);
        setPadding(0, padding, 0, padding);
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ImageView iconView = new ImageView(context);
        iconView.setImageResource(iconRes);
        addView(iconView);

        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, padding / 4, 0, padding / 4);
        textView.setTextColor(getResources().getColor(R.color.color_999999));
        textView.setText(textRes);
        addView(textView);

        actionView = new TextView(context);
        actionView.setPadding(padding / 2, padding / 4, padding / 2, padding / 4);
        actionView.setTextColor(getResources().getColor(R.color.colorPrimary));
        actionView.setVisibility(GONE);
        addView(actionView);
    }

    public void setText(int textRes) {
        textView.setText(textRes);
    }

    public void setOnReloadClickListener(final OnReloadClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReloadClick();
            }
        });
    }

    /**
     * A textRes of 0 hides the button.
     */
    public void setActionButton(int textRes, OnClickListener listener) {
        if (textRes == 0) {
            actionView.setVisibility(GONE);
        } else {
            actionView.setText(textRes);
            actionView.setVisibility(VISIBLE);
        }
        actionView.setOnClickListener(listener);
    }

    public interface OnReloadClickListener {
        void onReloadClick();
    }
}
