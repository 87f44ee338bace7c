/*
 * Edits a recorded clip before it is published. The screen reads the video Uri and
 * AliyunVideoParam from its Intent and hands them to VideoEditPresenter along with the SurfaceView
 * used for preview; the presenter then reports back through the VideoEditorView callbacks. A
 * spinning music-disc animation follows playback: it is paused in onPause and onPauseCover,
 * resumed in onResume and after a failed publish, and started or resumed whenever a track loads.
 * Music comes back from MusicListActivity through onActivityResult, composing starts from the next
 * button, openPublish passes the result on to VideoPublishActivity, and a PublishEvent closes this
 * screen.
 */
package com.ch.ddczj.module.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.struct.common.AliyunVideoParam;
import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.callback.ConfirmCallback;
import com.ch.ddczj.module.audio.MusicListActivity;
import com.ch.ddczj.module.audio.bean.Music;
import com.ch.ddczj.module.video.bean.PublishEvent;
import com.ch.ddczj.module.video.view.VideoEditorView;
import com.ch.ddczj.module.video.presenter.VideoEditPresenter;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.ImageUtils;
import com.ch.ddczj.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频编辑
 */
public class VideoEditorActivity extends BasePresenterActivity<VideoEditPresenter> implements VideoEditorView {

    /**
     * onActivityResult tells these request codes apart, but it only handles results for
     * REQUEST_MUSIC.
     */
    static final int REQUEST_MUSIC = 1;
    static final int REQUEST_PUBLISH = 2;

