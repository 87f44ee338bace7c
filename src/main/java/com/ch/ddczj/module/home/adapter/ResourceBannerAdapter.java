/*
 * Pager adapter whose pages are drawable resource ids rather than fetched banners. Each page view
 * is an ImageView filled from the resource with a fallback image, and no click listener is passed
 * to the superclass.
 */
package com.ch.ddczj.module.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BasePagerAdapter;
import com.ch.ddczj.utils.ImageUtils;

import java.util.List;

public class ResourceBannerAdapter extends BasePagerAdapter<Integer> {
    public ResourceBannerAdapter(List<Integer> data, int layoutId) {
        super(data, layoutId);
    }

    @Override public void bindPageView(View convertView, Integer data, int position) {
        super.bindPageView(convertView, data, position);
        ImageUtils.loadResourceImage(convertView.getContext(), data.intValue(),
                (ImageView) convertView, R.mipmap.ic_product_pic_default, true);
    }
}
