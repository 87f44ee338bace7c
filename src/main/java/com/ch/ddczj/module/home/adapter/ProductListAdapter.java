/*
 * Binds activity products of mixed kinds in one list. The product's type picks which price field
 * is shown, the action label and the corner tag image.
 */
package com.ch.ddczj.module.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecyclerAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.module.home.bean.ActivityProduct;
import com.ch.ddczj.utils.ImageUtils;

import java.util.List;

public class ProductListAdapter extends BaseRecyclerAdapter<ActivityProduct> {

    public ProductListAdapter(Context context, int layoutId, List<ActivityProduct> data, BaseRecyclerAdapter.OnItemClickListener<ActivityProduct> listener) {
        super(context, layoutId, data, listener);
    }

    @Override public void bindItemView(BaseViewHolder viewHolder, ActivityProduct data, int position) {
        super.bindItemView(viewHolder, data, position);
        // Only the first picture is used. With no pictures at all, the bundled default brand image
        // is loaded instead.
        if (data.getPiclist() != null && data.getPiclist().size() > 0) {
            ImageUtils.loadImage(context, "https://www.storefront.example" + data.getPiclist().get(0),
                    (ImageView) viewHolder.findViewCached(R.id.iv_product), R.mipmap.ic_brand_default, true);
        } else {
            // This overload is called without a separate placeholder argument.
            ImageUtils.loadResourceImage(context, R.mipmap.ic_brand_default,
                    (ImageView) viewHolder.findViewCached(R.id.iv_product), true);
        }
        viewHolder.setText(R.id.tv_product, data.getName());
        // Type 0 shows price; every other type shows minprice.
        viewHolder.setText(R.id.tv_price, String.format(
                context.getString(R.string.rmb), data.getType() == 0 ? data.getPrice() : data.getMinprice()));
        // Three-way choice: 0 gets the rush-buying label, 1 the group-buying label, and any other
        // value, such as 2, the support label. The tag image below follows the same mapping.
        viewHolder.setTextRes(R.id.tv_go, data.getType() == 0
                ? R.string.home_rush_buying_now
                : data.getType() == 1 ? R.string.home_group_buying_now : R.string.home_to_support
        );
        viewHolder.setImageRes(R.id.iv_tag, data.getType() == 0
                ? R.mipmap.ic_rush_buying_tag
                : data.getType() == 1 ? R.mipmap.ic_group_buying_tag : R.mipmap.ic_crowd_funding_tag
        );
    }
}
