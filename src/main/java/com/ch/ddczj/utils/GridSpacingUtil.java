/*
 * Window and layout adjustments. On Lollipop and later it makes the status bar transparent with
 * content drawn under it. It also sets equal left and right margins on each TabLayout tab. Its
 * RecyclerView decoration spreads the width left over by fixed-width grid items evenly between
 * columns and at both edges. The decoration computes one spacing value when created and splits it
 * per column in getItemOffsets.
 */
package com.ch.ddczj.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * 界面调整: 沉浸式状态栏, Tab间距, 网格列表间距
 */
public class GridSpacingUtil {

    /**
     * 状态栏透明, 内容延伸到状态栏下方(需在setContentView之前调用)
     */
    public static void adjustStatusBar(Activity activity) {
        // setStatusBarColor exists only from Lollipop, so older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag would draw a system scrim that overrides the transparent color
            // set below.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN lets content draw under the status bar; LAYOUT_STABLE keeps the
            // layout insets the same when system bars hide or show.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // setStatusBarColor has an effect only while the window draws the system bar
            // backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 设置每个Tab左右外边距(dp)
     */
    public static void setTabMargin(TabLayout tabLayout, int leftDp, int rightDp) {
        // The first child of TabLayout is its tab strip, with one view per tab; the cast to
        // LinearLayout params relies on that structure. Only tabs present at the time of the call
        // get margins.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        int left = DensityUtil.dp2px(tabLayout.getContext(), leftDp);
        int right = DensityUtil.dp2px(tabLayout.getContext(), rightDp);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            params.leftMargin = left;
            params.rightMargin = right;
            tabView.setLayoutParams(params);
        }
        tabStrip.requestLayout();
    }

    /**
     * 网格列表间距: 列表宽width(px)中放spanCount列宽itemWidthDp(dp)的item, 剩余宽度平均分到列间和两侧;
     * topDp/bottomDp为每个item上下的间距(dp)
     */
    public static RecyclerView.ItemDecoration createItemDecoration(Context context, int width, float itemWidthDp,
                                                                   final int spanCount, float topDp, float bottomDp) {
        // At density 2, width 1080 with three 160dp items uses 960px, leaving 120px for four gaps
        // of 30px. A negative remainder, when the items are wider than the list, is clamped to 0.
        final int spacing = Math.max(0, (width - spanCount * DensityUtil.dp2px(context, itemWidthDp)) / (spanCount + 1));
        final int top = DensityUtil.dp2px(context, topDp);
        final int bottom = DensityUtil.dp2px(context, bottomDp);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The column comes from the adapter position unless the view carries grid params.
                int column = parent.getChildAdapterPosition(view) % spanCount;
                if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
                    GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                    // Full-width rows (headers, footers) get no spacing; the others use their span index.
                    if (params.getSpanSize() == spanCount) {
                        return;
                    }
                    column = params.getSpanIndex();
                }
                // Edge gaps get the full spacing and neighbouring gaps sum to it. With spacing 30
                // and three columns, left/right are 30/10, 20/20 and 10/30, so the inner gaps are
                // 10 + 20 and 20 + 10.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                // Every item gets top and bottom, so two rows are separated by top + bottom.
                outRect.top = top;
                outRect.bottom = bottom;
            }
        };
    }

    /**
     * This alias and createSpacingDecoration pass their arguments unchanged to
     * createItemDecoration.
     */
    public static RecyclerView.ItemDecoration createDecoration(Context context, int width, float itemWidthDp,
                                                               int spanCount, float topDp, float bottomDp) {
        return createItemDecoration(context, width, itemWidthDp, spanCount, topDp, bottomDp);
    }

    public static RecyclerView.ItemDecoration createSpacingDecoration(Context context, int width, float itemWidthDp,
                                                                      int spanCount, float topDp, float bottomDp) {
        return createItemDecoration(context, width, itemWidthDp, spanCount, topDp, bottomDp);
    }
}
