/*
 * Binds each MusicCategory to a list row by loading its logo into the cover view and setting the
 * name text. The logo address is a fixed host plus the item's logo path, with the default brand
 * image as a fallback. The listener is handed to the base adapter.
 */
package com.ch.ddczj.module.audio.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecyclerAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.module.audio.bean.MusicCategory;
import com.ch.ddczj.utils.ImageUtils;

import java.util.List;

/**
 * Music category adapter.
 */
public class MusicCategoryAdapter extends BaseRecyclerAdapter<MusicCategory> {

    public MusicCategoryAdapter(Context context, int layoutId, List<MusicCategory> categoryList, OnItemClickListener<MusicCategory> listener) {
        super(context, layoutId, categoryList, listener);
    }

    @Override
    public void bindItemView(BaseViewHolder holder, MusicCategory item, int position) {
        // The base binding runs first, and then this row's cover and name are set.
        super.bindItemView(holder, item, position);

        ImageUtils.loadImage(context, "https://www.app.example" + item.getLogopic(), (ImageView) holder.findViewCached(R.id.iv_cover), R.mipmap.ic_brand_default, true);
        holder.setText(R.id.tv_name, item.getName());
    }
}
