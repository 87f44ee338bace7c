/*
 * Binds each comment row with its avatar, nickname, text, time and like count, and sends taps on
 * the like count to the listener. bindItemView tags the like view with its item and position and
 * makes the adapter its click handler. onClick then reads those tags back to call onZanClick.
 */
package com.ch.ddczj.module.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecyclerAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.module.video.bean.Comment;
import com.ch.ddczj.utils.ImageUtils;

import java.util.List;

/**
 * 评论列表适配器
 */
public class CommentAdapter extends BaseRecyclerAdapter<Comment> {

    /**
     * The constructor takes a CommentActionListener rather than the base listener type, which is
     * what lets onClick cast the stored listener to it.
     */
    public CommentAdapter(Context context, int layoutId, List<Comment> items, CommentActionListener listener) {
        super(context, layoutId, items, listener);
    }

    @Override
    public void bindItemView(BaseViewHolder viewHolder, Comment item, int position) {
        super.bindItemView(viewHolder, item, position);
        ImageView mIvAvatar = (ImageView) viewHolder.findViewCached(R.id.iv_avatar);
        // The item's avatar path is appended to a fixed host prefix, and the default avatar image
        // serves as the placeholder.
        ImageUtils.loadCircleImage(context, "https://www.videoapp.example" + item.getHeadpic(), mIvAvatar, R.mipmap.ic_mine_avatar_default);
        viewHolder.setText(R.id.tv_nickname, item.getNickname());
        viewHolder.setText(R.id.tv_content, item.getContent());
        viewHolder.setText(R.id.tv_time, item.getCreatetime());

        TextView mTvZan = (TextView) viewHolder.findViewCached(R.id.tv_zan);
        mTvZan.setText(String.valueOf(item.getGoodnum()));
        // Only good == 1 counts as liked and selects the view; any other value leaves it
        // unselected.
        mTvZan.setSelected(item.getGood() == 1);
        // Item and position are stored on the view at bind time so onClick can report them without
        // finding the holder; rebinding a recycled row overwrites both.
        mTvZan.setTag(R.id.tag_item_key, item);
        mTvZan.setTag(R.id.tag_item_position, position);
        mTvZan.setOnClickListener(this);
    }

    /**
     * RecyclerView Item子View点击事件
     *
     * @param v 响应点击的子View
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_zan:// 评论点赞
                if (listener != null) {
                    ((CommentActionListener)listener).onZanClick((Comment) v.getTag(R.id.tag_item_key), (Integer) v.getTag(R.id.tag_item_position));
                }
                break;
        }
    }

    /**
     * RecyclerView Item子View点击回调接口
     */
    public interface CommentActionListener extends OnItemClickListener<Comment> {

        void onZanClick(Comment comment, int position);
    }
}
