/*
 * Lists crowd-funding products with a live countdown, price, goal and funding progress. The
 * constructor starts a handler loop that lowers each product's remaining duration by one every
 * second, floored at zero, and rebinds the list when the RecyclerView is idle. bindItemView then
 * renders the current values and disables the support button once time runs out. stopTimer removes
 * the pending tick, which otherwise reposts itself indefinitely.
 */
package com.ch.ddczj.module.home.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ch.ddczj.R;
import com.ch.ddczj.ThisApp;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.module.home.bean.ActivityProduct;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ImageUtils;
import com.ch.ddczj.utils.TimeUtils;

import java.util.List;
import java.util.Locale;

public class CrowdFundingAdapter extends PageableAdapter<ActivityProduct> {
    /**
     * Created on the Looper of the thread that builds the adapter, so every tick runs on that
     * thread.
     */
    private Handler handler = new Handler();
    // counts every product's remaining time down once a second
    private Runnable refreshTask = new Runnable() {
        @Override public void run() {
            List<ActivityProduct> list = getItems();
            if (list != null && list.size() > 0) {
                for (ActivityProduct product : list) {
                    // Example: 3 becomes 2, 1, 0 and then stays 0, never going negative.
                    long duration = Math.max(product.getDuration() - 1, 0);
                    product.setDuration(duration);
                }
                // 0: scroll state idle
                if (!getRecyclerView().isComputingLayout() && getRecyclerView().getScrollState() == 0) {
                    notifyDataSetChanged();
                }
            }
            // Reposting from inside run keeps the loop alive whether or not the list was empty.
            handler.postDelayed(this, 1000);
        }
    };

    private float radiusPx = DensityUtil.dip2px(ThisApp.getInstance(), 8);

    public CrowdFundingAdapter(int resource, List<ActivityProduct> items, Context context, BaseRecycleAdapter.OnItemClickListener<ActivityProduct> listener) {
        super(resource, items, context, listener);
        startTimer();
    }

    @Override public void bindItemView(BaseViewHolder viewHolder, ActivityProduct item, int position) {
        super.bindItemView(viewHolder, item, position);
        if (item.getPiclist() != null && item.getPiclist().size() > 0) {
            ImageUtils.loadImage(context, "https://www.storefront.example" + item.getPiclist().get(0),
                    (ImageView) viewHolder.findViewCached(R.id.iv_thumb), R.mipmap.ic_brand_default, false);
        } else {
            ImageUtils.loadResourceImage(context, R.mipmap.ic_brand_default,
                    (ImageView) viewHolder.findViewCached(R.id.iv_thumb), R.mipmap.ic_brand_default, false);
        }
        viewHolder.setText(R.id.tv_name, item.getName());
        // Splits the formatted price at the dot: the part before goes to the large price view and
        // the part after is the decimal. For example, a fraction of "00" parses to 0 and hides the
        // decimal view, while "50" shows ".50".
        String[] input = String.format(Locale.US, context.getString(R.string.rmb2), item.getMinprice()).split("\\.");
        viewHolder.setText(R.id.tv_price, input[0]);
        if (Integer.parseInt(input[1]) != 0) {
            viewHolder.setText(R.id.tv_price_decimal, "." + input[1]);
            viewHolder.findViewCached(R.id.tv_price_decimal).setVisibility(View.VISIBLE);
        } else {
            viewHolder.findViewCached(R.id.tv_price_decimal).setVisibility(View.GONE);
        }
        viewHolder.setText(R.id.tv_goal, String.format(context.getString(R.string.crowd_funding_goal), item.getMinnum()));
        ProgressBar progressBar = (ProgressBar) viewHolder.findViewCached(R.id.pb_progress);
        progressBar.setMax(item.getMinnum());
        progressBar.setProgress(item.getPronum());
        // Percent funded as a float: 30 supporters toward a goal of 120 gives 30/120*100 = 25.0.
        viewHolder.setText(R.id.tv_progress, String.format(context.getString(R.string.percent), (float) item.getPronum() / item.getMinnum() * 100));
        viewHolder.setText(R.id.tv_time, "剩余:  " + TimeUtils.formatDuration(item.getDuration()));
        // Support is possible only while some time remains; a duration of 0 disables it.
        viewHolder.findViewCached(R.id.tv_support).setEnabled(item.getDuration() > 0);
    }

    public void startTimer() {
        if (handler != null && refreshTask != null) {
            // Each call starts another tick chain, and the constructor already makes one call.
            handler.postDelayed(refreshTask, 1000);
        }
    }

    public void stopTimer() {
        if (handler != null && refreshTask != null) {
            // removeCallbacks drops every pending post of refreshTask, which ends the countdown.
            handler.removeCallbacks(refreshTask);
        }
    }
}
