/*
 * Binds product rows in a pageable list. Each row shows the brand and the name, plus a rounded
 * thumbnail of the product's first photo.
 */
package com.ch.ddczj.module.category.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.module.category.bean.Product;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ImageUtils;

import java.util.List;

public class ProductAdapter extends PageableAdapter<Product> {
    /**
     * 4dp converted to pixels once for the device density, then passed to loadRoundedImage for
     * every row.
     */
    private int thumbSize;

    public ProductAdapter(@LayoutRes int itemResId, List<Product> datas, Context context, BaseRecycleAdapter.OnItemClickListener onItemClickListener) {
        super(itemResId, datas, context, onItemClickListener);

        thumbSize = DensityUtil.dip2px(context, 4.0F);
    }

    @Override
    public void bindItemView(BaseViewHolder holder, Product product, int position) {
        super.bindItemView(holder, product, position);
        ((TextView) holder.findViewCached(R.id.tv_product)).setText(String.format("%s %s", product.getBrandname(), product.getName()));
        // Only the first photo path is used, with the site host in front, so each product's
        // piclist must be non-empty.
        ImageUtils.loadRoundedImage(context, "https://www.productportal.example" + product.getPiclist().get(0),
                (ImageView) holder.findViewCached(R.id.iv_product), thumbSize, R.mipmap.ic_product_thumb_default, false);
    }
}
