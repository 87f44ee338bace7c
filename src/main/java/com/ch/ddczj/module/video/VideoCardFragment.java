/*
 * Shows one video card: it fills the counters, avatar, nickname, description and music title from
 * a Video, and plays the video with an Aliyun VOD player that draws onto a TextureView using the
 * STS credentials in Constants.MediaConfig.uploadStsToken. initViews builds the player and the
 * rotating disc animator. initData uses that player, so it depends on initViews having run first;
 * it reads the arguments, fills the views, asks the presenter for fresh video data when published,
 * and either prepares playback or requests a token. The Boolean video.getPlaying() is shared by
 * the first-frame callback, tap toggling and the onPause/onResume handlers; null means neither a
 * first frame nor a pause has happened yet. Like, favourite and share results are posted as
 * EventBus events, and every card updates its counters only when the event's vid matches its own
 * video.
 */
package com.ch.ddczj.module.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterFragment;
import com.ch.ddczj.module.account.LoginActivity;
import com.ch.ddczj.module.video.bean.CommentEvent;
import com.ch.ddczj.module.video.bean.DownloadVideoEvent;
import com.ch.ddczj.module.video.bean.FavouriteEvent;
import com.ch.ddczj.module.video.bean.STSTokenEvent;
import com.ch.ddczj.module.video.bean.ShareEvent;
import com.ch.ddczj.module.video.bean.Video;
import com.ch.ddczj.module.video.bean.ZanEvent;
import com.ch.ddczj.module.video.presenter.VideoPresenter;
import com.ch.ddczj.module.video.view.VideoCardView;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ImageUtils;
import com.ch.ddczj.utils.ShareUtil;
import com.ch.ddczj.utils.ToastUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter is always a VideoPresenter, and getPresenter() is cast to it throughout; the disc
 * animator's start, pause and cancel also switch mTvMusic between marquee and end-ellipsis.
 */
public class VideoCardFragment extends BasePresenterFragment implements VideoCardView {

