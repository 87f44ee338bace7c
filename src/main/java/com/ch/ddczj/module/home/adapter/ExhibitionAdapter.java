/*
 * Binds exhibition cards in a pageable list. Each row gets a rounded cover image loaded from the
 * item's picture path joined to a fixed base address, plus the title, time description, address
 * and click count as text.
 */
package com.ch.ddczj.module.home.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.module.home.bean.Exhibition;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ImageUtils;

import java.util.List;

public class ExhibitionAdapter extends PageableAdapter<Exhibition> {

    /**
     * Seven dp converted to pixels. Field initializers run after the superclass constructor
     * returns, so this reads context as that constructor left it.
     */
    private int imageRadius = DensityUtil.dip2px(context, 7);

    public ExhibitionAdapter(@LayoutRes int itemLayoutRes, List<Exhibition> items, Context context, BaseRecycleAdapter.OnItemClickListener listener) {
        super(itemLayoutRes, items, context, listener);
    }

    @Override public void bindItemView(BaseViewHolder viewHolder, Exhibition item, int position) {
        super.bindItemView(viewHolder, item, position);
        ImageUtils.loadRoundedImage(context, "https://www.storefront.example" + item.getPic(),
                (ImageView) viewHolder.findViewCached(R.id.iv_cover), imageRadius, R.mipmap.ic_product_pic_default);
        viewHolder.setText(R.id.tv_name, item.getTitle());
        viewHolder.setText(R.id.tv_time, item.getTimedes());
        viewHolder.setText(R.id.tv_address, item.getAddress());
        // The int click count is turned into its decimal text before display.
        viewHolder.setText(R.id.tv_review, String.valueOf(item.getClicknum()));
    }
}
