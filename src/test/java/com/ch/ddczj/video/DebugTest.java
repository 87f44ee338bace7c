package com.ch.ddczj.video;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ch.ddczj.R;
import com.ch.ddczj.module.video.VideoListActivity;
import com.ch.ddczj.module.video.VideoRecorderActivity;
import com.ch.ddczj.module.video.widget.RecordTimelineView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import static org.robolectric.Shadows.shadowOf;

public class DebugTest extends VideoBase {
    @Test
    public void dbg() {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoListActivity grid = start(VideoListActivity.class, new Intent());
        tap(((ViewGroup) grid.findViewById(R.id.title_view)).getChildAt(2));
        VideoRecorderActivity recorder = (VideoRecorderActivity) next(grid);
        waitUntil(() -> recorder.findViewById(R.id.iv_camera).getVisibility() == android.view.View.VISIBLE);
        click(recorder, R.id.iv_record);
        System.out.println("DBG selected " + recorder.findViewById(R.id.iv_record).isSelected());
        pass(2000);
        System.out.println("DBG time " + ((TextView) recorder.findViewById(R.id.tv_time)).getText());
        click(recorder, R.id.iv_record);
        pass(100);
        System.out.println("DBG clips " + ((RecordTimelineView) recorder.findViewById(R.id.v_timeline)).getClipCount() + " sel " + recorder.findViewById(R.id.iv_record).isSelected());
        click(recorder, R.id.iv_record); pass(1000); click(recorder, R.id.iv_record); pass(100);
        System.out.println("DBG clips " + ((RecordTimelineView) recorder.findViewById(R.id.v_timeline)).getClipCount() + " time " + ((TextView) recorder.findViewById(R.id.tv_time)).getText() + " del " + recorder.findViewById(R.id.tv_delete).getVisibility());
        click(recorder, R.id.tv_delete);
        System.out.println("DBG dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        pass(100);
        System.out.println("DBG clips " + ((RecordTimelineView) recorder.findViewById(R.id.v_timeline)).getClipCount() + " time " + ((TextView) recorder.findViewById(R.id.tv_time)).getText());
        click(recorder, R.id.tv_next);
        System.out.println("DBG toast " + toast() + " count " + ShadowToast.shownToastCount());
    }
}
