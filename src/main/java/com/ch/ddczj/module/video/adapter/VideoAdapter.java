/*
 * Shows a feed of videos with cover, author avatar, nickname and description, and keeps the stored
 * items in step with favourite, share, comment and like events. createItemHolder sizes each row's
 * content area from the screen width once per holder, and bindItemView fills it per position. Each
 * event handler scans the list for the first item whose vid matches the event, changes that item's
 * fields and returns. None of them calls a notify method, so the new values appear when a row is
 * next bound.
 */
package com.ch.ddczj.module.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecyclerAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.module.video.bean.CommentEvent;
import com.ch.ddczj.module.video.bean.FavouriteEvent;
import com.ch.ddczj.module.video.bean.ShareEvent;
import com.ch.ddczj.module.video.bean.Video;
import com.ch.ddczj.module.video.bean.ZanEvent;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ImageUtils;

import java.util.List;

/**
 * 视频列表适配器
 */
public class VideoAdapter extends BaseRecyclerAdapter<Video> {

    public VideoAdapter(Context context, int layoutId, List<Video> items, OnItemClickListener<Video> listener) {
        super(context, layoutId, items, listener);
    }

    /**
     * 按屏幕宽度调整内容区域高度
     */
    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = super.createItemHolder(parent, viewType);
        View v = viewHolder.findViewCached(R.id.rl_content);
        // Layouts without rl_content keep their own size.
        if (v != null) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) v.getLayoutParams();
            // Content height is eight ninths of the screen width less 16dp of side padding,
            // multiplied before dividing. For example, a 1080px screen at density 3 gives (1080 -
            // 48) * 8 / 9 = 917px.
            params.height = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 8 + 8)) * 8 / 9;
            v.setLayoutParams(params);
        }
        return viewHolder;
    }

    @Override
    public void bindItemView(BaseViewHolder viewHolder, Video item, int position) {
        super.bindItemView(viewHolder, item, position);
        ImageView mIvCover = (ImageView) viewHolder.findViewCached(R.id.iv_cover);
        // No placeholder resource (0) is given for the cover.
        ImageUtils.loadImage(context, item.getImgurl(), mIvCover, 0, true);
        // 用户
        ImageView mIvAvatar = (ImageView) viewHolder.findViewCached(R.id.iv_avatar);
        // The avatar path is appended to the same fixed host prefix used for comment avatars.
        ImageUtils.loadCircleImage(context, "https://www.videoapp.example" + item.getHeadpic(), mIvAvatar, R.mipmap.ic_mine_avatar_default);
        viewHolder.setText(R.id.tv_nickname, item.getNickname());
        viewHolder.setText(R.id.tv_description, item.getDes());
    }

    /**
     * 收藏事件，更新对应item的收藏状态
     */
    public void onFavouriteEvent(FavouriteEvent event) {
        for (int i = 0; i < getDataSize(); i++) {
            Video item = getItems().get(i);
            if (item.getVid() == event.getVid()) {
                // The favourite flag is copied from the event unchanged.
                item.setFaver(event.getFavor());
                return;
            }
        }
    }

    /**
     * 分享事件，更新对应item的分享数
     */
    public void onShareEvent(ShareEvent event) {
        for (int i = 0; i < getDataSize(); i++) {
            Video item = getItems().get(i);
            if (item.getVid() == event.getVid()) {
                // Each share event adds one to the local count rather than reading a total from
                // the event.
                item.setSharenum(item.getSharenum() + 1);
                return;
            }
        }
    }

    public void onCommentEvent(CommentEvent event) {
        for (int i = 0; i < getDataSize(); i++) {
            Video item = getItems().get(i);
            if (item.getVid() == event.getVid()) {
                item.setReviewnum(item.getReviewnum() + 1);
                return;
            }
        }
    }

    /**
     * A cancel sets good to 0 and anything else sets it to 1. The like count is replaced by the
     * event's total rather than incremented.
     */
    public void onZanEvent(ZanEvent event) {
        for (int i = 0; i < getDataSize(); i++) {
            Video item = getItems().get(i);
            if (item.getVid() == event.getVid()) {
                item.setGood(event.isCancel() ? 0 : 1);
                item.setGoodnum(event.getTotal());
                return;
            }
        }
    }

}
