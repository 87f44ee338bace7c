/*
 * Fills a list view with prize history lines through BaseListAdapter's holder pattern.
 * getHolderClass names the holder type, the holder looks up its two text views in setItemView, and
 * bindView writes each record's formatted mobile number followed by the prize name, plus the
 * creation time.
 */
package com.ch.ddczj.module.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseListAdapter;
import com.ch.ddczj.module.mine.bean.PrizeRecord;
import com.ch.ddczj.utils.TimeUtils;

import java.util.List;

public class PrizeHistoryAdapter extends BaseListAdapter<PrizeRecord> {

    public PrizeHistoryAdapter(Context context, List<PrizeRecord> objects) {
        super(context, objects);
    }

    @Override
    protected Class<?> getHolderClass() {
        return PrizeHistoryViewHolder.class;
    }

    @Override
    protected void bindView(int position, ViewHolder viewHolder) {
        super.bindView(position, viewHolder);

        PrizeHistoryViewHolder holder = ((PrizeHistoryViewHolder) viewHolder);
        PrizeRecord prizeRecord = items.get(position);
        // The mobile number goes through TimeUtils.formatMobile and sits directly before the prize
        // name with no separator.
        holder.contentView.setText(String.format("%s%s", TimeUtils.formatMobile(prizeRecord.getMobile()), prizeRecord.getPrizename()));
        holder.timeView.setText(prizeRecord.getCreatetime());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_mine_invitation_public_history_item;
    }

    /**
     * Holds the content and time views, looked up once when the row view is set.
     */
    public final static class PrizeHistoryViewHolder extends ViewHolder {

        public TextView contentView;
        public TextView timeView;

        @Override
        public void setItemView(View view) {
            super.setItemView(view);

            contentView = ((TextView) itemView.findViewById(R.id.tv_content));
            timeView = ((TextView) itemView.findViewById(R.id.tv_time));
        }
    }
}
