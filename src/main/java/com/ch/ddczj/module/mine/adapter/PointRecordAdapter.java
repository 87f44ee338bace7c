/*
 * Binds point-history records, showing each record's description, formatted date and score as a
 * separate sign and magnitude.
 */
package com.ch.ddczj.module.mine.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.module.mine.bean.PointRecord;

import java.util.List;

public class PointRecordAdapter extends PageableAdapter<PointRecord> {

    public PointRecordAdapter(int layoutId, Context context, List<PointRecord> list) {
        super(layoutId, context, list);
    }

    @Override
    public void convert(BaseViewHolder holder, PointRecord item, int position) {
        super.convert(holder, item, position);
        holder.setText(R.id.tv_title, item.getDes())
                .setText(R.id.tv_time, item.getFormatdate());
        // Only scores above zero count as gains, with the add icon, accent colour and a plus sign;
        // zero and negatives take the other icon, the primary colour and a minus sign.
        int score = item.getScore();
        holder.setImageRes(R.id.iv_icon, score > 0 ? R.mipmap.ic_mine_points_details_add : R.mipmap.ic_mine_points_details_plus);
        int color = context.getResources().getColor(score > 0 ? R.color.color_EE722C : R.color.colorPrimary);
        TextView tv = (TextView) holder.findViewCached(R.id.tv_symbol);
        tv.setTextColor(color);
        tv.setText(score > 0 ? "+" : "-");
        tv = (TextView) holder.findViewCached(R.id.tv_points);
        tv.setTextColor(color);
        // The sign sits in its own view, so this view shows the absolute value: a score of -30
        // renders as - and 30, and a score of 0 as - and 0.
        tv.setText(String.valueOf(Math.abs(item.getScore())));
    }
}
