/*
 * Binds area rows in a paged list: a rounded logo from the server base address plus the area's
 * logo path, falling back to the community placeholder, and the area name. It reuses the
 * organization row's view ids, and the title is centered on every bind.
 */
package com.ch.ddczj.module.community.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.module.community.bean.TrackArea;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ImageUtils;

import java.util.List;

/**
 * 区域列表适配器
 */
public class TrackAreaAdapter extends PageableAdapter<TrackArea> {
    private float imageRadius;

    public TrackAreaAdapter(@LayoutRes int layoutResId, List<TrackArea> items, Context context, BaseRecycleAdapter.OnItemClickListener<TrackArea> listener) {
        super(layoutResId, items, context, listener);
        // 5 dp corner radius, converted to pixels once.
        imageRadius = DensityUtil.dpToPx(context, 5F);
    }

    @Override
    public void bindItemView(BaseViewHolder holder, TrackArea item, int pos) {
        super.bindItemView(holder, item, pos);
        ImageUtils.loadRoundedImage(context, "https://www.app.example" + item.getLogopic(),
                (ImageView) holder.findViewCached(R.id.iv_organization), imageRadius, R.mipmap.ic_community_default);
        TextView titleView = (TextView) holder.findViewCached(R.id.tv_organization);
        titleView.setText(item.getName());
        titleView.setGravity(Gravity.CENTER);
    }
}
