/*
 * Lays out local videos as a three-column grid of square thumbnails with durations, and can give
 * position 0 over to a header view instead of a video. The constructor works out the cell size
 * once from the screen width. bindItemView then applies that size and the margins to each
 * thumbnail.
 */
package com.ch.ddczj.module.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecyclerAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.module.video.bean.LocalVideo;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ImageUtils;

import java.util.List;

/**
 * 本地视频适配器
 */
public class LocalVideoAdapter extends BaseRecyclerAdapter<LocalVideo> {

    private int itemWidth;
    private int itemHeight;
    /**
     * Gap between cells in pixels, 1dp converted for the screen density.
     */
    private int spacing;
    private boolean showHeader;

    public LocalVideoAdapter(Context context, int layoutId, List<LocalVideo> items,OnItemClickListener<LocalVideo> listener, boolean showHeader){
        super(context, layoutId, items, listener);
        spacing = DensityUtil.dp2px(context, 1F);
        // Three cells and two gaps fill the screen width: on a 1080px screen with a 3px gap, (1080
        // - 6) / 3 = 358px per cell, and integer division drops any remainder.
        itemWidth = (DensityUtil.getScreenWidth(context) - spacing * 2) / 3;
        // Cells are square.
        itemHeight = (itemWidth);
        this.showHeader = showHeader;
    }

    @Override
    public void bindItemView(BaseViewHolder viewHolder, LocalVideo item, int position) {
        super.bindItemView(viewHolder, item, position);
        ImageView ivThumb = (ImageView) viewHolder.findViewCached(R.id.iv_thumb);
        TextView tvDuration = (TextView) viewHolder.findViewCached(R.id.tv_duration);

        // With showHeader, the item at position 0 is not drawn as a video: its thumbnail and
        // duration are hidden and v_header is shown.
        if (position == 0 && showHeader) {
            ivThumb.setVisibility(View.GONE);
            tvDuration.setVisibility(View.GONE);
            viewHolder.findViewCached(R.id.v_header).setVisibility(View.VISIBLE);
        } else {
            // Views are recycled, so a holder that last showed the header must hide it and unhide
            // the thumbnail here.
            viewHolder.findViewCached(R.id.v_header).setVisibility(View.GONE);
            ivThumb.setVisibility(View.VISIBLE);
            // The thumbnail's existing FrameLayout params are reused and given the cell size;
            // every cell also gets a bottom gap of one spacing.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivThumb.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            // With a header, position 0 is the full-width header, so positions 3, 6, 9 and so on end
            // a row; without one, positions 2, 5, 8 and so on do. Those lose their right margin.
            params.setMargins(0, 0, (position + (showHeader ? 0 : 1)) % 3 == 0 ? 0 : spacing, spacing);// 第三、六...列无右边距
            ivThumb.setLayoutParams(params);

            ImageUtils.loadImage(context, item.getThumb(), ivThumb, R.mipmap.ic_music_cover_default, false);
            tvDuration.setText(item.getTime());
            // Duration is made visible again because the header branch hides it.
            tvDuration.setVisibility(View.VISIBLE);
        }
    }

}
