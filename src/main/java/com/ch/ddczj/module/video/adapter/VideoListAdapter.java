/*
 * Binds a feed of Video rows into a RecyclerView and plays one row at a time. Each playing row has
 * its own AliyunVodPlayer and a spinning music-disc animator, both stored as tags on the row's
 * view. playingPosition is the shared index that play, stop, pause, resume, toggle and the event
 * handlers work on. playItemAt sets it, and if the row is not laid out yet the work waits for the
 * next global layout. Each Video's playing flag has three states: null before the first frame or
 * after a stop, true while playing, and false when paused. Row buttons report clicks through
 * OnVideoActionListener.
 */
package com.ch.ddczj.module.video.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.ui.adapter.BaseRecyclerAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.module.video.bean.CommentEvent;
import com.ch.ddczj.module.video.bean.FavouriteEvent;
import com.ch.ddczj.module.video.bean.ShareEvent;
import com.ch.ddczj.module.video.bean.Video;
import com.ch.ddczj.module.video.bean.ZanEvent;
import com.ch.ddczj.utils.ImageUtils;
import com.ch.ddczj.utils.LogUtils;

import java.io.File;
import java.util.List;

public class VideoListAdapter extends BaseRecyclerAdapter<Video> {
    private OnVideoActionListener actionListener;
    /**
     * -1 means no row. stopItemAt and stopCurrent leave this value unchanged.
     */
    private int playingPosition = -1; // 正在播放的item位置
    /**
     * Tag keys under which a playing row's view holds its player and its disc animator; a null tag
     * means nothing is attached.
     */
    private final int tagPlayerKey = R.id.tag_player;
    private final int tagAnimationKey = R.id.tag_animation;

    /**
     * onPlayFailed fires when no STS token is set, or when the player reports error 4002 or 4017.
     */
    public interface OnVideoActionListener {
        void onItemPlayed(Video item, int position);

        void onFavouriteClick(Video video, int position);

        void onZanClick(Video video, int position);

        void onCommentClick(Video video, int position);

        void onShareClick(Video video, int position);

        void onAvatarClick(Video video, int position);

        void onPlayFailed();
    }

