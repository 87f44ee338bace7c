/*
 * Binds invited-user rows with avatar, mobile number and time, showing a count line only above the
 * first row and a divider under every row except the last.
 */
package com.ch.ddczj.module.mine.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.module.mine.bean.UserInfo;
import com.ch.ddczj.utils.ImageUtils;

import java.util.List;

public class UserInfoAdapter extends PageableAdapter<UserInfo> {
    public UserInfoAdapter(@LayoutRes int layoutResId, Context context, List<UserInfo> dataSource) {
        super(layoutResId, context, dataSource);
    }

    @Override
    public void convert(BaseViewHolder holder, UserInfo data, int position) {
        super.convert(holder, data, position);

        TextView tvTotal = ((TextView) holder.findViewCached(R.id.tv_total));

        // The count uses the loaded data size, so 12 loaded rows show a total of 12.
        if (position == 0) {
            tvTotal.setText(String.format(context.getString(R.string.mine_invitation_prize_invite_history_total), getDataSize()));
            tvTotal.setVisibility(View.VISIBLE);
        } else {
            tvTotal.setVisibility(View.GONE);
        }

        // headpic is appended to a fixed host, with a default avatar as placeholder.
        ImageUtils.loadCircleImage(context, "https://www.shop.example" + data.getHeadpic(), (ImageView) holder.findViewCached(R.id.iv_avatar), R.mipmap.ic_mine_avatar_default);
        holder.setText(R.id.tv_mobile, data.getMobile());
        holder.setText(R.id.tv_time, data.getCreatetime());

        // The last row hides its divider, e.g. index 4 of 5 rows.
        holder.findViewCached(R.id.v_divider).setVisibility(position == getDataSize() - 1 ? View.GONE : View.VISIBLE);
    }
}
