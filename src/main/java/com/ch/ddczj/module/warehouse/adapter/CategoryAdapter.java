/*
 * Binds category cells. Each cell's image is forced to a square of the size given by the caller.
 * The picture is loaded from the shop host joined with the item's relative path, and the category
 * name is shown. Clicks and item storage come from `PageableAdapter` with the listener passed in.
 */
package com.ch.ddczj.module.warehouse.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.module.warehouse.bean.Category;
import com.ch.ddczj.utils.ImageUtils;

import java.util.List;

public class CategoryAdapter extends PageableAdapter<Category> {

    /**
     * Pixel size used for both width and height of every cell's image; it is fixed when the
     * adapter is built.
     */
    private int itemWidth;

    public CategoryAdapter(int layoutResId, List<Category> items, Context context, int itemWidth,
                           BaseRecycleAdapter.OnItemClickListener<Category> listener) {
        super(layoutResId, items, context, listener);
        this.itemWidth = itemWidth;
    }

    @Override
    public void bindItemView(BaseViewHolder holder, Category item, int position) {
        super.bindItemView(holder, item, position);
        ImageView pic = (ImageView) holder.findViewCached(R.id.iv_pic);
        // The cast requires the image's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pic.getLayoutParams();
        params.width = itemWidth;
        params.height = itemWidth;
        pic.setLayoutParams(params);
        ImageUtils.loadImage(context, "https://www.shop.example" + item.getPic(), pic);
        holder.setText(R.id.tv_name, item.getName());
    }
}
