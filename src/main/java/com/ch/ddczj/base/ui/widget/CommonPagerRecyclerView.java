package com.ch.ddczj.base.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ch.ddczj.base.ui.adapter.BaseRecyclerAdapter;
import com.ch.ddczj.utils.DensityUtil;

/**
 * Pull-to-refresh list of a BaseRecyclerAdapter with an empty view (icon over a text) shown while
 * the adapter has no items. Setters chain: withLayoutManager(..).withAdapter(..)...
 * <p>
 * A pull calls onRefresh; scrolling stopped at the last item calls onLoadMore unless the adapter's
 * state flag says a load is running; scrolling stopped calls onPageSelected with the first fully
 * visible position (-1 if none). Any change of the adapter's data ends the refresh and calls
 * onStateChanged(isEmpty).
 */
public class CommonPagerRecyclerView extends SwipeRefreshLayout {
    private RecyclerView recyclerView;
    private TextView emptyView;
    private BaseRecyclerAdapter adapter;
    private OnPagerListener listener;
    private int emptyTextRes;
    private int dividerHeight;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            setRefreshing(false);
            boolean isEmpty = adapter.getItemCount() == 0;
            emptyView.setVisibility(isEmpty ? VISIBLE : GONE);
            if (listener != null) listener.onStateChanged(isEmpty);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public CommonPagerRecyclerView(Context context) {
        this(context, null);
    }

    public CommonPagerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout content = new FrameLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, dividerHeight);
            }
        });
        content.addView(recyclerView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setCompoundDrawablePadding(DensityUtil.dp2px(context, 10f));
        emptyView.setVisibility(GONE);
        content.addView(emptyView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh puts back the empty text in place of an earlier error message.
                if (emptyTextRes != 0) emptyView.setText(emptyTextRes);
                if (listener != null) listener.onRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE || listener == null
                        || !(view.getLayoutManager() instanceof LinearLayoutManager)) return;
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                listener.onPageSelected(manager.findFirstCompletelyVisibleItemPosition());
                int last = manager.findLastVisibleItemPosition();
                if (adapter != null && !adapter.isStateFlag() && last >= 0 && last == adapter.getItemCount() - 1) {
                    listener.onLoadMore(last);
                }
            }
        });
    }

    /**
     * The list, not the frame around it, decides whether a pull scrolls up or refreshes.
     */
    @Override
    public boolean canChildScrollUp() {
        return recyclerView.canScrollVertically(-1);
    }

    public CommonPagerRecyclerView withLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        return this;
    }

    public CommonPagerRecyclerView withAdapter(BaseRecyclerAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(dataObserver);
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(dataObserver);
        recyclerView.setAdapter(adapter);
        emptyView.setVisibility(adapter.getItemCount() == 0 ? VISIBLE : GONE);
        return this;
    }

    public CommonPagerRecyclerView withEmptyImage(int iconRes) {
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        return this;
    }

    public CommonPagerRecyclerView withEmptyText(int textRes) {
        emptyTextRes = textRes;
        emptyView.setText(textRes);
        return this;
    }

    public CommonPagerRecyclerView withEmptyTextColor(int colorRes) {
        emptyView.setTextColor(getResources().getColor(colorRes));
        return this;
    }

    /**
     * Space in pixels below each item.
     */
    public CommonPagerRecyclerView withDividerHeight(int height) {
        dividerHeight = height;
        recyclerView.invalidateItemDecorations();
        return this;
    }

    public CommonPagerRecyclerView withPagerListener(OnPagerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows message in the empty view's place and ends a running refresh.
     */
    public void showError(String message) {
        setRefreshing(false);
        emptyView.setText(message);
        emptyView.setVisibility(VISIBLE);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public CommonPagerRecyclerView setLayoutManager(RecyclerView.LayoutManager layoutManager) { return withLayoutManager(layoutManager); }

    public CommonPagerRecyclerView setAdapter(BaseRecyclerAdapter adapter) { return withAdapter(adapter); }

    public CommonPagerRecyclerView setEmptyImage(int iconRes) { return withEmptyImage(iconRes); }

    public CommonPagerRecyclerView withIconRes(int iconRes) { return withEmptyImage(iconRes); }

    public CommonPagerRecyclerView setEmptyText(int textRes) { return withEmptyText(textRes); }

    public CommonPagerRecyclerView withTextRes(int textRes) { return withEmptyText(textRes); }

    public CommonPagerRecyclerView setEmptyTextColor(int colorRes) { return withEmptyTextColor(colorRes); }

    public CommonPagerRecyclerView withColorRes(int colorRes) { return withEmptyTextColor(colorRes); }

    public CommonPagerRecyclerView withListener(OnPagerListener listener) { return withPagerListener(listener); }

    public CommonPagerRecyclerView setPagerListener(OnPagerListener listener) { return withPagerListener(listener); }

    public CommonPagerRecyclerView setOnPagerListener(OnPagerListener listener) { return withPagerListener(listener); }

    public void showText(String message) { showError(message); }

    public void showEmptyMessage(String message) { showError(message); }

    public interface OnPagerListener {
        void onRefresh();

        /**
         * position is the last visible item.
         */
        void onLoadMore(int position);

        void onPageSelected(int position);

        void onStateChanged(boolean isEmpty);
    }
}