    public VideoListAdapter(Context context, int layoutResId, List<Video> data, OnVideoActionListener actionListener, OnItemClickListener<Video> listener) {
        super(context, layoutResId, data, listener);
        this.actionListener = actionListener;
        // Creates the cache directory that startItemPlayback passes to setPlayingCache.
        File dir = new File(Constants.MediaConfig.PLAYER_CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return super.getRecyclerView();
    }

    @Override
    public void setItems(List<Video> items) {
        // Passing null releases the playing row's player first. The current child views are
        // detached in every case before the new data is set.
        if (items == null) {
            if (playingPosition > -1) {
                stopItemAt(playingPosition);
            }
        }
        if (getRecyclerView() != null) {
            getRecyclerView().removeAllViews();
        }
        super.setItems(items);
    }

    @Override
    public void bindItemView(BaseViewHolder holder, Video item, int position) {
        super.bindItemView(holder, item, position);
        ImageView ivCover = (ImageView) holder.findViewCached(R.id.iv_video_cover);
        ImageUtils.loadImage(context, item.getImgurl(), ivCover, 0, true);

        ImageView ivAlbum = (ImageView) holder.findViewCached(R.id.iv_cover);
        ImageUtils.loadCircleImage(context, "https://www.app-host.example" + item.getPic(), ivAlbum, 0);

        holder.setText(R.id.tv_click, String.valueOf(item.getClicknum()));
        TextView tvZan = (TextView) holder.findViewCached(R.id.tv_zan);
        tvZan.setText(String.valueOf(item.getGoodnum()));
        tvZan.setSelected(item.getGood() == 1);
        tvZan.setTag(R.id.tag_item_key, item);
        tvZan.setTag(R.id.tag_item_position, position);
        tvZan.setOnClickListener(this);

        TextView tvComment = (TextView) holder.findViewCached(R.id.tv_comment);
        tvComment.setText(String.valueOf(item.getReviewnum()));
        tvComment.setTag(R.id.tag_item_key, item);
        tvComment.setTag(R.id.tag_item_position, position);
        tvComment.setOnClickListener(this);

        TextView tvShare = (TextView) holder.findViewCached(R.id.tv_share);
        tvShare.setText(String.valueOf(item.getSharenum()));
        tvShare.setTag(R.id.tag_item_key, item);
        tvShare.setTag(R.id.tag_item_position, position);
        tvShare.setOnClickListener(this);

        View tvFavourite = holder.findViewCached(R.id.tv_favourite);
        tvFavourite.setSelected(item.getFaver() == 1);
        tvFavourite.setTag(R.id.tag_item_key, item);
        tvFavourite.setTag(R.id.tag_item_position, position);
        tvFavourite.setOnClickListener(this);

        ImageView ivAvatar = (ImageView) holder.findViewCached(R.id.iv_avatar);
        ImageUtils.loadCircleImage(context, "https://www.app-host.example" + item.getHeadpic(), ivAvatar, R.mipmap.ic_mine_avatar_default);
        ivAvatar.setTag(R.id.tag_item_key, item);
        ivAvatar.setTag(R.id.tag_item_position, position);
        ivAvatar.setOnClickListener(this);

        TextView userName = (TextView) holder.findViewCached(R.id.tv_nickname);
        userName.setText(item.getNickname());
        userName.setTag(R.id.tag_item_key, item);
        userName.setTag(R.id.tag_item_position, position);
        userName.setOnClickListener(this);

        TextView tvIntroduction = (TextView) holder.findViewCached(R.id.tv_introduction);
        if (!TextUtils.isEmpty(item.getDes())) {
            tvIntroduction.setText(item.getDes());
            tvIntroduction.setVisibility(View.VISIBLE);
        } else {
            tvIntroduction.setVisibility(View.GONE);
        }

        TextView tvMusic = (TextView) holder.findViewCached(R.id.tv_music);
        if (item.getMid() != null && item.getMid() != 0l) {
            tvMusic.setVisibility(View.VISIBLE);
            tvMusic.setText(item.getTitle() + "    ");
        } else {
            tvMusic.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final Video item = (Video) v.getTag(R.id.tag_item_key);
        // Every view handled here must carry both tags from bindItemView, since the position tag
        // is unboxed to int.
        final int position = (int) v.getTag(R.id.tag_item_position);
        switch (v.getId()) {
            case R.id.iv_avatar:
            // Avatar and nickname both route to onAvatarClick.
            case R.id.tv_nickname:
                if (actionListener != null) {
                    actionListener.onAvatarClick(item, position);
                }
                break;
            case R.id.tv_favourite:
                if (actionListener != null) {
                    actionListener.onFavouriteClick(item, position);
                }
                break;
            case R.id.tv_zan:
                if (actionListener != null) {
                    actionListener.onZanClick(item, position);
                }
                break;
            case R.id.tv_comment:
                if (actionListener != null) {
                    actionListener.onCommentClick(item, position);
                }
                break;
            case R.id.tv_share:
                if (actionListener != null) {
                    actionListener.onShareClick(item, position);
                }
                break;
        }
    }

    /**
     * Plays row 0 at once if it is laid out. Otherwise a one-shot layout listener waits until it
     * is, then removes itself.
     */
    public void playFirstItem(){
        if (getRecyclerView().getLayoutManager().findViewByPosition(0) != null) {
            playItemAt(0);
        } else {
            getRecyclerView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getRecyclerView().getLayoutManager().findViewByPosition(0) != null) {
                        playItemAt(0);
                        getRecyclerView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * Negative positions and rows with no laid-out view do nothing.
     */
    public void stopItemAt(int position) {
        if (position > -1) {
            View itemView = getRecyclerView().getLayoutManager().findViewByPosition(position);
            if (itemView != null) {
                stopItemView(itemView, position);
            }
        }
    }

    /**
     * playingPosition is set before onItemPlayed and before playback, because the surface
     * callbacks built in startItemPlayback compare against it. If the row is not laid out, the
     * same steps run on the first global layout that finds it, and the listener then removes
     * itself. Until then playingPosition keeps its old value.
     */
    public void playItemAt(final int position) {
        View itemView = getRecyclerView().getLayoutManager().findViewByPosition(position);
        if (itemView != null) {
            playingPosition = position;
            if (actionListener != null) {
                actionListener.onItemPlayed(getItems().get(position), position);
            }
            startItemPlayback(itemView, position);
        } else {
            getRecyclerView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    View itemView = getRecyclerView().getLayoutManager().findViewByPosition(position);
                    if (itemView != null) {
                        playingPosition = position;
                        if (actionListener != null) {
                            actionListener.onItemPlayed(getItems().get(position), position);
                        }
                        startItemPlayback(itemView, position);
                        getRecyclerView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * Acts only if a player is tagged. It releases the player, resets the Video's flag to null,
     * clears the tag and hides the play icon. Cancelling the animator runs its cancel listener,
     * which resets the disc rotation and the music text ellipsis.
     */
    private void stopItemView(View itemView, int position) {
        AliyunVodPlayer aliyunVodPlayer = (AliyunVodPlayer) itemView.getTag(tagPlayerKey);
        if (aliyunVodPlayer != null) {
            LogUtils.logError("stopItem========>release");
            aliyunVodPlayer.release();
            getItems().get(position).setPlaying(null);
            itemView.setTag(tagPlayerKey, null);
            itemView.findViewById(R.id.iv_play).setVisibility(View.GONE);

            ValueAnimator animator = (ValueAnimator) itemView.getTag(tagAnimationKey);
            if (animator != null) {
                animator.cancel();
                itemView.setTag(tagAnimationKey, null);
            }
        }
    }

    /**
     * Needs Constants.MediaConfig.uploadStsToken; without it nothing plays and onPlayFailed is
     * called. The STS credentials plus the video id form the source. A new player is built on each
     * call, with autoplay, looping and crop-to-fill scaling.
     */
    private void startItemPlayback(final View itemView, final int position) {
        final Video video = getItems().get(position);
        if (Constants.MediaConfig.uploadStsToken != null) {
            final AliyunVidSts source = new AliyunVidSts();
            source.setVid(video.getVideoid());
            source.setAcId(Constants.MediaConfig.uploadStsToken.getAccessKeyId());
            source.setAkSceret(Constants.MediaConfig.uploadStsToken.getAccessKeySecret());
            source.setSecurityToken(Constants.MediaConfig.uploadStsToken.getSecurityToken());

            final AliyunVodPlayer aliyunVodPlayer = new AliyunVodPlayer(context);
            LogUtils.logError("playItem========>new AliyunVodPlayer");
            aliyunVodPlayer.setAutoPlay(true);
            aliyunVodPlayer.setCirclePlay(true);
            aliyunVodPlayer.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            aliyunVodPlayer.setPlayingCache(true, Constants.MediaConfig.PLAYER_CACHE_DIR, 120, 500);
            aliyunVodPlayer.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
                @Override
                public void onFirstFrameStart() {
                    // Runs when the first frame renders. It measures the music text with no width
                    // limit and fixes the view to that full width with an END ellipsis, the state
                    // used while paused or stopped.
                    final View discView = itemView.findViewById(R.id.fl_music_disc);
                    final TextView musicView = (TextView) itemView.findViewById(R.id.tv_music);
                    musicView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    musicView.getLayoutParams().width = musicView.getMeasuredWidth();
                    musicView.setEllipsize(TextUtils.TruncateAt.END);
                    musicView.setSelected(false);
                    // The disc turns from 0 to 360 degrees every 10 s at a constant rate and
                    // repeats until paused or cancelled.
                    ValueAnimator animator = ValueAnimator.ofFloat(0, 360);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            discView.setRotation((Float) animation.getAnimatedValue());
                        }
                    });
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            if (video.getMid() != null && video.getMid() > 0) {
                                // One pixel narrower than the measured text, so the text no longer
                                // fits and the selected MARQUEE can scroll. Pause and cancel add
                                // the pixel back and return to END. Only rows with a positive
                                // music id change.
                                musicView.getLayoutParams().width = musicView.getMeasuredWidth() - 1;
                                musicView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                musicView.setSelected(true);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                            discView.setRotation(0);
                            if (video.getMid() != null && video.getMid() > 0) {
                                musicView.getLayoutParams().width = musicView.getMeasuredWidth() + 1;
                                musicView.setEllipsize(TextUtils.TruncateAt.END);
                                musicView.setSelected(false);
                            }
                        }
                    });
                    animator.addPauseListener(new Animator.AnimatorPauseListener() {
                        @Override
                        public void onAnimationPause(Animator animator2) {
                            if (video.getMid() != null && video.getMid() > 0) {
                                musicView.getLayoutParams().width = musicView.getMeasuredWidth() + 1;
                                musicView.setEllipsize(TextUtils.TruncateAt.END);
                                musicView.setSelected(false);
                            }
                        }

                        @Override
                        public void onAnimationResume(Animator animator2) {
                            if (video.getMid() != null && video.getMid() > 0) {
                                musicView.getLayoutParams().width = musicView.getMeasuredWidth() - 1;
                                musicView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                musicView.setSelected(true);
                            }
                        }
                    });
                    animator.setDuration(10 * 1000);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                    animator.setTarget(discView);
                    itemView.setTag(tagAnimationKey, animator);

                    // null means nothing paused the start, so playback goes on and the disc spins.
                    // false means pauseCurrent ran before the first frame, so the autoplaying
                    // player is paused and the disc stays still.
                    if (video.getPlaying() == null || video.getPlaying()) {
                        video.setPlaying(true);
                        // the list may hold another instance of this video; mark it as playing too
                        if (!getItems().contains(video)) {
                            // The captured instance can be gone from the list because updateVideo
                            // sets a new object at the same index, so the match is made by vid.
                            for (Video video1 : getItems()) {
                                if (video1.getVid() == video.getVid()) {
                                    video1.setPlaying(true);
                                    break;
                                }
                            }
                        }
                        animator.start();
                    } else {
                        aliyunVodPlayer.pause();
                    }
                }
            });

            aliyunVodPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
                @Override
                public void onError(int arg0, int arg1, String msg) {
                    // Only error codes 4002 and 4017 are forwarded as onPlayFailed; other errors
                    // are dropped here.
                    if ((arg0 == 4002 || arg0 == 4017) && actionListener != null) {
                        actionListener.onPlayFailed();
                    }
                }
            });
            // The player is tagged on the row before it is prepared, so stop, toggle, pause and
            // resume can find it at once.
            itemView.setTag(tagPlayerKey, aliyunVodPlayer);
            TextureView textureView = (TextureView) itemView.findViewById(R.id.sv_video);
            aliyunVodPlayer.prepareAsync(source);
            // A one-element array lets the anonymous listener replace the Surface it owns. If the
            // texture already exists, the surface is attached now; otherwise
            // onSurfaceTextureAvailable attaches it later.
            final Surface[] currentSurface = new Surface[1];
            if (textureView.isAvailable()) {
                currentSurface[0] = new Surface(textureView.getSurfaceTexture());
                aliyunVodPlayer.setSurface(currentSurface[0]);
            }
            // Replaces any listener left on a recycled row. Available and size-changed events
            // attach a new Surface only while this position is still the playing one. The old
            // Surface is released after the player has switched.
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    if (playingPosition == position) {
                        if (aliyunVodPlayer != null) {
                            Surface surface1 = new Surface(surface);
                            aliyunVodPlayer.setSurface(surface1);
                            aliyunVodPlayer.surfaceChanged();
                            if (currentSurface[0] != null) {
                                currentSurface[0].release();
                            }
                            currentSurface[0] = surface1;
                        }
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                    if (playingPosition == position) {
                        if (aliyunVodPlayer != null) {
                            Surface surface1 = new Surface(surface);
                            aliyunVodPlayer.setSurface(surface1);
                            aliyunVodPlayer.surfaceChanged();
                            if (currentSurface[0] != null) {
                                currentSurface[0].release();
                            }
                            currentSurface[0] = surface1;
                        }
                    }
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    if (currentSurface[0] != null) {
                        currentSurface[0].release();
                        currentSurface[0] = null;
                    }
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
        } else {
            if (actionListener != null) {
                actionListener.onPlayFailed();
            }
        }
    }

    /**
     * Toggles only the row at playingPosition, and only after its first frame (flag not null). The
     * player must also hold the same video id. The play icon is visible exactly
     * when the item is paused.
     */
    public void toggleItemPlayback(Video video, int position) {
        if (position == playingPosition) {
            if (video.getPlaying() == null) {
                return;
            }
            View itemView = getRecyclerView().getLayoutManager().findViewByPosition(playingPosition);
            if (itemView != null) {
                AliyunVodPlayer aliyunVodPlayer = (AliyunVodPlayer) itemView.getTag(tagPlayerKey);
                // The video id check stops a recycled row that holds another video's player from
                // being toggled.
                if (aliyunVodPlayer != null && aliyunVodPlayer.getMediaInfo().getVideoId().equals(video.getVideoid())) {
                    ValueAnimator animator = (ValueAnimator) itemView.getTag(tagAnimationKey);
                    // Player, animator, flag and icon change together. After a tap-pause the icon
                    // is visible, so resumeCurrent leaves that row paused.
                    if (video.getPlaying()) {
                        aliyunVodPlayer.pause();
                        if (animator != null) {
                            animator.pause();
                        }
                        video.setPlaying(false);
                    } else {
                        aliyunVodPlayer.resume();
                        if (animator != null) {
                            animator.resume();
                        }
                        video.setPlaying(true);
                    }
                    itemView.findViewById(R.id.iv_play).setVisibility(video.getPlaying() ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    /**
     * Before the first frame only the flag is set to false, so the first-frame callback pauses the
     * player instead of starting the disc. A playing row has its player and animator paused, and
     * the flag becomes false even if the view is gone. The play icon stays hidden, which is how
     * resumeCurrent tells this pause from a user toggle.
     */
    public void pauseCurrent() {
        if (playingPosition > -1) {
            Video video = getItems().get(playingPosition);
            if (video.getPlaying() == null) {
                video.setPlaying(false);
                return;
            }
            if (video.getPlaying()) {
                View itemVew = getRecyclerView().getLayoutManager().findViewByPosition(playingPosition);
                if (itemVew != null) {
                    AliyunVodPlayer player = (AliyunVodPlayer) itemVew.getTag(tagPlayerKey);
                    if (player != null) {
                        player.pause();
                    }
                    ValueAnimator animator = (ValueAnimator) itemVew.getTag(tagAnimationKey);
                    if (animator != null) {
                        animator.pause();
                    }
                }
                video.setPlaying(false);
            }
        }
    }

    /**
     * Does nothing before the first frame or while already playing. It resumes only when the play
     * icon is hidden, so a row the user paused stays paused. If the view or player is missing, the
     * flag stays false.
     */
    public void resumeCurrent() {
        if (playingPosition > -1) {
            Video video = getItems().get(playingPosition);
            if (video.getPlaying() == null || video.getPlaying()) {
                return;
            }
            View itemVew = getRecyclerView().getLayoutManager().findViewByPosition(playingPosition);
            if (itemVew != null) {
                AliyunVodPlayer player = (AliyunVodPlayer) itemVew.getTag(tagPlayerKey);
                if (player != null && itemVew.findViewById(R.id.iv_play).getVisibility() == View.GONE) {
                    player.resume();
                    ValueAnimator animator = (ValueAnimator) itemVew.getTag(tagAnimationKey);
                    if (animator != null) {
                        animator.resume();
                    }
                    video.setPlaying(true);
                }
            }
        }
    }

    /**
     * Needs playingPosition >= 0, because the playing row is read first. New data for the playing
     * video inherits its playing flag, and only the click, share and comment counts are rewritten
     * on the existing view, so the player and animator stay attached. Any other video replaces the
     * entry at position, which is then rebound.
     */
    public void updateVideo(Video video, int position) {
        Video oldVideo = getItems().get(playingPosition);
        if (oldVideo.getVid() == video.getVid()) {
            video.setPlaying(oldVideo.getPlaying());
            getItems().set(playingPosition, video);
            View itemView = getRecyclerView().getLayoutManager().findViewByPosition(playingPosition);
            if (itemView != null) {
                TextView tvClick = (TextView) itemView.findViewById(R.id.tv_click);
                tvClick.setText(String.valueOf(video.getClicknum()));
                TextView tvShare = (TextView) itemView.findViewById(R.id.tv_share);
                tvShare.setText(String.valueOf(video.getSharenum()));
                TextView tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
                tvComment.setText(String.valueOf(video.getReviewnum()));
            }
        } else {
            getItems().set(position, video);
            notifyItemChanged(position);
        }
    }

    /**
     * Needs playingPosition >= 0. A matching vid stores the event's faver value and reselects the
     * button on the current view.
     */
    public void onFavouriteEvent(FavouriteEvent event) {
        Video video = getItems().get(playingPosition);
        if (video.getVid() == event.getVid()) {
            video.setFaver(event.getFavor());
            View itemView = getRecyclerView().getLayoutManager().findViewByPosition(playingPosition);
            if (itemView != null) {
                TextView tvFavourite = (TextView) itemView.findViewById(R.id.tv_favourite);
                tvFavourite.setSelected(event.getFavor() == 1);
            }
        } else {
            notifyItemChanged(getItems().indexOf(video));
        }
    }

    /**
     * Needs playingPosition >= 0. On a match only the view changes: the event total becomes the
     * shown count, and the button is selected unless the event is a cancel.
     */
    public void onZanEvent(ZanEvent event) {
        Video video = getItems().get(playingPosition);
        if (video.getVid() == event.getVid()) {
            View itemView = getRecyclerView().getLayoutManager().findViewByPosition(playingPosition);
            if (itemView != null) {
                TextView tvZan = (TextView) itemView.findViewById(R.id.tv_zan);
                tvZan.setText(String.valueOf(event.getTotal()));
                tvZan.setSelected(!event.isCancel());
            }
        } else {
            notifyItemChanged(getItems().indexOf(video));
        }
    }

    /**
     * Needs playingPosition >= 0. Each matching event adds one to the stored review count and
     * rewrites the label.
     */
    public void onCommentEvent(CommentEvent event) {
        Video video = getItems().get(playingPosition);
        if (video.getVid() == event.getVid()) {
            video.setReviewnum(video.getReviewnum() + 1);
            View itemView = getRecyclerView().getLayoutManager().findViewByPosition(playingPosition);
            if (itemView != null) {
                TextView tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
                tvComment.setText(String.valueOf(video.getReviewnum()));
            }
        } else {
            notifyItemChanged(getItems().indexOf(video));
        }
    }

    /**
     * Needs playingPosition >= 0. Each matching event adds one to the stored share count and
     * rewrites the label.
     */
    public void onShareEvent(ShareEvent event) {
        Video video = getItems().get(playingPosition);
        if (video.getVid() == event.getVid()) {
            video.setSharenum(video.getSharenum() + 1);
            View itemView = getRecyclerView().getLayoutManager().findViewByPosition(playingPosition);
            if (itemView != null) {
                TextView tvShare = (TextView) itemView.findViewById(R.id.tv_share);
                tvShare.setText(String.valueOf(video.getSharenum()));
            }
        } else {
            notifyItemChanged(getItems().indexOf(video));
        }
    }

    /**
     * Casts to LinearLayoutManager; an offset of 0 puts the row's top edge at the top of the list.
     */
    public void scrollToPosition(int position) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * Releases the playing row's player through stopItemAt.
     */
    public void stopCurrent() {
        stopItemAt(playingPosition);
    }
}