    @BindView(R.id.sv_video)
    SurfaceView mVideoView;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.fl_music_disc)
    View mCoverView;
    @BindView(R.id.tv_music_title)
    TextView mTvMusic;

    /**
     * initViews reads both values and onPostCreate hands them to the presenter, so initViews must
     * run first.
     */
    Uri videoUri;
    AliyunVideoParam videoParam;
    /**
     * Rotates the music disc. onDestroy sets it to null, which is why playAnimation and
     * stopAnimation check for null.
     */
    ValueAnimator coverAnimator;
    /**
     * Holds only the most recent dialog shown, so that onDestroy can dismiss it.
     */
    Dialog dialog;

    @Override
    public VideoEditPresenter createPresenter() {
        return new VideoEditPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_editor;
    }

    @Override
    protected boolean isFullscreen() {
        return true;
    }

    @Override
    public void initViews() {
        videoUri = getIntent().getParcelableExtra("uri");
        videoParam = (AliyunVideoParam) getIntent().getSerializableExtra("param");

        // The animation goes from 0 to 360 degrees over 10 * 1000 ms with a linear interpolator
        // and repeats forever. That gives one even turn every 10 seconds, or 36 degrees per
        // second.
        coverAnimator = ValueAnimator.ofFloat(0, 360);
        coverAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCoverView.setRotation((Float) animation.getAnimatedValue());
            }
        });
        // The title's selected state follows the animation: it is set on start and resume and
        // cleared on pause and cancel. Cancel also turns the disc back to 0 degrees.
        coverAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mTvMusic.setSelected(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mCoverView.setRotation(0);
                mTvMusic.setSelected(false);
            }
        });
        coverAnimator.addPauseListener(new Animator.AnimatorPauseListener() {
            @Override
            public void onAnimationPause(Animator animation) {
                mTvMusic.setSelected(false);
            }

            @Override
            public void onAnimationResume(Animator animation) {
                mTvMusic.setSelected(true);
            }
        });
        coverAnimator.setDuration(10 * 1000);
        coverAnimator.setInterpolator(new LinearInterpolator());
        coverAnimator.setRepeatCount(ValueAnimator.INFINITE);
        coverAnimator.setTarget(mCoverView);
    }

    @Override
    protected void onPostCreate() {
        // The Uri and param must be set before initEditor builds the preview on the SurfaceView.
        getPresenter().setVideoUri(videoUri);
        getPresenter().setVideoParam(videoParam);
        getPresenter().initEditor(mVideoView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().togglePlayback();
        // isPaused is true only for an animator that was started and then paused. So the disc
        // resumes here only if music started it and onPause later paused it; before any track
        // loads, it stays still.
        if (coverAnimator.isPaused()) {
            playAnimation(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPresenter().pause();
        // Pausing instead of cancelling keeps the current angle, so onResume can continue from
        // there.
        stopAnimation(true);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the screen closes only when the user confirms the exit dialog.
        dialog = DialogUtil.showDialog(R.string.video_edit, R.string.video_edit_exit_hint, R.string.confirm, R.string.cancel, false, new ConfirmCallback() {
            @Override
            public void onConfirm(boolean confirmed) {
                if (confirmed) {
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_music, R.id.tv_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The back icon goes through the same confirmation dialog as the hardware back
                // key.
                onBackPressed();
                break;
            case R.id.ll_music:
                ActivityNavigator.getInstance().startActivityForResult(this, MusicListActivity.class, null, REQUEST_MUSIC, true);
                break;
            case R.id.tv_next:
                // The presenter runs the composition. Success arrives in openPublish; failure
                // arrives in showPublishErrorDialog or onPublishFailed.
                getPresenter().startCompose();
                break;
        }
    }

    @Override
    public void showRetryDialog(int message) {
        // Retry asks the presenter to toggle playback again; cancel closes the editor.
        dialog = DialogUtil.showDialog(R.string.video_edit, message, R.string.retry, R.string.cancel, false, new ConfirmCallback() {
            @Override
            public void onConfirm(boolean confirmed) {
                if (confirmed) {
                    getPresenter().togglePlayback();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void showPublishErrorDialog(int message) {
        // Retry starts composing again from the beginning; cancel closes the editor.
        dialog = DialogUtil.showDialog(R.string.video_edit, message, R.string.retry, R.string.cancel, false, new ConfirmCallback() {
            @Override
            public void onConfirm(boolean confirmed) {
                if (confirmed) {
                    getPresenter().startCompose();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onMusicLoaded(Music music) {
        ImageUtils.loadCircleImage(this, "https://www.media-host.example" + music.getPic(), mIvCover, 0);
        // Four spaces are appended to the title before it is measured, so they count toward its
        // width.
        mTvMusic.setText(music.getTitle() + "    ");
        // UNSPECIFIED specs measure the text at its natural width. That width is then capped at 70
        // dp (converted by DensityUtil.dipToPx), minus one pixel. For example, if the cap is 210
        // px, a 300 px title gets 209 px and a 150 px title gets 149 px.
        mTvMusic.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int maxWidth = DensityUtil.dipToPx(this, 70);
        if (mTvMusic.getMeasuredWidth() > maxWidth) {
            mTvMusic.getLayoutParams().width = maxWidth - 1;
        } else {
            mTvMusic.getLayoutParams().width = mTvMusic.getMeasuredWidth() - 1;
        }
        // A paused disc continues from its current angle. Otherwise start runs it from 0, which
        // also restarts an animator that is already running when another track is chosen.
        if (coverAnimator.isPaused()) {
            playAnimation(true);
        } else {
            playAnimation(false);
        }
    }

    @Override
    public void onMusicError(Music music, String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    /**
     * resume only has an effect on a paused animator; start begins, or restarts, the turn from 0
     * degrees.
     */
    private void playAnimation(boolean resume) {
        if (coverAnimator != null) {
            if (resume) {
                coverAnimator.resume();
            } else {
                coverAnimator.start();
            }
        }
    }

    /**
     * pause keeps the current angle. cancel fires onAnimationCancel, which resets the rotation to
     * 0 and clears the title's selection.
     */
    private void stopAnimation(boolean pause) {
        if (coverAnimator != null) {
            if (pause) {
                coverAnimator.pause();
            } else {
                coverAnimator.cancel();
            }
        }
    }

    @Override
    public void showSuccess() {
    }

    @Override
    public void hideLoading4() {
    }

    @Override
    public void onPauseCover() {
        stopAnimation(true);
    }

    @Override
    public void onPublishFailed(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
        // Continues a paused disc; if the disc is already running, resume changes nothing.
        playAnimation(true);
    }

    @Override
    public void openPublish(String videoPath, String coverPath) {
        Bundle bundle = new Bundle();
        bundle.putString("video", videoPath);
        bundle.putString("cover", coverPath);
        // The presenter's current music is sent along with the video and cover paths under the key
        // "music".
        bundle.putParcelable("music", getPresenter().getMusic());
        ActivityNavigator.getInstance().startActivityForResult(this, VideoPublishActivity.class, bundle, REQUEST_PUBLISH, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for REQUEST_PUBLISH are ignored here, as are cancelled music picks and picks
        // with no data; after publishing, onPublishEvent closes the screen instead.
        if (requestCode == REQUEST_MUSIC && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                Music music = data.getParcelableExtra("music");
                getPresenter().selectMusic(music);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Any open dialog is dismissed first. The animator is then cancelled, which resets the
        // rotation through its cancel listener, and dropped, all before the base class runs its
        // own teardown.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (coverAnimator != null) {
            coverAnimator.cancel();
            coverAnimator = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishEvent(PublishEvent event) {
        finish();
    }
}
