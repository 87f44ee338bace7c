package com.ch.ddczj.community;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ch.ddczj.AppTest;
import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.module.account.LoginActivity;
import com.ch.ddczj.utils.UserInputUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What a user does on the community and settled screens: log in, tap, fill the editor and picker sheets, pick photos. */
public abstract class CommunityBase extends AppTest {

    /** Lets layout passes and posted work run. */
    protected void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** A user's tap: rows ignore taps within 500 ms of the last one. */
    @Override
    protected void tap(View view) {
        allowFastClick();
        frames();
        view.performClick();
        frames();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a form row and saves the text in the editor sheet it opens. */
    protected void edit(View row, String text) {
        tap(row);
        ((EditText) dialog().findViewById(R.id.et_content)).setText(text);
        tap(dialog().findViewById(R.id.tv_save));
    }

    /** In the wheel picker shown next, taps the given row of each list in turn (waiting for each list to load), then confirm. */
    protected void pick(int... rows) {
        int[] lists = {R.id.lv_1, R.id.lv_2, R.id.lv_3};
        for (int i = 0; i < rows.length; i++) {
            int id = lists[i];
            waitUntil(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(id) != null
                    && ((ListView) dialog().findViewById(id)).getAdapter() != null && dialog().findViewById(id).isEnabled());
            ListView list = dialog().findViewById(id);
            list.performItemClick(list.getAdapter().getView(rows[i], null, list), rows[i], rows[i]);
            frames();
        }
        tap(dialog().findViewById(R.id.confirm_tv));
    }

    /** Taps a photo slot, chooses the album in the sheet, and returns a photo as the photo picker does. */
    protected void photo(Activity form, View slot, String name) throws IOException {
        tap(slot);
        tap(dialog().findViewById(R.id.tv_album));
        Intent pick = shadowOf(form).getNextStartedActivity();
        File file = new File(form.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent(pick).putExtra("photoUrl", file.getAbsolutePath()));
        frames();
    }
}
