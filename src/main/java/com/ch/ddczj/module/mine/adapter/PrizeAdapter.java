/*
 * Binds prize records into a paged list, showing each prize's name, creation time and invitation
 * count.
 */
package com.ch.ddczj.module.mine.adapter;

import android.content.Context;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.module.mine.bean.PrizeRecord;

import java.util.List;

public class PrizeAdapter extends PageableAdapter<PrizeRecord> {
    public PrizeAdapter(int layoutId, Context context, List<PrizeRecord> dataSource) {
        super(layoutId, context, dataSource);
    }

    @Override
    public void convert(BaseViewHolder holder, PrizeRecord data, int position) {
        super.convert(holder, data, position);

        // Math.abs is applied to invitenum, so a stored value of -3 shows as 3.
        holder.setText(R.id.tv_title, data.getPrizename())
                .setText(R.id.tv_time, data.getCreatetime())
                .setText(R.id.tv_points, String.valueOf(Math.abs(data.getInvitenum())));
    }
}
