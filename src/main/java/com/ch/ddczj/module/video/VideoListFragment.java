/*
 * Shows videos as full-screen pages in a vertical pager, with a swipe refresh on the first page
 * and an error view for empty or failed loads. Fetching is left to a PageRequestListener that
 * answers through showVideos (first page), appendVideos (later pages) or showError. The adapter's
 * hasMore flag serves as a single pending-request marker. initData sets it, every load request
 * sets it, and the three answer methods clear it, so no second request starts while one is
 * pending. A single tap is forwarded after a delay as an EventBus event tied to the current video.
 */
package com.ch.ddczj.module.video;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BaseFragment;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.base.ui.widget.viewpager.VerticalViewPager;
import com.ch.ddczj.base.ui.widget.viewpager.ViewPager;
import com.ch.ddczj.module.video.adapter.VideoPagerAdapter;
import com.ch.ddczj.module.video.bean.TimedTouchEvent;
import com.ch.ddczj.module.video.bean.Video;
import com.ch.ddczj.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 视频列表页面
 */

public class VideoListFragment extends BaseFragment {

    @BindView(R.id.sl_refresh)
    SwipeRefreshLayout mSlRefresh;
    @BindView(R.id.vp_video)
    VerticalViewPager mVpVideo;
    @BindView(R.id.v_error)
    ErrorView mErrorView;

    /**
     * currentPosition follows the selected page, and settledPosition remembers where scrolling
     * last came to rest. A settle on the same page therefore does not repeat the end-of-list
     * check.
     */
    int currentPosition, settledPosition, pendingPosition;
    float downX, downY, lastTouchY;
    /**
     * Bound to the main looper, so delayed tap work runs on the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    VideoPagerAdapter adapter;
    /**
     * Implemented by the host that performs loading. Each call must eventually lead to showVideos,
     * appendVideos or showError, or the pending flag stays set and further loads and retries are
     * blocked.
     */
    public interface PageRequestListener {
        void reloadData();

        void loadPage(int pageIndex);
    }
    PageRequestListener pageRequestListener;

    public void setPageRequestListener(PageRequestListener listener) {
        this.pageRequestListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_card_list;
    }

    @Override
    protected boolean isLoginTracked() {
        return false;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void initViews() {

        mVpVideo.setAdapter(adapter = new VideoPagerAdapter(getChildFragmentManager(), new ArrayList<>()));
        mVpVideo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Pull-to-refresh is possible only on the first page, so on later pages a downward
                // swipe moves the pager instead.
                mSlRefresh.setEnabled(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 0: scrolling has settled
                if (state == 0 && settledPosition != currentPosition) {
                    settledPosition = currentPosition;
                    // Example: with 10 videos loaded, settling on index 9 while a next page exists
                    // and nothing is pending requests page getPageIndex() + 1.
                    if (currentPosition == adapter.getCount() - 1 && adapter.hasNextPage() && !adapter.isHasMore() && pageRequestListener != null) {
                        // hasMore acts as a pending-request flag. It is set before asking and
                        // cleared when showVideos, appendVideos or showError deliver, so only one page load
                        // runs at a time.
                        adapter.setHasMore(true);
                        pageRequestListener.loadPage(adapter.getPageIndex() + 1);
                    }
                }
            }
        });
        mVpVideo.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Only pages within one page of the centre are moved. For position 0.5 on a
                // 1080×1920 page, the translation is X -540 and Y +960.
                if (position >= -1 && position <= 1) {
                    //这里设置位移，其他转场效果可以不需要这段
                    float offsetX = page.getWidth() * -position;
                    page.setTranslationX(offsetX);
                    float offsetY = page.getHeight() * position;
                    page.setTranslationY(offsetY);
                }
            }
        }, View.LAYER_TYPE_HARDWARE);
        mVpVideo.setOnSingleTapListener(new VerticalViewPager.OnSingleTapListener() {
            @Override
            public void onSingleTap(final MotionEvent e) {
                // The tap is posted 200 ms later. The count check is repeated inside run because
                // the list may have been replaced or shrunk during the delay. The event carries
                // the current video's id and the original MotionEvent.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null && adapter.getCount() > currentPosition) {
                            Video video = adapter.getVideos().get(currentPosition);
                            EventBus.getDefault().post(new TimedTouchEvent(video.getVid(), e));
                        }
                    }
                }, 200);
            }
        });
        mErrorView.setMessage(R.string.waiting);
        mErrorView.setOnActionClickListener(new ErrorView.OnActionClickListener() {
            @Override
            public void onActionClick() {
                // A retry starts only when no request is pending, so repeated taps do not stack
                // reloads.
                if (pageRequestListener != null && !adapter.isHasMore()) {
                    pageRequestListener.reloadData();
                }
            }
        });
        mSlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays on until showVideos or showError ends it; with no listener it is turned off
                // at once.
                mSlRefresh.setRefreshing(true);
                if (pageRequestListener != null) {
                    pageRequestListener.reloadData();
                } else {
                    mSlRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Marks a request as pending before the first data arrives. This blocks loadPage and the
        // error-view reload until showVideos, appendVideos or showError runs.
        adapter.setHasMore(true);
    }

    public void showVideos(int page, List<Video> videos) {
        // These null checks cover calls that arrive after the view binding has nulled the fields.
        if (mVpVideo != null && adapter != null) {
            // An empty result keeps whatever is already shown. The empty message appears only when
            // the adapter holds nothing.
            if (videos.size() > 0) {
                mErrorView.setVisibility(View.GONE);
                // Page info is recorded as 1 and the page argument, and the list is then replaced
                // rather than appended.
                adapter.setPageInfo(1, page);
                adapter.setVideos(videos);
            } else {
                if (adapter.getCount() == 0) {
                    mErrorView.setMessage(R.string.home_search_video_empty);
                    mErrorView.setVisibility(View.VISIBLE);
                }
            }
            adapter.setHasMore(false);
        }
        if (mSlRefresh != null) {
            mSlRefresh.setRefreshing(false);
        }
    }

    /**
     * Works like showVideos but adds to the existing list. It does not touch the refresh spinner,
     * which only first-page loads turn on.
     */
    public void appendVideos(final int page, int total, List<Video> videos) {
        if (mVpVideo != null && adapter != null) {
            if (videos.size() > 0) {
                mErrorView.setVisibility(View.GONE);
                adapter.setPageInfo(page, total);
                adapter.appendVideos(videos);
            } else {
                if (adapter.getCount() == 0) {
                    mErrorView.setMessage(R.string.home_search_video_empty);
                    mErrorView.setVisibility(View.VISIBLE);
                }
            }
            adapter.setHasMore(false);
        }
    }

    /**
     * The pending flag and spinner are cleared first, so a retry is possible even when the views
     * are gone. The error view appears only for a failed first page while no page index has been
     * recorded. Otherwise a toast keeps the loaded list visible.
     */
    public void showError(int page, String message) {
        if (adapter != null) {
            adapter.setHasMore(false);
        }
        if (mSlRefresh != null) {
            mSlRefresh.setRefreshing(false);
        }
        if (mVpVideo != null && adapter != null && page == 1 && adapter.getPageIndex() == 0) {
            mErrorView.setMessage(message);
            mErrorView.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showToast(ToastUtil.Result.ERROR, message);
        }
    }

}
