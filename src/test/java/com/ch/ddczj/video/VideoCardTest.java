/*
 * Tests the short-video grid and card screens: paging the grid, opening the card feed at a tapped
 * video, liking, favouriting, sharing and commenting on a card, pausing and resuming playback by
 * tap and by activity lifecycle, the login gate on likes, and saving the user's own unpublished
 * video to the gallery. Server-side effects are checked through video(vid), which reads the stub
 * server's record for that id. Players are reached either through a row's tag_player tag or by
 * reading a fragment's private player field by reflection.
 */
package com.ch.ddczj.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.ui.widget.CommonPagerRecyclerView;
import com.ch.ddczj.module.account.LoginActivity;
import com.ch.ddczj.module.video.CommentDialogFragment;
import com.ch.ddczj.module.video.VideoCardActivity;
import com.ch.ddczj.module.video.VideoCardFragment;
import com.ch.ddczj.module.video.VideoCardListActivity;
import com.ch.ddczj.module.video.VideoListActivity;
import com.ch.ddczj.module.video.bean.Video;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class VideoCardTest extends VideoBase {

    /**
     * The grid and feed lists sit inside a CommonPagerRecyclerView. The inner RecyclerView is the
     * one that holds the rows and the adapter count.
     */
    private RecyclerView list(android.app.Activity activity, int id) {
        return ((CommonPagerRecyclerView) activity.findViewById(id)).getRecyclerView();
    }

    @Test
    public void gridPagesAndOpensTheCardFeedAtTheTappedVideo() {
        VideoListActivity grid = start(VideoListActivity.class, new Intent());
        RecyclerView videos = list(grid, R.id.crv_data);
        // The first page holds 16 rows; scrolling to the last one asks for the next page.
        waitUntil(() -> videos.getAdapter().getItemCount() == 16);
        videos.smoothScrollToPosition(15);
        // Three simulated seconds let the smooth scroll finish on the main looper before the test
        // waits for the count to reach 20.
        pass(3000);
        waitUntil(() -> videos.getAdapter().getItemCount() == 20);

        // Scrolling back to the top means row 1 is laid out and can be tapped.
        videos.scrollToPosition(0);
        tap(row(videos, 1));
        VideoCardListActivity cards = (VideoCardListActivity) next(grid);
        RecyclerView feed = list(cards, R.id.rv_videos);
        // row() can return null until the feed lays the row out, so the text is read only once the
        // row exists. Row 1 must show the tapped video's text.
        waitUntil(() -> row(feed, 1) != null && "锂电池保养小技巧".equals(text(row(feed, 1), R.id.tv_introduction)));
        // showing a card fetches it afresh: the play counts
        waitUntil(() -> video(2).clicknum == 108);
    }

    @Test
    public void cardIsLikedFavouritedSharedAndCommented() {
        login();
        VideoCardListActivity cards = start(VideoCardListActivity.class, new Intent());
        RecyclerView feed = list(cards, R.id.rv_videos);
        waitUntil(() -> row(feed, 0) != null);
        View card = row(feed, 0);

        tap(card.findViewById(R.id.tv_zan));
        // After the like, the count text must read 11.
        waitUntil(() -> "11".equals(text(card, R.id.tv_zan)));
        assertTrue(card.findViewById(R.id.tv_zan).isSelected());
        // The stub server's likes for video 1 must now hold 1.
        assertTrue(video(1).likes.contains(1L));

        tap(card.findViewById(R.id.tv_favourite));
        waitUntil(() -> "收藏成功".equals(toast()));
        assertTrue(video(1).favourites.contains(1L));

        tap(card.findViewById(R.id.tv_share));
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first item of the share sheet is chosen. The server's share count, and then the
        // card's share text, must both reach 1.
        shadowOf(sheet.getListView()).performItemClick(0);
        waitUntil(() -> video(1).sharenum == 1);
        waitUntil(() -> "1".equals(text(card, R.id.tv_share)));

        tap(card.findViewById(R.id.tv_comment));
        // The comment dialog is found by its fragment tag; its view holds the total, the input and
        // the list.
        CommentDialogFragment comments = (CommentDialogFragment) cards.getSupportFragmentManager().findFragmentByTag("comment");
        View dialog = comments.getView();
        waitUntil(() -> "2条评论".equals(text(dialog, R.id.tv_total)));
        EditText input = dialog.findViewById(R.id.et_comment);
        // Whitespace alone counts as an empty comment and gets the error toast.
        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals(cards.getString(R.string.video_card_comment_error), toast());
        input.setText("这车多少钱？");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitUntil(() -> "3条评论".equals(text(dialog, R.id.tv_total)));
        // The new comment sits first in the server's list, and the totals on the dialog and the
        // card go from 2 to 3.
        assertEquals("这车多少钱？", video(1).comments.get(0).content);
        assertTrue(texts(dialog.findViewById(R.id.rv_comment)).contains("这车多少钱？"));
        waitUntil(() -> "3".equals(text(card, R.id.tv_comment)));
    }

    @Test
    public void cardScreenTapsPauseAndResumeTheVideo() throws Exception {
        Video one = new Video();
        one.vid = 1;
        one.videoid = "vod0001";
        VideoCardActivity card = start(VideoCardActivity.class, new Intent().putExtra("video", one));
        // The fragment keeps its player in a private field, which is read here by reflection.
        Field field = VideoCardFragment.class.getDeclaredField("player");
        field.setAccessible(true);
        AliyunVodPlayer player = (AliyunVodPlayer) field.get(card.getSupportFragmentManager().findFragmentById(R.id.fl_video));
        waitUntil(player::isPlaying);
        // pass(50) lets pending main-looper work settle before the first tap.
        pass(50);
        // The first tap on the content pauses playback and shows the play icon; the second tap
        // resumes it and hides the icon.
        tap(card.findViewById(R.id.rl_content));
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_play).getVisibility());
        tap(card.findViewById(R.id.rl_content));
        assertEquals(View.GONE, card.findViewById(R.id.iv_play).getVisibility());
    }

    @Test
    public void tapsAndLeavingTheScreenPauseAndResumeTheVideo() {
        // The screen is built with a controller instead of start so that the test can drive pause
        // and resume itself.
        ActivityController<VideoCardListActivity> controller = Robolectric.buildActivity(VideoCardListActivity.class, new Intent()).setup();
        RecyclerView feed = list(controller.get(), R.id.rv_videos);
        // The row stores its player under tag_player. Waiting on both conditions avoids reading
        // the tag before the row is laid out.
        waitUntil(() -> row(feed, 0) != null && row(feed, 0).getTag(R.id.tag_player) != null);
        AliyunVodPlayer player = (AliyunVodPlayer) row(feed, 0).getTag(R.id.tag_player);
        waitUntil(player::isPlaying);
        tap(row(feed, 0));
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, row(feed, 0).findViewById(R.id.iv_play).getVisibility());
        tap(row(feed, 0));
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, row(feed, 0).findViewById(R.id.iv_play).getVisibility());
        // Leaving the screen pauses the player, and coming back resumes it.
        controller.pause();
        assertFalse(player.isPlaying());
        controller.resume();
        assertTrue(player.isPlaying());
    }

    @Test
    public void likeWithoutLoginOpensLoginAndSendsNothing() {
        VideoCardListActivity cards = start(VideoCardListActivity.class, new Intent());
        RecyclerView feed = list(cards, R.id.rv_videos);
        waitUntil(() -> row(feed, 0) != null);
        tap(row(feed, 0).findViewById(R.id.tv_zan));
        assertEquals(LoginActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
        // Nothing reaches the server: the likes of video 1 stay empty.
        assertTrue(video(1).likes.isEmpty());
    }

    @Test
    public void ownWaitingVideoIsSavedToTheGalleryOnLongPress() {
        login();
        Video mine = new Video();
        mine.vid = 21;
        mine.videoid = "vod0021";
        mine.des = "等待审核的视频";
        // With published set to false, the card hides the like button, as the next assertion
        // checks.
        Intent intent = new Intent().putExtra("video", mine).putExtra("published", false);
        VideoCardActivity card = start(VideoCardActivity.class, intent);
        View content = card.findViewById(R.id.rl_content);
        assertEquals(View.GONE, card.findViewById(R.id.tv_zan).getVisibility());
        // VideoBase clears the upload token before each test, so a non-null token shows that this
        // screen fetched it. The long press waits for that.
        waitUntil(() -> Constants.MediaConfig.uploadStsToken != null);
        content.performLongClick();
        waitUntil(() -> card.getString(R.string.video_card_download_success).equals(toast()));
        // The file is named after videoid and saved under DCIM on external storage. A non-zero
        // length shows that content was written.
        File saved = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/vod0021.mp4");
        assertTrue(saved.length() > 0);
    }
}
