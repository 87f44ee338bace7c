/*
 * Binds product result rows. Each row shows the first picture, the name, the minimum price with a
 * yuan sign, the monthly sales count, and the province joined to the city. Item storage and clicks
 * come from `PageableAdapter` with the caller's listener.
 */
package com.ch.ddczj.module.warehouse.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.module.warehouse.bean.WarehouseProduct;
import com.ch.ddczj.utils.ImageUtils;

import java.util.List;

public class WarehouseProductAdapter extends PageableAdapter<WarehouseProduct> {

    public WarehouseProductAdapter(int layoutResId, List<WarehouseProduct> items, Context context, BaseRecycleAdapter.OnItemClickListener<WarehouseProduct> listener) {
        super(layoutResId, items, context, listener);
    }

    @Override
    public void bindItemView(BaseViewHolder holder, WarehouseProduct item, int position) {
        super.bindItemView(holder, item, position);
        // Only the first picture is used. With a null or empty list, a null URL is still passed to
        // the loader rather than skipping the call, so the image view is rebound for this row
        // either way.
        if (item.getPiclist() != null && item.getPiclist().size() > 0) {
            ImageUtils.loadImage(context, "https://www.shop.example" + item.getPiclist().get(0),
                    (ImageView) holder.findViewCached(R.id.iv_pic));
        } else {
            ImageUtils.loadImage(context, null,
                    (ImageView) holder.findViewCached(R.id.iv_pic));
        }
        holder.setText(R.id.tv_name, item.getName());
        // The price and sales labels are built by string concatenation. A minimum price of 12.5
        // shows "¥12.5", and 30 monthly sales show "月销30" (monthly sales 30).
        holder.setText(R.id.tv_price, "¥" + item.getMinprice());
        holder.setText(R.id.tv_month, "月销" + item.getMonthnum());
        // Province and city are joined with no separator; a null part is printed as the text
        // "null".
        holder.setText(R.id.tv_area, item.getProvince() + item.getCity());
    }
}
