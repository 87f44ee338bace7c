/*
 * Lets the user trim a chosen video before editing it. initViews sizes the frame strip, and
 * onPostCreate passes the texture view, the "video" path, the duration and the two frame widgets
 * to VideoCropPresenter, which then drives playback and picking. The activity displays the picked
 * time and errors reported back to it, and pause and resume are forwarded to the presenter. When a
 * crop finishes, the output file opens in VideoEditorActivity, and a PublishEvent closes this
 * screen.
 */
package com.ch.ddczj.module.video;

import android.net.Uri;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.struct.common.AliyunVideoParam;
import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.module.video.bean.PublishEvent;
import com.ch.ddczj.module.video.view.VideoCropView;
import com.ch.ddczj.module.video.presenter.VideoCropPresenter;
import com.ch.ddczj.module.video.widget.HorizontalListView;
import com.ch.ddczj.module.video.widget.VideoSliceSeekBar;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ToastUtil;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCropActivity extends BasePresenterActivity
        implements VideoCropView {

    @BindView(R.id.sv_video)
    TextureView mVideoView;

    @BindView(R.id.lv_frames)
    HorizontalListView mHorizontalListView;

    @BindView(R.id.sb_frames)
    VideoSliceSeekBar mVideoSliceSeekBar;

    @BindView(R.id.fl_frames)
    View mFramesView;

    @BindView(R.id.tv_time)
    TextView mTvTime;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public VideoCropPresenter newPresenter() {
        return new VideoCropPresenter(this);
    }

    @Override
    public void initViews() {
        // Frame strip height is one eighth of the usable width plus a margin: on a 1080px screen
        // where dp2px(20) gives 60 and dp2px(30) gives 90, the width is 1020, and 1020 / 8 = 127
        // by integer division, so the height is 127 + 90 = 217.
        int width = DensityUtil.getScreenWidth(this) - DensityUtil.dp2px(this, 20f);
        mFramesView.getLayoutParams().height = width / 8 + DensityUtil.dp2px(this, 30f);
    }

    /**
     * A missing "duration" extra is passed as 0.
     */
    @Override
    protected void onPostCreate() {
        ((VideoCropPresenter) getPresenter()).setupPlayer(mVideoView, getIntent().getStringExtra("video"),
                getIntent().getLongExtra("duration", 0),
                mVideoSliceSeekBar,
                mHorizontalListView);
    }

    @OnClick({R.id.iv_back, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_next:
                ((VideoCropPresenter) getPresenter()).exportCrop();
                break;
        }
    }

    @Override
    public void showError(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public void showPickedTime(int pickedTime) {
        // pickedTime fills the format placeholder in video_crop_time_picked.
        mTvTime.setText(String.format(getString(R.string.video_crop_time_picked), pickedTime));
    }

    @Override
    public void onCropFinished(String outputFile, AliyunVideoParam param) {
        // The editor receives the cropped file as a file Uri under "uri" and the export parameters
        // as a Serializable under "param".
        Uri uri = Uri.fromFile(new File(outputFile));// 转化成Uri

        Bundle bundle = new Bundle();
        bundle.putParcelable("uri", uri);
        bundle.putSerializable("param", param);

        ActivityNavigator.getInstance().startActivity(this, VideoEditorActivity.class, bundle, true);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((VideoCropPresenter) getPresenter()).pausePlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((VideoCropPresenter) getPresenter()).startPlayback();
    }

    /**
     * Runs on the main thread when a PublishEvent is posted, closing this screen once publishing
     * is done.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishEvent(PublishEvent event) {
        finish();
    }

    @Override
    protected boolean isFullscreen() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_crop;
    }
}
