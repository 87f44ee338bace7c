/*
 * Feeds a pager with one video card fragment per video, drawn from a list it shares with its
 * caller, and tracks paging state for loading more. setVideos and appendVideos change that list in
 * place and notify the pager. Because getItemPosition reports every page as gone, each refresh
 * makes the pager rebuild all its pages through getItem.
 */
package com.ch.ddczj.module.video.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ch.ddczj.base.ui.widget.viewpager.BasePagerAdapter;
import com.ch.ddczj.module.video.VideoCardFragment;
import com.ch.ddczj.module.video.bean.Video;

import java.util.List;

/**
 * 视频展示适配器
 */
public class VideoPagerAdapter extends BasePagerAdapter {

    private FragmentManager fragmentManager;
    private List<Video> videos;
    private boolean hasMore;
    private int pageIndex = 0;
    private int pageCount = 0;


    public VideoPagerAdapter(FragmentManager fm, List<Video> videos) {
        super(fm);
        this.fragmentManager = fm;
        // The list is kept by reference, so setVideos clears and refills the caller's list as
        // well.
        this.videos = videos;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call creates a new fragment; the pager decides when to call it.
        return VideoCardFragment.newInstance(videos.get(position), true, false);
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    public List<Video> getVideos() {
        return videos;
    }

    public boolean hasNextPage() {
        // Both counters start at 0, so there is no next page until setPageInfo sets a count above
        // the index.
        return pageIndex < pageCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageInfo(int pageIndex, int pageCount) {
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setVideos(List<Video> videos) {
        this.videos.clear();
        // A null list leaves the adapter empty but still notifies.
        if (videos != null) {
            this.videos.addAll(videos);
        }
        notifyDataSetChanged();
    }

    public void appendVideos(List<Video> videos) {
        if (videos != null) {
            this.videos.addAll(videos);
            notifyDataSetChanged();
        }
    }

    // 刷新时所有页面都重新创建
    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE.
        return -2;
    }
}
