/*
 * Binds the same news content as the plain news list, but for a pageable adapter. Each row shows a
 * rounded cover from the item's picture path joined to a fixed base address, plus the title,
 * author, click count and a type label. All type-dependent styling keys on one check, type 1
 * against everything else.
 */
package com.ch.ddczj.module.home.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.module.home.bean.News;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ImageUtils;

import java.util.List;

public class NewsCardAdapter extends PageableAdapter<News> {

    /**
     * Seven dp in pixels for the cover corners. It reads context only after the superclass
     * constructor has returned.
     */
    private int imageRadius = DensityUtil.dip2px(context, 7);

    public NewsCardAdapter(@LayoutRes int itemLayoutRes, List<News> items, Context context, BaseRecycleAdapter.OnItemClickListener listener) {
        super(itemLayoutRes, items, context, listener);
    }

    @Override public void bindItemView(BaseViewHolder viewHolder, News item, int position) {
        super.bindItemView(viewHolder, item, position);
        ImageUtils.loadRoundedImage(context, "https://www.storefront.example" + item.getPic(),
                (ImageView) viewHolder.findViewCached(R.id.iv_cover), imageRadius, R.mipmap.ic_product_pic_default);
        viewHolder.setText(R.id.tv_title, item.getTitle());
        TextView tvType = (TextView) viewHolder.findViewCached(R.id.tv_type);
        // Any type other than 1 gets the second label, so an unexpected type value renders like
        // the second kind.
        tvType.setText(item.getType() == 1 ? R.string.home_news_type_1 : R.string.home_news_type_2);
        tvType.setTextColor(context.getResources().getColor(
                item.getType() == 1 ? R.color.colorPrimary : R.color.editTextColorHint));
        // The enabled state mirrors the label choice, so state-based styling on this view sees
        // only type 1 as enabled.
        tvType.setEnabled(item.getType() == 1);
        viewHolder.setText(R.id.tv_author, item.getAuthor());
        viewHolder.setText(R.id.tv_review, String.valueOf(item.getClicknum()));
    }
}
