/*
 * Shows a three-column brand grid. When a list has six or more brands, the grid starts as a
 * two-row preview that can expand to the full list. splitForCollapse builds two lists from the
 * input: a preview of the first five brands plus a null cell, and the full list padded with nulls
 * to whole rows. bindItemView draws real brands normally and leaves inner null cells blank. It
 * turns the final null cell into a toggle that switches between the two lists through the base
 * setItems.
 */
package com.ch.ddczj.module.category.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecyclerAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.module.category.bean.Brand;
import com.ch.ddczj.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter extends BaseRecyclerAdapter<Brand> {
    private static final int PREVIEW_ROWS = 2;
    private static final int COLUMN_COUNT = 3;

    /**
     * Both lists use null entries as placeholders, and the last entry of each is always null,
     * which becomes the toggle cell.
     */
    private List<Brand> collapsedBrands;
    private List<Brand> expandedBrands;

    /**
     * Set once a list has been split, and expanded records which of the two lists is shown.
     */
    private boolean collapsible = false;
    private boolean expanded = false;

    public BrandAdapter(Context context, @LayoutRes int itemLayoutResId, List<Brand> items, OnItemClickListener itemClickListener) {
        super(context, itemLayoutResId, items, itemClickListener);
        // When the list is split, the preview is added with addItems after the base constructor
        // runs.
        if (splitForCollapse(items)) {
            addItems(collapsedBrands);
        }
    }

    @Override
    public void setItems(List<Brand> items) {
        if (splitForCollapse(items)) {
            // A newly set list always starts as the collapsed preview.
            expanded = false;
            super.setItems(collapsedBrands);
        } else {
            super.setItems(items);
        }
    }

    @Override
    public void bindItemView(BaseViewHolder holder, Brand item, int position) {
        super.bindItemView(holder, item, position);
        ImageView ivBrand = (ImageView) holder.findViewCached(R.id.iv_brand);
        TextView tvBrand = (TextView) holder.findViewCached(R.id.tv_brand);
        // The divider shows only on the last COLUMN_COUNT positions, which is the final row when
        // the count is a multiple of three, as both split lists are. Example: with 9 cells,
        // positions 6 to 8 get it.
        holder.findViewCached(R.id.v_divider).setVisibility(position >= getDataSize() - COLUMN_COUNT ? View.VISIBLE : View.GONE);
        if (!collapsible || item != null) {
            ivBrand.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageUtils.loadImage(context, "https://www.productportal.example" + item.getLogopic(), ivBrand, R.mipmap.ic_brand_default, false);
            tvBrand.setText(item.getBrandname());
            holder.itemView.setBackgroundResource(R.drawable.selector_list_item_transparent);
            holder.itemView.setOnClickListener(this);
        } else {
            // Null cells before the last one are blank padding, with no background and no click.
            if (position != getDataSize() - 1) {
                ivBrand.setImageResource(0);
                tvBrand.setText(null);
                holder.itemView.setBackgroundResource(0);
                holder.itemView.setOnClickListener(null);
            } else {
                ivBrand.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ivBrand.setImageResource(expanded ? R.mipmap.ic_category_brand_collapse : R.mipmap.ic_category_brand_expand);
                tvBrand.setText(expanded ? R.string.category_products_list_collapse : R.string.category_products_list_expand);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!expanded) {
                            expanded = true;
                            BrandAdapter.super.setItems(expandedBrands);
                        } else {
                            expanded = false;
                            BrandAdapter.super.setItems(collapsedBrands);
                        }
                    }
                });
                holder.itemView.setBackgroundResource(R.drawable.selector_list_item_transparent);
            }
        }
    }

    private boolean splitForCollapse(List<Brand> items) {
        // The threshold is PREVIEW_ROWS * COLUMN_COUNT - 1 = 5, so lists of six or more brands are
        // split.
        if (items != null && items.size() > PREVIEW_ROWS * COLUMN_COUNT - 1) {
            expandedBrands = new ArrayList<>(items);
            // 如果有剩余空格，全部填充完整
            int remainderCount = COLUMN_COUNT - expandedBrands.size() % COLUMN_COUNT;
            for (int i = 0; i < remainderCount; i++) {
                expandedBrands.add(null);
            }

            // The preview keeps the first five brands plus a null last cell, which fills exactly
            // two rows of three.
            collapsedBrands = new ArrayList<>(items.subList(0, PREVIEW_ROWS * COLUMN_COUNT - 1));
            collapsedBrands.add(null);

            collapsible = true;
            return true;
        } else {
            return false;
        }
    }
}
