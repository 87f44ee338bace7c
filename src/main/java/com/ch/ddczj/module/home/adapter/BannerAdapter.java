/*
 * Binds pager pages for banners. Each page view is an ImageView loaded from the banner's picture
 * path joined to a fixed base address, and it becomes clickable only when the banner carries
 * content.
 */
package com.ch.ddczj.module.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BasePagerAdapter;
import com.ch.ddczj.module.home.bean.Banner;
import com.ch.ddczj.utils.ImageUtils;

import java.util.List;

public class BannerAdapter extends BasePagerAdapter<Banner> {
    public BannerAdapter(List<Banner> data, int layoutId, BasePagerAdapter.OnItemClickListener<Banner> listener) {
        super(data, layoutId, listener);
    }

    @Override public void bindPageView(View convertView, Banner data, int position) {
        super.bindPageView(convertView, data, position);
        ImageUtils.loadImage(convertView.getContext(), "https://www.storefront.example" + data.getPic(),
                (ImageView) convertView, R.mipmap.ic_product_pic_default, true);
        // The listener is the adapter itself. Clearing it when there is no content stops a view
        // that was bound earlier to a clickable banner from staying clickable.
        if (!TextUtils.isEmpty(data.getContent())) {
            convertView.setOnClickListener(this);
        } else {
            convertView.setOnClickListener(null);
        }
    }
}
