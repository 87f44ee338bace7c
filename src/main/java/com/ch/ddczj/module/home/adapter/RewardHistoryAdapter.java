/*
 * Lists reward records: an avatar, a nickname, and a line made of the record's creation day as
 * month-day followed directly by its reward text, with a divider between rows.
 */
package com.ch.ddczj.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecyclerAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.module.home.bean.RewardHistory;
import com.ch.ddczj.utils.ImageUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class RewardHistoryAdapter extends BaseRecyclerAdapter<RewardHistory> {
    /**
     * Creation times must match this exact pattern, including seconds, or parsing fails.
     */
    private SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");

    public RewardHistoryAdapter(Context context, int layoutId, List<RewardHistory> data) {
        super(context, layoutId, data);
    }

    @Override public void bindItemView(BaseViewHolder viewHolder, RewardHistory data, int position) {
        super.bindItemView(viewHolder, data, position);
        ImageUtils.loadImage(context, "https://www.storefront.example" + data.getHeadpic(),
                (ImageView) viewHolder.findViewCached(R.id.iv_avatar), R.mipmap.ic_mine_avatar_default, false);
        viewHolder.setText(R.id.tv_name, data.getNickname());
        try {
            // A value in yyyy-MM-dd HH:mm:ss form is reduced to its MM-dd part, with no separator
            // before rewarddes.
            String rewardDes = String.format("%s%s", dateFormat.format(fullFormat.parse(data.getCreatetime())), data.getRewarddes());
            viewHolder.setText(R.id.tv_reward, rewardDes);
        } catch (ParseException e) {
            // On a parse failure the reward view is not set during this bind.
            e.printStackTrace();
        }
        // Hides the divider only on the last row of a list with more than one row. With 3 rows,
        // position 2 hides it, but a single row at position 0 keeps it.
        viewHolder.findViewCached(R.id.v_divider).setVisibility(position == getDataSize() - 1 && position != 0 ? View.GONE : View.VISIBLE);
    }
}
