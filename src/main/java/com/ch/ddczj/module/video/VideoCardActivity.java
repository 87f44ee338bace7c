/*
 * Hosts a single video card full screen and starts video downloads requested over the event bus.
 * initViews reads the video and a published flag from the intent and adds a video card fragment
 * built from them into the container. Download requests arrive as events on the main thread and go
 * to the download presenter, which reports back through onDownloadSuccess or onDownloadFailed,
 * each shown as a toast.
 */
package com.ch.ddczj.module.video;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.module.video.bean.DownloadVideoEvent;
import com.ch.ddczj.module.video.bean.Video;
import com.ch.ddczj.module.video.presenter.VideoDownloadPresenter;
import com.ch.ddczj.module.video.view.VideoCardView2;
import com.ch.ddczj.utils.ToastUtil;
import com.ch.ddczj.utils.app.AppManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCardActivity extends BasePresenterActivity implements VideoCardView2 {

    Video video;
    boolean published;
    VideoCardFragment videoFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_card;
    }

    @Override
    public BasePresenter createPresenter() {
        return createDownloadPresenter();
    }

    public VideoDownloadPresenter createDownloadPresenter() {
        return new VideoDownloadPresenter(this);
    }

    @Override
    protected boolean isActivityTracked() {
        return false;
    }

    @Override
    protected boolean isFullscreen() {
        return true;
    }

    @Override
    public void initViews() {
        video = getIntent().getParcelableExtra("video");
        // published defaults to true when the extra is absent.
        published = getIntent().getBooleanExtra("published", true);
        videoFragment = VideoCardFragment.newInstance(video, published, true);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_video, videoFragment)
                .commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadVideoEvent event) {
        // Only the activity on top acts on the event, so with several of these screens open a
        // single download starts instead of one per screen.
        if (AppManager.getInstance().getTopActivity() != null && AppManager.getInstance().getTopActivity() == this) {
            ((VideoDownloadPresenter) getPresenter()).startDownload(event.getVid());
        }
    }

    @Override
    public void onDownloadSuccess() {
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.video_card_download_success);
    }

    @Override
    public void onDownloadFailed(String error) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }
}
