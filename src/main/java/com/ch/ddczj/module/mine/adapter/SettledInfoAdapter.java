/*
 * Binds settlement application records, showing a name, area, contact and review-status icon for
 * each.
 */
package com.ch.ddczj.module.mine.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.module.warehouse.bean.SettledInfo;

import java.util.List;

public class SettledInfoAdapter extends PageableAdapter<SettledInfo> {

    public SettledInfoAdapter(int layoutId, List<SettledInfo> list, Context context, BaseRecycleAdapter.OnItemClickListener<SettledInfo> listener) {
        super(layoutId, list, context, listener);
    }

    @Override
    public void convert(BaseViewHolder holder, SettledInfo item, int position) {
        super.convert(holder, item, position);
        // For type 3 the record's own name is shown when it is non-empty. Every other case,
        // including type 3 with an empty name, falls back to the unit.
        holder.setText(R.id.tv_name, item.getType() == 3 && !TextUtils.isEmpty(item.getName()) ? item.getName() : item.getUnit());
        holder.setText(R.id.tv_area, item.getArea());
        holder.setText(R.id.tv_contact, item.getContact());
        // Check state 2 shows the waiting icon, 1 the passed icon, and any other value the denied
        // icon.
        holder.setImageRes(R.id.iv_state, item.getCheckstate() == 2 ? R.mipmap.ic_mine_settle_waiting : item.getCheckstate() == 1 ? R.mipmap.ic_mine_settle_passed : R.mipmap.ic_mine_settle_denied);
    }

}
