/*
 * Lists local videos that can be imported. VideoImportPresenter loads them on create and on
 * pull-to-refresh, delivering each one to onVideoLoaded. That callback appends it to a
 * three-column grid whose first cell is a placeholder spanning the whole row. Tapping a video of
 * at least 3 * 1000 duration opens VideoCropActivity with its path and duration and closes this
 * screen; a shorter video only shows a toast.
 */
package com.ch.ddczj.module.video;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.adapter.BaseRecyclerAdapter;
import com.ch.ddczj.base.ui.widget.CommonPagerRecyclerView;
import com.ch.ddczj.module.video.adapter.LocalVideoAdapter;
import com.ch.ddczj.module.video.bean.LocalVideo;
import com.ch.ddczj.module.video.view.VideoImportView;
import com.ch.ddczj.module.video.presenter.VideoImportPresenter;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;

public class VideoImportActivity extends BasePresenterActivity<VideoImportPresenter> implements VideoImportView {

    @BindView(R.id.ll_cancel)
    View mCancelView;
    @BindView(R.id.rv_videos)
    CommonPagerRecyclerView mRvVideos;

    /**
     * When the list is not empty, position 0 holds the blank LocalVideo that onVideoLoaded inserts
     * ahead of the first real item.
     */
    LocalVideoAdapter localVideoAdapter;

    @Override
    public VideoImportPresenter createPresenter() {
        return new VideoImportPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_import;
    }

    @Override
    public void initViews() {
        setTitle(R.string.video_import);

        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 takes all 3 spans and fills a row by itself; every other position
                // takes 1 span, so three fit per row.
                return position == 0 ? layoutManager.getSpanCount() : 1;
            }
        });
        mRvVideos.withLayoutManager(layoutManager)
                .withEmptyImage(R.mipmap.ic_video_empty)
                .withEmptyTextColor(R.color.color_aaaaaa)
                .withPagerListener(new CommonPagerRecyclerView.OnPagerListener() {
                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onLoadMore(int position) {
                    }

                    @Override
                    public void onRefresh() {
                        // A refresh reruns the initial load instead of using a separate path.
                        onPostCreate();
                    }

                    @Override
                    public void onStateChanged(boolean isEmpty) {
                    }
                })
                .withAdapter(localVideoAdapter = new LocalVideoAdapter(this, R.layout.adapter_local_video_list_item, new ArrayList<LocalVideo>(), new BaseRecyclerAdapter.OnItemClickListener<LocalVideo>() {
                    @Override
                    public void onItemClick(LocalVideo video, int position) {
                        // The limit and the number in the message stay in step (3 * 1000 here, 3
                        // in the message). A duration of 2999 is refused and 3000 passes.
                        if (video.getDuration() < 3 * 1000) {
                            ToastUtil.showToast(ToastUtil.Result.ERROR, String.format(getString(R.string.video_import_too_short), 3));
                            return;
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString("video", video.getPath());
                        bundle.putLong("duration", video.getDuration());
                        ActivityNavigator.getInstance().startActivity(VideoImportActivity.this, VideoCropActivity.class, bundle, true);
                        // finish removes this picker, so pressing back from the crop screen does
                        // not return here.
                        finish();
                    }
                }, true));
    }

    @Override
    protected void onPostCreate() {
        getPresenter().loadLocalVideos();
    }

    @OnClick(R.id.tv_cancel)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onVideoLoaded(LocalVideo entity) {
        // Returns without changing anything if either bound view is null.
        if (mCancelView == null || mRvVideos == null) return;

        if (mCancelView.getVisibility() == View.GONE) {
            mCancelView.setVisibility(View.VISIBLE);
        }

        // A null entity clears the list.
        if (entity == null) {
            localVideoAdapter.setItems(null);
        } else {
            // The first video brings the placeholder with it: an empty list becomes [placeholder,
            // video]. Later videos are added at the end.
            if (localVideoAdapter.getDataSize() == 0) {
                localVideoAdapter.insertItems(0, new ArrayList<LocalVideo>() {
                    {
                        add(new LocalVideo());
                        add(entity);
                    }
                });
            } else {
                localVideoAdapter.insertItem(localVideoAdapter.getDataSize(), entity);
            }
        }
        if (mRvVideos.getVisibility() == View.GONE) {
            mRvVideos.setVisibility(View.VISIBLE);
        }
    }
}
