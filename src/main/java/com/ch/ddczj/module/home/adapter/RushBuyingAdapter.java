/*
 * Lists rush-buying products with a per-second countdown. The constructor starts a handler loop
 * that lowers each item's remaining duration by one, never below zero, and rebinds the list when
 * the RecyclerView is idle. bindItemView shows the item's full price, the remaining time and a buy
 * button that is disabled at zero. The loop reposts itself until stopTimer removes it.
 */
package com.ch.ddczj.module.home.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.module.home.bean.ActivityProduct;
import com.ch.ddczj.utils.ImageUtils;
import com.ch.ddczj.utils.TimeUtils;

import java.util.List;
import java.util.Locale;

public class RushBuyingAdapter extends PageableAdapter<ActivityProduct> {

    /**
     * Bound to the Looper of the thread that builds the adapter, where every tick then runs.
     */
    private Handler handler = new Handler();
    // counts every product's remaining time down once a second
    private Runnable refreshTask = new Runnable() {
        @Override public void run() {
            List<ActivityProduct> list = getItems();
            if (list != null && list.size() > 0) {
                for (ActivityProduct product : list) {
                    // Clamping at 0 means an expired item keeps showing zero time left instead of
                    // counting negative.
                    long duration = Math.max(product.getDuration() - 1, 0);
                    product.setDuration(duration);
                }
                // 0: scroll state idle
                if (!getRecyclerView().isComputingLayout() && getRecyclerView().getScrollState() == 0) {
                    notifyDataSetChanged();
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    public RushBuyingAdapter(int resource, List<ActivityProduct> items, Context context, BaseRecycleAdapter.OnItemClickListener<ActivityProduct> listener) {
        super(resource, items, context, listener);
        startTimer();
    }

    @Override public void bindItemView(BaseViewHolder viewHolder, ActivityProduct item, int position) {
        super.bindItemView(viewHolder, item, position);
        // Set on every bind because RecyclerView reuses row views.
        viewHolder.setImageRes(R.id.iv_tag, R.mipmap.ic_rush_buying_tag);
        if (item.getPiclist() != null && item.getPiclist().size() > 0) {
            ImageUtils.loadImage(context, "https://www.storefront.example" + item.getPiclist().get(0),
                    (ImageView) viewHolder.findViewCached(R.id.iv_thumb), R.mipmap.ic_brand_default, false);
        } else {
            ImageUtils.loadResourceImage(context, R.mipmap.ic_brand_default,
                    (ImageView) viewHolder.findViewCached(R.id.iv_thumb), R.mipmap.ic_brand_default, false);
        }
        viewHolder.setText(R.id.tv_name, item.getName());
        TextView tvPrice = (TextView) viewHolder.findViewCached(R.id.tv_price);
        TextView tvPriceDecimal = (TextView) viewHolder.findViewCached(R.id.tv_price_decimal);
        // Uses the item's price and splits the formatted text at the dot. A fraction of "00" hides
        // the decimal view; anything else is shown with its leading dot.
        String[] input = String.format(Locale.US, context.getString(R.string.rmb2), item.getPrice()).split("\\.");
        tvPrice.setText(input[0]);
        if (Integer.parseInt(input[1]) != 0) {
            tvPriceDecimal.setText("." + input[1]);
            tvPriceDecimal.setVisibility(View.VISIBLE);
        } else {
            tvPriceDecimal.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the space taken by the deposit icon and minimum count,
        // so the row layout stays the same.
        viewHolder.findViewCached(R.id.tv_deposit_icon).setVisibility(View.INVISIBLE);
        viewHolder.findViewCached(R.id.tv_minimum).setVisibility(View.INVISIBLE);
        viewHolder.setText(R.id.tv_time, "剩余:  " + TimeUtils.formatDuration(item.getDuration()));
        viewHolder.setTextRes(R.id.tv_buy, R.string.home_rush_buying_now);
        // Buying is enabled only while duration is above 0.
        viewHolder.findViewCached(R.id.tv_buy).setEnabled(item.getDuration() > 0);
    }

    public void startTimer() {
        if (handler != null && refreshTask != null) {
            // Posts the first tick one second out; a second call would start a parallel chain.
            handler.postDelayed(refreshTask, 1000);
        }
    }

    public void stopTimer() {
        if (handler != null && refreshTask != null) {
            // Removes every pending tick of refreshTask.
            handler.removeCallbacks(refreshTask);
        }
    }
}
