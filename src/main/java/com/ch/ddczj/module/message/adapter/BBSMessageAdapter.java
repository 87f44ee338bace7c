/*
 * Binds forum message rows: avatar, nickname, time and content, with a divider between rows.
 */
package com.ch.ddczj.module.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.module.message.bean.BBSMessage;
import com.ch.ddczj.utils.ImageUtils;

import java.util.List;

public class BBSMessageAdapter extends PageableAdapter<BBSMessage> {

    public BBSMessageAdapter(int resource, Context context, List<BBSMessage> data) {
        super(resource, context, data);
    }

    @Override
    public void bindItemView(BaseViewHolder holder, BBSMessage item, int position) {
        super.bindItemView(holder, item, position);
        // The avatar path is appended to a fixed server address and loaded as a circle, with the
        // default avatar as placeholder.
        ImageUtils.loadCircleImage(context, "https://www.app-server.example" + item.getHeadpic(),
                (ImageView) holder.findViewCached(R.id.iv_avatar), R.mipmap.ic_mine_avatar_default);
        holder.setText(R.id.tv_nickname, item.getNickname());
        holder.setText(R.id.tv_time, item.getCreatetime());
        holder.setText(R.id.tv_content, item.getContent());
        // Only the last row hides its divider; with 5 items, position 4 gets GONE and positions 0
        // to 3 stay visible.
        holder.findViewCached(R.id.v_divider).setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

}
