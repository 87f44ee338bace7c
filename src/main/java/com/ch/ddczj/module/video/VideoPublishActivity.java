/*
 * Publishing screen for a recorded video. It reads the video path, cover path and music from the
 * intent, shows the cover, and takes an introduction of up to 50 counted characters. Publishing
 * first checks the introduction, then asks for confirmation before the presenter starts the
 * upload. The PublishView callback publish passes paths on to the presenter's publish, and success
 * posts a PublishEvent. On delivery of that event, onPublishEvent deletes the local files and
 * closes the screen. Upload follows the activity lifecycle, pausing in onPause and resuming in
 * onResume.
 */
package com.ch.ddczj.module.video;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.callback.ConfirmCallback;
import com.ch.ddczj.module.audio.bean.Music;
import com.ch.ddczj.module.video.bean.PublishEvent;
import com.ch.ddczj.module.video.view.PublishView;
import com.ch.ddczj.module.video.presenter.VideoPublishPresenter;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.FileUtils;
import com.ch.ddczj.utils.ImageUtils;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPublishActivity extends BasePresenterActivity<VideoPublishPresenter> implements PublishView {

    @BindView(R.id.et_introduction)
    EditText mEtIntroduction;
    @BindView(R.id.tv_words_left)
    TextView mTvWordsLeft;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;

    final static int REQUEST_CODE_PREVIEW = 1;
    final static int REQUEST_CODE_COVER = 2;

    String videoPath, coverPath;
    Music music;
    Dialog confirmDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_publish;
    }

    @Override
    public VideoPublishPresenter createPresenter() {
        return newPresenter();
    }

    public VideoPublishPresenter newPresenter() {
        return new VideoPublishPresenter();
    }


    @Override
    public void initViews() {
        setTitle(R.string.video_publish);
        // The counter starts at the 50-character allowance before any text is typed.
        mTvWordsLeft.setText(String.format(getString(R.string.mine_feedback_total_words), 50));
    }

    @Override
    protected void onPostCreate() {
        videoPath = getIntent().getStringExtra("video");
        coverPath = getIntent().getStringExtra("cover");
        music = getIntent().getParcelableExtra("music");
        ImageUtils.loadRoundedImage(this, coverPath, mIvCover, DensityUtil.dp2px(this, 4), R.mipmap.ic_music_cover_default);
    }

    @Override
    public void onBackPressed() {
        // Backing out always asks first. Confirming deletes the local video and cover files and
        // finishes, while cancelling keeps the screen. The dialog is stored so onDestroy can
        // dismiss it.
        confirmDialog = DialogUtil.showDialog(R.string.video_publish, R.string.video_publish_cancel_hint, R.string.confirm, R.string.cancel, false, new ConfirmCallback() {
            @Override
            public void onConfirm(boolean indexPositive) {
                if (indexPositive) {
                    FileUtils.deleteFile(videoPath);
                    FileUtils.deleteFile(coverPath);
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.iv_cover, R.id.tv_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cover:
                Bundle bundle = new Bundle();
                bundle.putString("video", videoPath);
                // Tapping the cover opens the full-screen preview, passing only the video path
                // under "video".
                ActivityNavigator.getInstance().startActivity(VideoPublishActivity.this, VideoPublishPreviewActivity.class, bundle, true);
                break;
            case R.id.tv_publish:
                confirmPublish();
                break;
        }
    }

    @OnTextChanged(value = R.id.et_introduction, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable s) {
        // Remaining count is 50 minus the current length. For example, 12 typed characters show
        // 38.
        int length = s.toString().length();
        mTvWordsLeft.setText(String.format(getString(R.string.mine_feedback_total_words), 50 - length));
    }

    @Override
    public void publish(String videoPath, String coverPath) {
        String introduction = mEtIntroduction.getText().toString().trim();
        String customMusicName = null;
        String customCoverURL = coverPath;
        getPresenter().publish(videoPath, customCoverURL, introduction, customMusicName, music, false);
    }

    @Override
    public void onPublishSuccess() {
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.video_publish_success);
        // Posting this event also reaches onPublishEvent below once delivered, which deletes the
        // files and closes the screen.
        EventBus.getDefault().post(new PublishEvent());
    }

    @Override
    public void onPublishError(String tip) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, tip);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void confirmPublish() {
        // Whitespace-only text counts as empty because of the trim, so it is rejected with a
        // toast.
        if (TextUtils.isEmpty(mEtIntroduction.getText().toString().trim())) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.video_publish_introduction_error);
            return;
        }
        confirmDialog = DialogUtil.showDialog(R.string.video_publish, R.string.video_publish_confirm, R.string.confirm, R.string.cancel, false, new ConfirmCallback() {
            @Override
            public void onConfirm(boolean indexPositive) {
                if (indexPositive) {
                    // The upload uses the paths read from the intent and an empty third argument.
                    getPresenter().startUpload(videoPath, coverPath, "");
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishEvent(PublishEvent event) {
        FileUtils.deleteFile(videoPath);
        FileUtils.deleteFile(coverPath);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Upload is resumed here and paused in onPause, so it runs only while the screen is in the
        // foreground.
        getPresenter().resumeUpload();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPresenter().pauseUpload();
    }

    @Override
    protected void onDestroy() {
        // An open dialog is dismissed before destruction so it does not outlive its window.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        super.onDestroy();
    }
}
