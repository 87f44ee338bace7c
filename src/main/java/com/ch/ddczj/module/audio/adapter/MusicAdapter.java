/*
 * Binds each Music item to a list row: a rounded cover image, title, singer, formatted duration,
 * favourite and use buttons, the play state, and an optional header on the first row. The
 * favourite and use views carry the item and its position as tags and send their clicks to the
 * adapter itself. The adapter first passes each click to the base adapter's onClick, then reads
 * the tags back and calls the matching MusicItemListener method.
 */
package com.ch.ddczj.module.audio.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecyclerAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.module.audio.bean.Music;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ImageUtils;
import com.ch.ddczj.utils.TimeUtils;

import java.util.List;

/**
 * Music info adapter.
 */
public class MusicAdapter extends BaseRecyclerAdapter<Music> {

    /**
     * Corner radius for the cover images, converted from 4dp to pixels once at construction.
     */
    private float iconSize;
    private boolean showHeader;

    public MusicAdapter(Context context, int layoutId, List<Music> musicList, MusicItemListener<Music> listener, boolean showHeader) {
        super(context, layoutId, musicList, listener);
        iconSize = DensityUtil.dp2px(context, 4.0F);
        this.showHeader = showHeader;
    }

    @Override
    public void bindItemView(BaseViewHolder holder, Music item, int position) {
        super.bindItemView(holder, item, position);

        // The cover address is built by appending the item's picture path to a fixed host.
        String iconUrl = new StringBuilder("https://www.app.example").append(item.getPic()).toString();
        ImageUtils.loadRoundedImage(context, iconUrl, (ImageView) holder.findViewCached(R.id.iv_cover), iconSize, R.mipmap.ic_brand_default);
        holder.setText(R.id.tv_name, item.getTitle());
        holder.setText(R.id.tv_singer, item.getSinger());
        holder.setText(R.id.tv_duration, TimeUtils.formatTime(item.getTimes()));
        View favouriteView = holder.findViewCached(R.id.iv_favourite);
        // The favourite icon is selected exactly when getFavor() is 1; a click passes add as the
        // opposite, so tapping a selected icon asks for removal.
        favouriteView.setSelected(item.getFavor() == 1);
        // The tags let one shared click handler find the row's item and position without a
        // separate listener for each row.
        favouriteView.setTag(R.id.tag_item_key, item);
        favouriteView.setTag(R.id.tag_item_position, position);
        favouriteView.setOnClickListener(this);

        View useView = holder.findViewCached(R.id.tv_use);
        // The use view is selected by the same favourite test as the favourite icon.
        useView.setSelected(item.getFavor() == 1);
        useView.setTag(R.id.tag_item_key, item);
        useView.setTag(R.id.tag_item_position, position);
        useView.setOnClickListener(this);

        // The header shows only on position 0, and only when showHeader was true at construction.
        holder.findViewCached(R.id.v_header).setVisibility(position == 0 && showHeader ? View.VISIBLE : View.GONE);
        holder.findViewCached(R.id.iv_play).setSelected(item.isPlaying());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.iv_favourite:
                if (null != listener) {
                    // The position tag holds the Integer set in bindItemView and is unboxed here.
                    Music item = (Music) view.getTag(R.id.tag_item_key);
                    ((MusicItemListener) listener).onItemFavourite((int) view.getTag(R.id.tag_item_position), item, item.getFavor() != 1);
                }
                break;
            case R.id.tv_use:
                if (null != listener) {
                    Music item = (Music) view.getTag(R.id.tag_item_key);
                    ((MusicItemListener) listener).onItemUse((int) view.getTag(R.id.tag_item_position), item);
                }
                break;
        }
    }

    /**
     * Adds favourite and use callbacks to the base item listener; MusicSearchActivity passes the
     * position field to toggleFavorite as its first argument.
     */
    public static abstract class MusicItemListener<T> implements OnItemClickListener<T> {

        protected int position;

        public abstract void onItemFavourite(int position, Music item, boolean add);

        public abstract void onItemUse(int position, Music item);
    }
}
