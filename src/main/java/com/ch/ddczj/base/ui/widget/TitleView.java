package com.ch.ddczj.base.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.utils.DensityUtil;

/**
 * Title bar: a left icon, the title in the middle, and on the right either an icon (with a red
 * unread dot) or a text button. The left icon reports onLeftClick; the right icon and the right
 * text both report onRightOneClick. An icon or text resource of 0 hides that part.
 */
public class TitleView extends RelativeLayout implements View.OnClickListener {
    private ImageView leftIcon;
    private TextView titleText;
    private ImageView rightOneIcon;
    private TextView rightText;
    private View redDot;
    private OnTitleClickListener listener;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = DensityUtil.dp2px(context, 12f);
        setMinimumHeight(DensityUtil.dp2px(context, 48f));

        leftIcon = new ImageView(context);
        leftIcon.setId(View.generateViewId());
        leftIcon.setPadding(padding, padding, padding, padding);
        leftIcon.setImageResource(R.mipmap.ic_back_dark);
        leftIcon.setOnClickListener(this);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftIcon, leftParams);

        rightOneIcon = new ImageView(context);
        rightOneIcon.setId(View.generateViewId());
        rightOneIcon.setPadding(padding, padding, padding, padding);
        rightOneIcon.setVisibility(GONE);
        rightOneIcon.setOnClickListener(this);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightOneIcon, rightParams);

        rightText = new TextView(context);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(padding, padding, padding, padding);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setTextColor(getResources().getColor(R.color.textColorPrimary));
        rightText.setVisibility(GONE);
        rightText.setOnClickListener(this);
        LayoutParams rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightTextParams.addRule(ALIGN_PARENT_RIGHT);
        rightTextParams.addRule(CENTER_VERTICAL);
        addView(rightText, rightTextParams);

        // A small red circle over the top right corner of the right icon.
        redDot = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(getResources().getColor(R.color.holo_red_dark));
        redDot.setBackground(dot);
        redDot.setVisibility(GONE);
        int dotSize = DensityUtil.dp2px(context, 8f);
        LayoutParams dotParams = new LayoutParams(dotSize, dotSize);
        dotParams.addRule(ALIGN_TOP, rightOneIcon.getId());
        dotParams.addRule(ALIGN_RIGHT, rightOneIcon.getId());
        dotParams.topMargin = padding;
        dotParams.rightMargin = padding - dotSize / 2;
        addView(redDot, dotParams);

        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setTextColor(getResources().getColor(R.color.textColorPrimary));
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        titleParams.leftMargin = titleParams.rightMargin = DensityUtil.dp2px(context, 56f);
        addView(titleText, titleParams);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) return;
        if (v == leftIcon) {
            listener.onLeftClick(v);
        } else {
            listener.onRightOneClick(v);
        }
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    public TitleView setLeftIcon(int icon) {
        setIcon(leftIcon, icon);
        return this;
    }

    public TitleView setTitleText(String text) {
        titleText.setText(text);
        return this;
    }

    public TitleView setTitleTextRes(int text) {
        return setTitleText(text == 0 ? "" : getResources().getString(text));
    }

    /**
     * 0 centres the title; any other value is used as its Gravity.
     */
    public TitleView setTitleAlign(int align) {
        titleText.setGravity(align == 0 ? Gravity.CENTER : align);
        return this;
    }

    /**
     * style is a Typeface style such as Typeface.BOLD.
     */
    public TitleView setTitleStyle(int style) {
        titleText.setTypeface(Typeface.DEFAULT, style);
        return this;
    }

    /**
     * An icon after the title text.
     */
    public TitleView setTitleIcon(int icon) {
        titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        return this;
    }

    public TitleView setTitleTextColor(int color) {
        titleText.setTextColor(color);
        return this;
    }

    public TitleView setRightOneIcon(int icon) {
        setIcon(rightOneIcon, icon);
        return this;
    }

    public TitleView setRightText(int text) {
        if (text == 0) {
            rightText.setVisibility(GONE);
        } else {
            rightText.setText(text);
            rightText.setVisibility(VISIBLE);
        }
        return this;
    }

    public TitleView setRightTextColor(int colorRes) {
        rightText.setTextColor(getResources().getColor(colorRes));
        return this;
    }

    public TitleView setRedDotVisible(boolean visible) {
        redDot.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public String getTitle() {
        return titleText.getText().toString();
    }

    public TitleView setTitleColor(int color) { return setTitleTextColor(color); }

    public TitleView setRightOneText(int text) { return setRightText(text); }

    public TitleView setRightOneTextColor(int colorRes) { return setRightTextColor(colorRes); }

    private void setIcon(ImageView view, int icon) {
        if (icon == 0) {
            view.setVisibility(GONE);
        } else {
            view.setImageResource(icon);
            view.setVisibility(VISIBLE);
        }
    }

    public interface OnTitleClickListener {
        void onLeftClick(View v);

        void onRightOneClick(View v);

        void onRightTwoClick(View v);
    }
}
