/*
 * Binds the winners of a rush-buying prize. Each row shows a rounded avatar loaded from a fixed
 * host prefix plus the head-picture path, the nickname, a masked order id, and the mobile number
 * passed through TimeUtils.formatMobile.
 */
package com.ch.ddczj.module.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ch.ddczj.R;
import com.ch.ddczj.ThisApp;
import com.ch.ddczj.base.ui.adapter.BaseRecyclerAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.module.mine.bean.RushBuyingPrize;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ImageUtils;
import com.ch.ddczj.utils.TimeUtils;

import java.util.List;

public class RushBuyingPrizeAdapter extends BaseRecyclerAdapter<RushBuyingPrize> {

    /**
     * Avatar corner radius: 15dp converted to pixels once, at construction.
     */
    private float avatarRadius;

    public RushBuyingPrizeAdapter(Context context, int layoutId, List<RushBuyingPrize> list) {
        super(context, layoutId, list);
        avatarRadius = DensityUtil.dp2px(ThisApp.getInstance(), 15f);
    }

    @Override
    public void bindItemView(BaseViewHolder holder, RushBuyingPrize item, int position) {
        super.bindItemView(holder, item, position);
        ImageUtils.loadRoundedImage(context, "https://www.app.example" + item.getHeadpic(), (ImageView) holder.findViewCached(R.id.iv_avatar), avatarRadius, R.mipmap.ic_mine_avatar_default);
        holder.setText(R.id.tv_nickname, item.getNickname());
        holder.setText(R.id.tv_oid, maskOrderId(String.valueOf(item.getOid())));
        holder.setText(R.id.tv_phone, TimeUtils.formatMobile(item.getMobile()));
    }

    /**
     * For ids of six or more characters it keeps all but the last six, inserts three asterisks and
     * appends the last three, so 12345678 becomes 12***678. A six-character id keeps only its last
     * three characters, and shorter ids come back unchanged.
     */
    private String maskOrderId(String orderId) {
        String maskedOrderId = null;
        if (orderId.length() >= 6) {
            maskedOrderId = orderId.substring(0, orderId.length() - 6) + "***" + orderId.substring(orderId.length() - 3);
        }
        return maskedOrderId != null ? maskedOrderId : orderId;
    }

}
