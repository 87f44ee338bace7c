/*
 * Drives the short-video flow through the real screens under Robolectric. The recorder is opened
 * from the video grid with capture and storage permissions granted, clips are recorded by timed
 * taps on the record button, and the flow goes on to the editor and the publish screen. The tests
 * check toasts, which screens finish or start, and the video record the server holds.
 * openRecorder, record and confirm are the shared steps, and each test logs in before calling
 * them.
 */
package com.ch.ddczj.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

import com.ch.ddczj.R;
import com.ch.ddczj.module.video.VideoEditorActivity;
import com.ch.ddczj.module.video.VideoListActivity;
import com.ch.ddczj.module.video.VideoPublishActivity;
import com.ch.ddczj.module.video.VideoPublishPreviewActivity;
import com.ch.ddczj.module.video.VideoRecorderActivity;
import com.ch.ddczj.module.video.widget.RecordTimelineView;
import com.ch.ddczj.stubserver.VideoApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

public class VideoPublishTest extends VideoBase {

    /** From the grid's publish button, with the camera, microphone and storage allowed. */
    private VideoRecorderActivity openRecorder() {
        // Permissions are granted on the application before the grid starts, so that any
        // permission check in the screens opened later finds them already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoListActivity grid = start(VideoListActivity.class, new Intent());
        // The publish button is taken as the title bar's third child (index 2), so reordering that
        // bar's children breaks this lookup.
        tap(((ViewGroup) grid.findViewById(R.id.title_view)).getChildAt(2));
        VideoRecorderActivity recorder = (VideoRecorderActivity) next(grid);
        // Returns only once the camera control is visible, so callers never tap record before the
        // recorder is ready.
        waitUntil(() -> recorder.findViewById(R.id.iv_camera).getVisibility() == android.view.View.VISIBLE);
        return recorder;
    }

    /**
     * Two taps on the record button with millis of simulated time between them make one clip of
     * about that length; the extra 100 ms lets the stop finish.
     */
    private void record(Activity recorder, long millis) {
        click(recorder, R.id.iv_record);
        pass(millis);
        click(recorder, R.id.iv_record);
        pass(100);
    }

    /**
     * Assumes the latest dialog is an AlertDialog, presses its positive button and then lets 100
     * ms pass for the result.
     */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(100);
    }

    @Test
    public void recordedClipsAreEditedAndPublishedForReview() {
        login();
        VideoRecorderActivity recorder = openRecorder();
        // Three clips of 2000, 2000 and 1000 ms; after one delete is confirmed, the timeline must
        // hold 2.
        record(recorder, 2000);
        record(recorder, 2000);
        record(recorder, 1000);
        click(recorder, R.id.tv_delete);
        confirm();
        assertEquals(2, ((RecordTimelineView) recorder.findViewById(R.id.v_timeline)).getClipCount());
        click(recorder, R.id.tv_next);
        VideoEditorActivity editor = (VideoEditorActivity) next(recorder);

        click(editor, R.id.tv_next);
        // The editor starts the publish screen asynchronously, so the test waits for a started
        // intent before taking it.
        waitUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        VideoPublishActivity publish = (VideoPublishActivity) next(editor);
        click(publish, R.id.iv_cover);
        Activity preview = next(publish);
        assertTrue(preview instanceof VideoPublishPreviewActivity && !preview.isFinishing());
        // The first publish, with the introduction still empty, must be refused with the
        // introduction error toast.
        click(publish, R.id.tv_publish);
        assertEquals(publish.getString(R.string.video_publish_introduction_error), toast());
        type(publish, R.id.et_introduction, "第一次拍的电动车");
        click(publish, R.id.tv_publish);
        confirm();
        waitUntil(publish::isFinishing);
        assertEquals(publish.getString(R.string.video_publish_success), toast());
        // A successful publish closes the editor and the recorder along with the publish screen.
        assertTrue(editor.isFinishing() && recorder.isFinishing());
        // The newest video on the server must carry the typed introduction, uid 1 of the logged-in
        // user and checkstate 2.
        VideoApi.Video published = server.video.videos().get(0);
        assertEquals("第一次拍的电动车", published.des);
        assertEquals(1, published.uid);
        assertEquals(2, published.checkstate);
    }

    @Test
    public void recordingUnderThreeSecondsIsRefused() {
        login();
        VideoRecorderActivity recorder = openRecorder();
        record(recorder, 2000);
        click(recorder, R.id.tv_next);
        // A single 2000 ms clip is too short; the message is formatted with the 3-second minimum.
        assertEquals(String.format(recorder.getString(R.string.video_record_too_short), 3), toast());
        // Drains every intent the recorder started and fails if any of them targets the editor.
        for (Intent started; (started = shadowOf(recorder).getNextStartedActivity()) != null; ) {
            assertNotEquals(VideoEditorActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
