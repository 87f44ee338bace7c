/*
 * Binds news rows for a plain recycler adapter: a rounded cover image, title, author and click
 * count. A type label's text, color and enabled state all switch on whether the news type is 1.
 */
package com.ch.ddczj.module.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecyclerAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.module.home.bean.News;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ImageUtils;

import java.util.List;

public class NewsAdapter extends BaseRecyclerAdapter<News> {

    /**
     * Cover corner radius of 7 dp in pixels, computed only after the superclass constructor has
     * returned and context is available to read.
     */
    private int imageRadius = DensityUtil.dip2px(context, 7);

    public NewsAdapter(Context context, int layoutId, List<News> data, BaseRecyclerAdapter.OnItemClickListener<News> listener) {
        super(context, layoutId, data, listener);
    }

    @Override public void bindItemView(BaseViewHolder viewHolder, News data, int position) {
        super.bindItemView(viewHolder, data, position);
        ImageUtils.loadRoundedImage(context, "https://www.storefront.example" + data.getPic(),
                (ImageView) viewHolder.findViewCached(R.id.iv_cover), imageRadius, R.mipmap.ic_product_pic_default);
        viewHolder.setText(R.id.tv_title, data.getTitle());
        TextView tvType = (TextView) viewHolder.findViewCached(R.id.tv_type);
        // Type 1 gets the first label and the primary color. Every other type value, including 0
        // or unexpected codes, gets the second label and the hint color.
        tvType.setText(data.getType() == 1 ? R.string.home_news_type_1 : R.string.home_news_type_2);
        tvType.setTextColor(context.getResources().getColor(
                data.getType() == 1 ? R.color.colorPrimary : R.color.editTextColorHint));
        // Enabled only for type 1, so any state-dependent styling on this view follows the same
        // split.
        tvType.setEnabled(data.getType() == 1);
        viewHolder.setText(R.id.tv_author, data.getAuthor());
        viewHolder.setText(R.id.tv_review, String.valueOf(data.getClicknum()));
    }
}
