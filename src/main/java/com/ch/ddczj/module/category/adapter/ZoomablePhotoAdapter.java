/*
 * Pager adapter for photo URLs. Each page loads its image with a placeholder. When the page view
 * is a PhotoView, zooming follows the zoomable flag and taps go through onPhotoTap to the item
 * click listener. Pages that are plain image views are only loaded.
 */
package com.ch.ddczj.module.category.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BasePagerAdapter;
import com.ch.ddczj.base.ui.widget.photoview.OnPhotoTapListener;
import com.ch.ddczj.base.ui.widget.photoview.PhotoView;
import com.ch.ddczj.utils.ImageUtils;

import java.util.List;

public class ZoomablePhotoAdapter extends BasePagerAdapter<String> implements OnPhotoTapListener {
    /**
     * Off unless the four-argument constructor turns it on. The three-argument constructor, used
     * by ProductDetailsActivity, leaves it off.
     */
    boolean zoomable = false;

    public ZoomablePhotoAdapter(List<String> datas, int itemResId, OnItemClickListener<String> onItemClickListener) {
        super(datas, itemResId, onItemClickListener);
    }

    public ZoomablePhotoAdapter(List<String> datas, int itemResId, boolean zoomable, OnItemClickListener<String> onItemClickListener) {
        super(datas, itemResId, onItemClickListener);
        this.zoomable = zoomable;
    }

    @Override
    public void bindPageView(View parent, String photo, int position) {
        super.bindPageView(parent, photo, position);
        // A page view that is not a PhotoView is still cast to ImageView, so the root of the item
        // layout must be an image view.
        if (parent instanceof PhotoView) {
            PhotoView photoView = (PhotoView) parent;
            photoView.setZoomable(zoomable);
            ImageUtils.loadImage(parent.getContext(), photo, (ImageView) parent,
                    R.mipmap.ic_product_pic_default, false);
            // The adapter itself is the tap listener, so one instance serves every page.
            photoView.setOnPhotoTapListener(this);
        } else {
            ImageUtils.loadImage(parent.getContext(), photo, (ImageView) parent,
                    R.mipmap.ic_product_pic_default, false);
        }
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        // The item and the position come from tags on the tapped view. The position tag is unboxed
        // to int, so it must be set on every page.
        if (listener != null) {
            listener.onItemClick(view.getTag(R.id.tag_item_key), (int) view.getTag(R.id.tag_item_position));
        }
    }
}
