/*
 * Shows a paged list of videos with a cover, a click count and a delete button, and keeps item
 * fields in step with favourite, share, comment and like events. A delete tap carries the video
 * and its position on the button's tags to onClick, which forwards them to the OnDeleteListener
 * given at construction. That same listener is also handed to the base adapter for ordinary item
 * clicks. Each event method finds the first item with a matching vid and changes only that item's
 * fields in place.
 */
package com.ch.ddczj.module.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.module.video.bean.CommentEvent;
import com.ch.ddczj.module.video.bean.FavouriteEvent;
import com.ch.ddczj.module.video.bean.ShareEvent;
import com.ch.ddczj.module.video.bean.Video;
import com.ch.ddczj.module.video.bean.ZanEvent;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ImageUtils;

import java.util.List;

public class VideoAdapter extends PageableAdapter<Video> {

    /**
     * Same object as the listener passed to super. It is kept with its own type so delete taps can
     * reach onDeleteClick.
     */
    private OnDeleteListener deleteListener;

    public VideoAdapter(int layoutRes, List<Video> items, Context context, OnDeleteListener listener) {
        super(layoutRes, items, context, listener);
        deleteListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        View content = holder.findViewCached(R.id.rl_content);
        // Layouts without rl_content are left as they are; only holders that have it are resized.
        if (content != null) {
            // Item height is 4/9 of the screen width minus the side margins
            RecyclerView.LayoutParams params = ((RecyclerView.LayoutParams) content.getLayoutParams());
            // Example: on a 1080 px wide screen where 20 dp is 60 px, the height is 4 * (1080 -
            // 60) / 9 = 453 px, because integer division drops the fraction.
            params.height = 4 * (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 20.0F)) / 9;
            content.setLayoutParams(params);
        }

        return holder;
    }

    @Override
    public void bindItemView(BaseViewHolder holder, Video item, int position) {
        super.bindItemView(holder, item, position);
        ImageUtils.loadImage(context, item.getImgurl(), ((ImageView) holder.findViewCached(R.id.iv_cover)), 0, true);
        holder.setText(R.id.tv_total, String.valueOf(item.getClicknum()));

        View action = holder.findViewCached(R.id.iv_delete);
        // The item and position sit on the view's tags, so one listener, this adapter, serves
        // every row. They are set again on every bind so that a recycled button reports its
        // current item.
        action.setTag(R.id.tag_item_key, item);
        action.setTag(R.id.tag_item_position, position);
        action.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Base click handling runs for every view before the delete case is checked.
        super.onClick(view);
        // Delete taps are ignored when no listener was supplied.
        if (view.getId() == R.id.iv_delete && deleteListener != null) {
            Video video = (Video) view.getTag(R.id.tag_item_key);
            int position = (int) view.getTag(R.id.tag_item_position);
            deleteListener.onDeleteClick(video, position);
        }
    }

    /**
     * Returns true when a newly favourited video is not yet in the list.
     */
    public boolean updateFavourite(FavouriteEvent event, boolean showUnfavourModel) {
        // With showUnfavourModel the list holds favourites only. A matching video whose favor is 0
        // is removed, and a favor of 1 for a vid absent from the list returns true. Without that
        // model, only the matching video's faver flag is overwritten. Example: event vid 7 with
        // favor 1 and no 7 in the list gives true; if 7 is present, the result is false and
        // nothing changes.
        boolean update = false;
        if (showUnfavourModel) {
            boolean looked = false;
            for (int i = 0; i < getDataSize(); i++) {
                Video video = getItems().get(i);
                if (video.getVid() == event.getVid()) {
                    looked = true;
                    if (event.getFavor() == 0) {
                        // Removing inside the loop is followed at once by the break, so the
                        // shifted index is never read.
                        removeItem(video);
                    }
                    break;
                }
            }

            if (!looked && event.getFavor() == 1) {
                update = true;
            }
        } else {
            for (int i = 0; i < getDataSize(); i++) {
                Video video = getItems().get(i);
                if (video.getVid() == event.getVid()) {
                    video.setFaver(event.getFavor());
                    break;
                }
            }
        }

        return update;
    }

    public void incrementShareCount(ShareEvent event) {
        for (int i = 0; i < getDataSize(); i++) {
            Video video = getItems().get(i);
            if (video.getVid() == event.getVid()) {
                // The share count goes up by exactly one per event, on the first matching vid
                // only.
                video.setSharenum(video.getSharenum() + 1);
                break;
            }
        }
    }

    public void incrementCommentCount(CommentEvent event) {
        for (int i = 0; i < getDataSize(); i++) {
            Video video = getItems().get(i);
            if (video.getVid() == event.getVid()) {
                video.setReviewnum(video.getReviewnum() + 1);
                break;
            }
        }
    }

    public void updateZan(ZanEvent event) {
        for (int i = 0; i < getDataSize(); i++) {
            Video video = getItems().get(i);
            if (video.getVid() == event.getVid()) {
                // The like flag comes from isCancel. The count is replaced with the event's total
                // rather than incremented, so the same event applied twice gives the same number.
                video.setGood(event.isCancel() ? 0 : 1);
                video.setGoodnum(event.getTotal());
                break;
            }
        }
    }

    /**
     * Extends item clicks so one object handles both row taps and the delete button.
     */
    public interface OnDeleteListener extends BaseRecycleAdapter.OnItemClickListener<Video> {
        void onDeleteClick(Video video, int position);
    }
}
