/*
 * Binds organization rows in a paged list: a rounded logo loaded from the server base address plus
 * the item's picture path, with a community placeholder, and the title. Item clicks are handled
 * through the listener given to PageableAdapter.
 */
package com.ch.ddczj.module.community.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.module.community.bean.Organization;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ImageUtils;

import java.util.List;

/**
 * 组织适配器
 */
public class OrganizationAdapter extends PageableAdapter<Organization> {
    private float imageRadius;

    public OrganizationAdapter(@LayoutRes int layoutResId, List<Organization> items, Context context, BaseRecycleAdapter.OnItemClickListener listener) {
        super(layoutResId, items, context, listener);
        // Radius of 5 dp in pixels, computed once for all rows.
        imageRadius = DensityUtil.dpToPx(context, 5F);
    }

    @Override
    public void bindItemView(BaseViewHolder holder, Organization item, int pos) {
        super.bindItemView(holder, item, pos);
        ImageUtils.loadRoundedImage(context, "https://www.app.example" + item.getPic(),
                (ImageView) holder.findViewCached(R.id.iv_organization), imageRadius, R.mipmap.ic_community_default);
        TextView titleView = (TextView) holder.findViewCached(R.id.tv_organization);
        titleView.setText(item.getTitle());
    }
}
