/*
 * Lays out every adapter item in one horizontal LinearLayout inside a scroll view and reports
 * scroll offsets to an optional callback. Items are built once per setAdapter call and are not
 * recycled, so the view shows the adapter's contents as they were at that moment.
 */
package com.ch.ddczj.module.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向列表: 适配器的每一项横向排成一行, 可左右滑动
 */
public class HorizontalListView extends HorizontalScrollView {

    private final LinearLayout container;
    private OnScrollCallBack onScrollCallBack;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Clears the old children first, so a second call replaces the row rather than appending to
     * it; each getView call gets a null convertView and builds a fresh view.
     */
    public void setAdapter(ListAdapter adapter) {
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            container.addView(adapter.getView(i, null, container));
        }
    }

    public void setOnScrollCallBack(OnScrollCallBack onScrollCallBack) {
        this.onScrollCallBack = onScrollCallBack;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollCallBack != null) {
            // dx is the signed change: scrolling from 100 to 120 gives dx 20, and going back to
            // 100 gives -20; l is boxed to match the Long parameter.
            onScrollCallBack.onScrolled((long) l, l - oldl);
        }
    }

    public interface OnScrollCallBack {
        /**
         * @param scrollX 已滑动的距离
         * @param dx      本次滑动的距离
         */
        void onScrolled(Long scrollX, int dx);
    }
}
