/*
 * Tests the music picker that the video editor opens. The @Before step writes a one-clip project
 * file, opens the editor with it, taps the music button and waits until the picker's first tab
 * holds six tracks. The tests then use the category list, the search screen, the favourite toggle
 * and the play toggle, reading lists through the pager's children and the base class's row helper.
 * The category test carries a chosen track from the category screen back to the picker and on to
 * the editor by handing over each activity result by hand.
 */
package com.ch.ddczj.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.CropKey;
import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.CommonPagerRecyclerView;
import com.ch.ddczj.module.audio.MusicCategoryActivity;
import com.ch.ddczj.module.audio.MusicListActivity;
import com.ch.ddczj.module.audio.MusicSearchActivity;
import com.ch.ddczj.module.video.VideoEditorActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MusicTest extends VideoBase {
    private VideoEditorActivity editor;
    private MusicListActivity music;

    /** The editor of a recorded clip, its music button tapped. */
    @Before
    public void openMusicFromTheEditor() throws Exception {
        login();
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File clip = new File(dir, "clip.mp4");
        // The clip only has to exist on disk; its content is a few bytes of text.
        Files.write(clip.toPath(), "clip".getBytes());
        File project = new File(dir, "project.json");
        // The project lists that one clip, running from 0 to 4000, and the editor receives it
        // through the uri extra.
        Files.write(project.toPath(), ("{\"clips\":[{\"path\":\"" + clip + "\",\"start\":0,\"end\":4000}]}").getBytes());
        Intent intent = new Intent().putExtra("uri", Uri.fromFile(project))
                .putExtra("param", new AliyunVideoParam.Builder().scaleMode(CropKey.SCALE_FILL).build());
        editor = start(VideoEditorActivity.class, intent);
        click(editor, R.id.ll_music);
        music = (MusicListActivity) next(editor);
        // the tabs' lists are laid out only once the categories have loaded and the content shows
        ViewPager pager = music.findViewById(R.id.vp_data);
        waitUntil(() -> pager.getChildCount() > 0 && hot().getAdapter().getItemCount() == 6);
    }

    private RecyclerView list(Activity activity, int id) {
        return ((CommonPagerRecyclerView) activity.findViewById(id)).getRecyclerView();
    }

    /**
     * The tests call tab 0 "hot"; setup waits until its list holds six rows.
     */
    private RecyclerView hot() {
        return page(0);
    }

    /** The list of a tab of the music screen. */
    private RecyclerView page(int tab) {
        // Pager children are read by index, so tab is a child position: 0 for the first tab, 1 for
        // the tab the favourite test switches to.
        ViewPager pager = music.findViewById(R.id.vp_data);
        return ((CommonPagerRecyclerView) pager.getChildAt(tab)).getRecyclerView();
    }

    @Test
    public void categoryListsItsTracksAndTheChosenOneGoesToTheEditor() {
        RecyclerView categories = list(music, R.id.rv_category);
        // Four categories must be loaded before row 1 can be tapped.
        waitUntil(() -> categories.getAdapter().getItemCount() == 4);
        tap(row(categories, 1)); // 轻快
        MusicCategoryActivity category = (MusicCategoryActivity) next(music);
        RecyclerView tracks = list(category, R.id.crv_data);
        waitUntil(() -> tracks.getAdapter().getItemCount() == 4);
        assertTrue(texts(tracks).containsAll(java.util.Arrays.asList("清晨骑行", "风的方向", "午后阳光", "一路向前")));

        // The use button on the first track ends the category screen with a result intent.
        tap(row(tracks, 0).findViewById(R.id.tv_use));
        waitUntil(category::isFinishing);
        Intent chosen = shadowOf(category).getResultIntent();
        // Robolectric does not pass results between activities on its own, so the category
        // screen's result is handed to the picker, which then finishes with a result of its own.
        shadowOf(music).receiveResult(category.getIntent(), Activity.RESULT_OK, chosen);
        assertTrue(music.isFinishing());
        // The picker's result is handed to the editor in the same way.
        shadowOf(editor).receiveResult(music.getIntent(), Activity.RESULT_OK, shadowOf(music).getResultIntent());
        // The editor shows the track name followed by trailing spaces.
        assertEquals("清晨骑行    ", ((android.widget.TextView) editor.findViewById(R.id.tv_music_title)).getText().toString());
    }

    @Test
    public void searchFindsATitleWordAndRefusesAnEmptyWord() {
        EditText bar = music.findViewById(R.id.et_search);
        // A touch down on the search bar opens a separate search screen rather than letting the
        // user type in place.
        bar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        MusicSearchActivity search = (MusicSearchActivity) next(music);
        EditText word = search.findViewById(R.id.et_search);
        // Searching with an empty field must only show the error toast.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.music_search_error), toast());
        word.setText("骑行");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = list(search, R.id.rv_search);
        // Exactly two tracks match the word.
        waitUntil(() -> found.getAdapter().getItemCount() == 2);
        assertTrue(texts(found).containsAll(java.util.Arrays.asList("清晨骑行", "骑行少年")));
    }

    @Test
    public void favouredTrackShowsInMyFavourites() {
        tap(row(hot(), 1).findViewById(R.id.iv_favourite)); // 风的方向
        waitUntil(() -> row(hot(), 1).findViewById(R.id.iv_favourite).isSelected());
        // The stub server's favourites(1) must now hold track 2, which is the row at position 1.
        assertTrue(server.audio.favourites(1).contains(2L));
        ((ViewPager) music.findViewById(R.id.vp_data)).setCurrentItem(1);
        // After switching to tab 1, the test waits until that list holds the one favoured track.
        waitUntil(() -> page(1).getAdapter().getItemCount() == 1);
        assertTrue(texts(page(1)).contains("风的方向"));
    }

    @Test
    public void tappingATrackPlaysItAndTappingAgainStops() {
        tap(row(hot(), 0));
        // The play icon's selected state follows playback: it is selected after the first tap and
        // cleared after the second.
        waitUntil(() -> row(hot(), 0).findViewById(R.id.iv_play).isSelected());
        tap(row(hot(), 0));
        waitUntil(() -> !row(hot(), 0).findViewById(R.id.iv_play).isSelected());
    }
}
