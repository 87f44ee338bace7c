/*
 * Checks the Mine tab's video lists, favourites and the user's own videos, by deleting through the
 * UI and then asking the API service for the record totals. Each test waits for a delete icon
 * before tapping it, because the lists fill in after start, and waits for the empty placeholder
 * after confirming before it queries the server.
 */
package com.ch.ddczj.minerecords;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.ch.ddczj.R;
import com.ch.ddczj.api.ApiService;
import com.ch.ddczj.module.mine.MineFavouriteActivity;
import com.ch.ddczj.module.mine.MineShortVideoActivity;
import com.ch.ddczj.module.mine.bean.MyVideoRequest;
import com.ch.ddczj.module.video.VideoRecorderActivity;
import com.ch.ddczj.network.RetrofitClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class VideosTest extends RecordsBase {

    @Test
    public void anUnfavouredVideoLeavesTheFavourites() {
        login();
        ApiService api = RetrofitClient.getApiService();
        // Favouriting video 2 through the API gives the list one entry to remove.
        api.favorVideo(2).blockingFirst();
        MineFavouriteActivity favourites = start(MineFavouriteActivity.class, null);
        // Both conditions are needed: the placeholder must be gone and a row's delete icon present
        // before it is tapped.
        waitUntil(() -> shownRow(favourites, "暂无视频") == null && shownList(favourites).findViewById(R.id.iv_delete) != null);
        tap(shownList(favourites).findViewById(R.id.iv_delete));
        confirmDialog();
        waitUntil(() -> shownRow(favourites, "暂无视频") != null);
        assertEquals(0, api.getMyFavoriteVideos(1, 16).blockingFirst().getData().getRecordTotal());
    }

    @Test
    public void myVideosArePerReviewStateAndCanBeDeleted() {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MineShortVideoActivity videos = start(MineShortVideoActivity.class, null);
        waitUntil(() -> shownList(videos).findViewById(R.id.iv_delete) != null);
        // Tab 1 is loaded and emptied; afterwards the server reports no videos for a request with
        // third argument 2 and still one for 0, so the delete touched only the shown tab.
        selectTab(videos, 1);
        waitUntil(() -> shownList(videos).findViewById(R.id.iv_delete) != null);
        tap(shownList(videos).findViewById(R.id.iv_delete));
        confirmDialog();
        waitUntil(() -> shownRow(videos, "暂无视频") != null);
        ApiService api = RetrofitClient.getApiService();
        assertEquals(0, api.getMyVideoList(new MyVideoRequest(1, 16, 2)).blockingFirst().getData().getRecordTotal());
        assertEquals(1, api.getMyVideoList(new MyVideoRequest(1, 16, 0)).blockingFirst().getData().getRecordTotal());

        // The title action must start the video recorder; camera and audio permissions were
        // granted before the screen started.
        clickTitleAction(videos);
        assertEquals(VideoRecorderActivity.class.getName(), shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
    }
}