    @BindView(R.id.rl_content)
    View mRootView;
    @BindView(R.id.iv_video_cover)
    ImageView mIvVideoCover;
    @BindView(R.id.sv_video)
    TextureView mPlayerView;
    @BindView(R.id.fl_music_disc)
    View mCoverView;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.tv_zan)
    TextView mTvZan;
    @BindView(R.id.tv_click)
    TextView mTvClickTotal;
    @BindView(R.id.tv_favourite)
    TextView mTvFavourite;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_introduction)
    TextView mTvIntroduction;
    @BindView(R.id.tv_music)
    TextView mTvMusic;
    @BindView(R.id.iv_play)
    View mPlayBtn;
    @BindView(R.id.iv_close)
    View mCloseBtn;

    /**
     * Created in initViews, then released and set to null in onDestroy.
     */
    AliyunVodPlayer player;
    /**
     * Wraps the TextureView's current SurfaceTexture; it is rebuilt whenever the texture becomes
     * available or changes size, and the old one is released first.
     */
    Surface surface;
    ValueAnimator coverAnimator;
    /**
     * Comes from the arguments and is replaced by onVideoLoaded; its playing flag is the
     * play/pause state that the methods below read.
     */
    Video video;
    /**
     * When false, the social counters are hidden and no fetchVideo request is made.
     */
    boolean published = true;
    /**
     * Filled from the current token on each prepareVideo call.
     */
    AliyunVidSts vidSts;

    /**
     * The keys "video", "published" and "closable" are read back in initData and initViews;
     * "published" and "closable" default to true if they are missing.
     */
    public static VideoCardFragment newInstance(Video video, boolean published, boolean closable) {
        Bundle args = new Bundle();
        args.putParcelable("video", video);
        args.putBoolean("published", published);
        args.putBoolean("closable", closable);
        VideoCardFragment fragment = new VideoCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_card;
    }

    @Override
    protected boolean isLoginTracked() {
        return false;
    }

    @Override
    public BasePresenter createPresenter() {
        return createVideoPresenter();
    }

    /**
     * createPresenter delegates here, so an override must still return a VideoPresenter or every
     * cast below fails.
     */
    public VideoPresenter createVideoPresenter() {
        return new VideoPresenter(this);
    }

    @Override
    protected void initViews() {
        player = new AliyunVodPlayer(getContext());
        mPlayerView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                // Releases the previous Surface before wrapping the new texture, then calls
                // surfaceChanged so the player renders to the new target.
                if (surface != null) {
                    surface.release();
                }
                surface = new Surface(surfaceTexture);
                player.setSurface(surface);
                player.surfaceChanged();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
                if (surface != null) {
                    surface.release();
                }
                surface = new Surface(surfaceTexture);
                player.setSurface(surface);
                player.surfaceChanged();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning true lets the TextureView release the SurfaceTexture itself; only the
                // wrapping Surface is released here.
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
        // Loops the video; the scaling mode fills the view and crops the overflow.
        player.setCirclePlay(true);
        player.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

        createCacheDir();
        // Caches into PLAYER_CACHE_DIR, which createCacheDir creates on the line above.
        player.setPlayingCache(true, Constants.MediaConfig.PLAYER_CACHE_DIR, 120, 500L);

        player.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Auto-play is also switched on in initData, and start is called here once
                // preparation finishes.
                player.start();
            }
        });
        player.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                // A null or true flag starts the disc from angle 0. False means onPause already
                // ran before the first frame, so the player is paused at once.
                if (video.getPlaying() == null || video.getPlaying()) {
                    video.setPlaying(true);
                    startCoverAnimation(false);
                } else {
                    player.pause();
                }
            }
        });
        player.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int code, int i1, String s) {
                // these error codes trigger a fresh STS token request
                switch (code) {
                    // onStsTokenRefreshed is empty, so the video plays again after a refresh only
                    // through onSTSTokenEvent calling prepareVideo; all other codes are ignored.
                    case 4002:
                    case 4017:
                        ((VideoPresenter) getPresenter()).refreshStsToken(false);
                        break;
                }
            }
        });

        // One full turn of the disc.
        coverAnimator = ValueAnimator.ofFloat(0f, 360f);
        coverAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mCoverView.setRotation((Float) valueAnimator.getAnimatedValue());
            }
        });
        coverAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                // Fixing the width at one pixel below the measured width and selecting the view
                // lets the marquee scroll. For example, a measured width of 200 becomes 199, and a
                // later pause sets 199 + 1 = 200 again. If the view is not measured yet (width 0),
                // the change is posted so that it runs after layout.
                if (mTvMusic.getMeasuredWidth() > 0) {
                    mTvMusic.getLayoutParams().width = mTvMusic.getMeasuredWidth() - 1;
                    mTvMusic.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    mTvMusic.setSelected(true);
                } else {
                    mTvMusic.post(new Runnable() {
                        @Override
                        public void run() {
                            mTvMusic.getLayoutParams().width = mTvMusic.getMeasuredWidth() - 1;
                            mTvMusic.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            mTvMusic.setSelected(true);
                        }
                    });
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                super.onAnimationCancel(animator);
                // Cancel returns the disc upright and restores end-ellipsis; pause only restores
                // the text and keeps the current angle.
                mCoverView.setRotation(0f);
                mTvMusic.getLayoutParams().width = mTvMusic.getMeasuredWidth() + 1;
                mTvMusic.setEllipsize(TextUtils.TruncateAt.END);
                mTvMusic.setSelected(false);
            }
        });
        coverAnimator.addPauseListener(new Animator.AnimatorPauseListener() {
            @Override
            public void onAnimationPause(Animator animator) {
                mTvMusic.getLayoutParams().width = mTvMusic.getMeasuredWidth() + 1;
                mTvMusic.setEllipsize(TextUtils.TruncateAt.END);
                mTvMusic.setSelected(false);
            }

            @Override
            public void onAnimationResume(Animator animator) {
                mTvMusic.getLayoutParams().width = mTvMusic.getMeasuredWidth() - 1;
                mTvMusic.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                mTvMusic.setSelected(true);
            }
        });
        // One linear turn every 10 seconds, repeating until cancelled.
        coverAnimator.setDuration(10000);
        coverAnimator.setInterpolator(new LinearInterpolator());
        coverAnimator.setRepeatCount(ValueAnimator.INFINITE);
        coverAnimator.setTarget(mCoverView);

        // The close button is shown unless the fragment was created with closable set to false.
        mCloseBtn.setVisibility(getArguments().getBoolean("closable", true) ? View.VISIBLE : View.GONE);
        // 长按保存视频到相册, 由宿主VideoCardActivity下载
        mRootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                EventBus.getDefault().post(new DownloadVideoEvent(video.getVideoid()));
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // The video and published values must be read before updateViews and fetchVideo, which
        // both depend on them.
        video = getArguments().getParcelable("video");
        published = getArguments().getBoolean("published", true);
        vidSts = new AliyunVidSts();
        player.setAutoPlay(true);
        updateViews();
        // The result arrives in onVideoLoaded, which replaces video and redraws the views.
        if (published) {
            ((VideoPresenter) getPresenter()).fetchVideo(video, 0);
        }

        // With a token already cached, playback is prepared now; otherwise a refresh is requested
        // and prepareVideo waits for onSTSTokenEvent.
        if (Constants.MediaConfig.uploadStsToken != null) {
            prepareVideo();
        } else {
            ((VideoPresenter) getPresenter()).refreshStsToken(false);
        }
    }

    /**
     * Rebuilds every widget from video; it runs from initData and again from onVideoLoaded.
     */
    private void updateViews() {
        ImageUtils.loadImage(getContext(), video.getImgurl(), mIvVideoCover, 0, true);
        ImageUtils.loadCircleImage(getContext(), "https://www.app-server.example" + video.getPic(), mIvCover, 0);
        mTvClickTotal.setText(String.valueOf(video.getClicknum()));
        mTvShare.setText(String.valueOf(video.getSharenum()));
        mTvComment.setText(String.valueOf(video.getReviewnum()));
        mTvZan.setText(String.valueOf(video.getGoodnum()));
        // A good or faver value of 1 shows the selected state; any other value shows unselected.
        mTvZan.setSelected(video.getGood() == 1);
        mTvFavourite.setSelected(video.getFaver() == 1);
        ImageUtils.loadCircleImage(getContext(), "https://www.app-server.example" + video.getHeadpic(), mIvAvatar, R.mipmap.ic_mine_avatar_default);
        mTvNickname.setText(video.getNickname());
        if (!TextUtils.isEmpty(video.getDes())) {
            mTvIntroduction.setText(video.getDes());
            mTvIntroduction.setVisibility(View.VISIBLE);
        } else {
            mTvIntroduction.setVisibility(View.GONE);
        }
        // The music line appears only when mid is non-null and non-zero; the trailing spaces add a
        // gap after the title while the marquee scrolls.
        if (video.getMid() != null && video.getMid() != 0) {
            mTvMusic.setVisibility(View.VISIBLE);
            mTvMusic.setText(video.getTitle() + "    ");
        } else {
            mTvMusic.setVisibility(View.GONE);
        }
        // Nothing here makes the counters visible again, so an unpublished card keeps them hidden.
        if (!published) {
            mTvZan.setVisibility(View.GONE);
            mTvComment.setVisibility(View.GONE);
            mTvShare.setVisibility(View.GONE);
            mTvClickTotal.setVisibility(View.GONE);
            mTvFavourite.setVisibility(View.GONE);
        }
    }

    private void createCacheDir() {
        File dir = new File(Constants.MediaConfig.PLAYER_CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Reads uploadStsToken without a null check, so callers need a token to be present. The reset
     * before prepareAsync lets this run again on a player that is already prepared, as happens
     * after a token refresh.
     */
    private void prepareVideo() {
        vidSts.setVid(video.getVideoid());
        vidSts.setAcId(Constants.MediaConfig.uploadStsToken.getAccessKeyId());
        vidSts.setAkSceret(Constants.MediaConfig.uploadStsToken.getAccessKeySecret());
        vidSts.setSecurityToken(Constants.MediaConfig.uploadStsToken.getSecurityToken());
        player.reset();
        player.prepareAsync(vidSts);
    }

    /**
     * A null flag means no first frame yet, so a tap does nothing. The method acts only if the
     * player reports that it is playing or the card is marked paused. For example, with playing
     * true and player.isPlaying() true, it pauses, freezes the disc and shows the play button;
     * with playing false, it resumes and hides the button.
     */
    private void togglePlayPause() {
        if (video.getPlaying() == null) {
            return;
        }
        if (player.isPlaying() || !video.getPlaying()) {
            if (video.getPlaying()) {
                player.pause();
                coverAnimator.pause();
                video.setPlaying(false);
            } else {
                player.resume();
                coverAnimator.resume();
                video.setPlaying(true);
            }
            mPlayBtn.setVisibility(video.getPlaying() ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * Called from onPause. If no first frame has arrived yet, the flag is set to false so that
     * onFirstFrameStart pauses immediately. The disc is paused, not cancelled, so it can resume at
     * the same angle.
     */
    private void pausePlayback() {
        if (video.getPlaying() != null) {
            if (video.getPlaying()) {
                player.pause();
                stopCoverAnimation(true);
                video.setPlaying(false);
            }
        } else {
            video.setPlaying(false);
        }
    }

    /**
     * Resumes only when the card is marked paused and the play button is hidden. That is the case
     * after pausePlayback, but not after a user tap, which shows the button, so a video the user
     * paused stays paused.
     */
    private void resumePlayback() {
        if (video.getPlaying() == null || video.getPlaying() || mPlayBtn.getVisibility() != View.GONE) {
            return;
        }
        player.resume();
        startCoverAnimation(true);
        video.setPlaying(true);
    }

    @OnClick({R.id.rl_content, R.id.tv_share, R.id.tv_comment, R.id.tv_zan, R.id.tv_favourite, R.id.iv_avatar, R.id.tv_nickname, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap anywhere on the content toggles play and pause; the long-press handler is set
            // separately in initViews.
            case R.id.rl_content:
                togglePlayPause();
                break;
            case R.id.tv_share:
                shareVideo();
                break;
            case R.id.tv_comment:
                showCommentDialog();
                break;
            case R.id.tv_zan:
                likeVideo();
                break;
            case R.id.tv_favourite:
                favouriteVideo();
                break;
            case R.id.iv_avatar:
                break;
            case R.id.tv_nickname:
                break;
            case R.id.iv_close:
                // Closing ends the host activity, not only this fragment.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onVideoLoaded(Video video, int position) {
        // Swaps in the object returned by the presenter, so the playing flag is read from the new
        // instance from now on.
        this.video = video;
        updateViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayback();
    }

    /**
     * Stops and releases the player. It also cancels the animator, which runs onAnimationCancel.
     * Setting both fields to null turns later startCoverAnimation and stopCoverAnimation calls
     * into no-ops.
     */
    @Override
    public void onDestroy() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
        if (coverAnimator != null) {
            coverAnimator.cancel();
            coverAnimator = null;
        }
        super.onDestroy();
    }

    /**
     * Users who are not logged in are sent to LoginActivity instead; the comment and favourite
     * actions apply the same check.
     */
    private void likeVideo() {
        if (!Constants.AppConfig.userInfo.getIsLogin()) {
            ActivityNavigator.getInstance().startActivity(getActivity(), LoginActivity.class, null, false);
            return;
        }
        ((VideoPresenter) getPresenter()).toggleLike(video);
    }

    private void showCommentDialog() {
        if (!Constants.AppConfig.userInfo.getIsLogin()) {
            ActivityNavigator.getInstance().startActivity(getActivity(), LoginActivity.class, null, false);
            return;
        }
        // The dialog receives the same video so its comments refer to this vid.
        CommentDialogFragment commentDialogFragment = new CommentDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("video", video);
        commentDialogFragment.setArguments(args);
        commentDialogFragment.show(getChildFragmentManager().beginTransaction(), "comment");
    }

    /**
     * The share title is the description, or the app name when the description is empty. A share
     * is reported only for a logged-in user, and the report comes back as onShareReported, which
     * posts a ShareEvent.
     */
    private void shareVideo() {
        ShareUtil.share(getActivity(),
                ShareUtil.createShareContent(
                        getActivity(),
                        "https://www.app-server.example/weixin/share/shotvideo/shotvideo.html?vid=" + video.getVid(),
                        TextUtils.isEmpty(video.getDes()) ? getString(R.string.app_name) : video.getDes(),
                        video.getImgurl(),
                        getString(R.string.video_share_description)),
                false, new ShareUtil.ShareListener() {
            @Override
            public void onShareSuccess() {
                if (Constants.AppConfig.userInfo.getIsLogin()) {
                    ((VideoPresenter) getPresenter()).reportShare(video.getVid());
                }
            }

            @Override
            public void onShareFailed() {
            }
        });
    }

    private void favouriteVideo() {
        if (!Constants.AppConfig.userInfo.getIsLogin()) {
            ActivityNavigator.getInstance().startActivity(getActivity(), LoginActivity.class, null, false);
            return;
        }
        ((VideoPresenter) getPresenter()).toggleFavorite(video);
    }

    @Override
    public void onVideoListLoaded(int page, BasePagerData<Video> t) {

    }

    @Override
    public void onVideoListFailed(int page, String msg) {

    }

    @Override
    public void onStsTokenRefreshed(boolean fromLogin) {
    }

    @Override
    public void onStsTokenRefreshFailed(boolean useLocal, String msg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
    }

    @Override
    public void onZanSuccess(Video video) {
        // isCancel is true when good is 0 after the toggle. For example, good 1 gives isCancel
        // false, and onZanEvent then marks the button selected.
        EventBus.getDefault().post(new ZanEvent(video.getVid(), video.getGoodnum(), video.getGood() == 0));
    }

    @Override
    public void onZanFailed(Video video, String msg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
    }

    @Override
    public void onShareReported(long vid) {
        // Every card showing this vid, including this one, increments its share counter in
        // onShareEvent.
        EventBus.getDefault().post(new ShareEvent(vid));
    }

    @Override
    public void onShareReportFailed(String msg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
    }

    @Override
    public void onFavouriteSuccess(Video video) {
        EventBus.getDefault().post(new FavouriteEvent(video.getVid(), video.getFaver()));
    }

    @Override
    public void onFavouriteFailed(Video video, String msg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
    }

    /**
     * Re-prepares playback whenever a token event arrives, whatever its contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSTSTokenEvent(STSTokenEvent event) {
        prepareVideo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanEvent(ZanEvent event) {
        // Only the views change here; unlike the comment, share and favourite handlers, this one
        // leaves video's goodnum and good fields as they were.
        if (video.getVid() == event.getVid()) {
            mTvZan.setText(String.valueOf(event.getTotal()));
            mTvZan.setSelected(!event.isCancel());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent event) {
        if (video.getVid() == event.getVid()) {
            // Each event adds exactly one to the review count.
            video.setReviewnum(video.getReviewnum() + 1);
            mTvComment.setText(String.valueOf(video.getReviewnum()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareEvent(ShareEvent event) {
        if (video.getVid() == event.getVid()) {
            video.setSharenum(video.getSharenum() + 1);
            mTvShare.setText(String.valueOf(video.getSharenum()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavouriteEvent(FavouriteEvent event) {
        if (video.getVid() == event.getVid()) {
            video.setFaver(event.getFavor());
            mTvFavourite.setSelected(event.getFavor() == 1);
        }
    }

    /**
     * false (first frame) restarts the turn from 0; true resumes a paused animator, or starts one
     * that is not paused.
     */
    private void startCoverAnimation(boolean playing) {
        if (coverAnimator != null) {
            if (playing) {
                if (!coverAnimator.isPaused()) {
                    coverAnimator.start();
                } else {
                    coverAnimator.resume();
                }
            } else {
                coverAnimator.start();
            }
        }
    }

    /**
     * true pauses and keeps the angle for a later resume; false cancels, and onAnimationCancel
     * resets the rotation to 0.
     */
    private void stopCoverAnimation(boolean forLater) {
        if (coverAnimator != null) {
            if (forLater) {
                coverAnimator.pause();
            } else {
                coverAnimator.cancel();
            }
        }
    }
}
