/*
 * Binds a list of ExpressInfoData entries as a timeline: each row shows the entry's timestamp
 * split into a day part and a time part, its text, a dot and a connector line. The first row is
 * drawn in an accent colour with its dot enabled, and later rows use the hint colour. The last row
 * hides its connector, so the line stops at the final entry.
 */
package com.ch.ddczj.module.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecyclerAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.module.mine.bean.ExpressInfoData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class ExpressInfoAdapter extends BaseRecyclerAdapter<ExpressInfoData> {

    /**
     * Output pattern of month-day, then hour:minute; the single space between the two halves is
     * what the split in bindItemView relies on.
     */
    private SimpleDateFormat timeFormat;
    /**
     * Input pattern expected of getTime(); a string in any other shape makes parse throw
     * ParseException.
     */
    private SimpleDateFormat dateTimeFormat;

    public ExpressInfoAdapter(Context context, int layoutId, List<ExpressInfoData> list) {
        super(context, layoutId, list);
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        timeFormat = new SimpleDateFormat("MM-dd HH:mm");
    }

    @Override
    public void bindItemView(BaseViewHolder holder, ExpressInfoData item, int position) {
        super.bindItemView(holder, item, position);
        TextView tvDay = (TextView) holder.findViewCached(R.id.tv_day);
        TextView tvTime = (TextView) holder.findViewCached(R.id.tv_time);
        TextView tvContent = (TextView) holder.findViewCached(R.id.tv_content);
        try {
            // Parses the full timestamp, reformats it to MM-dd HH:mm and splits at the space, so
            // t[0] holds the MM-dd part and t[1] the HH:mm part.
            String[] t = timeFormat.format(dateTimeFormat.parse(item.getTime())).split(" ");
            tvDay.setText(t[0]);
            tvTime.setText(t[1]);
        } catch (ParseException e) {
            // On a parse failure the day and time views keep whatever text a previous binding left
            // in them, because row views are recycled.
            e.printStackTrace();
        }
        tvContent.setText(item.getContext());
        // Only the first position gets the accent colour and an enabled dot; every later row is
        // explicitly reset to the hint colour and a disabled dot, which clears state left on
        // recycled views.
        if (position == 0) {
            tvDay.setTextColor(context.getResources().getColor(R.color.color_F46F24));
            tvTime.setTextColor(context.getResources().getColor(R.color.color_F46F24));
            tvContent.setTextColor(context.getResources().getColor(R.color.color_F46F24));
            holder.findViewCached(R.id.v_dot).setEnabled(true);
        } else {
            tvDay.setTextColor(context.getResources().getColor(R.color.editTextColorHint));
            tvTime.setTextColor(context.getResources().getColor(R.color.editTextColorHint));
            tvContent.setTextColor(context.getResources().getColor(R.color.editTextColorHint));
            holder.findViewCached(R.id.v_dot).setEnabled(false);
        }
        holder.findViewCached(R.id.v_line).setVisibility(position == getDataSize() - 1 ? View.GONE : View.VISIBLE);
    }

}
