/*
 * Exercises the profile screen for a logged-in user. The nickname test checks the seeded nickname
 * and mobile, rejects a blank nickname, saves a new one through the nickname screen, and then
 * finds the new value on the profile, on the server and in Constants.AppConfig.userInfo. It also
 * checks that the address row starts the address list. The avatar test picks the album option,
 * feeds a temp file back as the picker's result, and waits for the uploaded path to reach both the
 * in-memory user info and the server.
 */
package com.ch.ddczj.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.ui.PhotoSelectActivity;
import com.ch.ddczj.module.mine.MineInfoActivity;
import com.ch.ddczj.module.mine.MineInfoAddressActivity;
import com.ch.ddczj.module.mine.MineInfoNicknameActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class MineInfoTest extends MineBase {

    @Test
    public void nicknameIsShownAndChanged() {
        login();
        MineInfoActivity info = start(MineInfoActivity.class, null);
        TextView nickname = info.findViewById(R.id.tv_nickname);
        waitUntil(() -> "车友小王".equals(nickname.getText().toString()));
        assertEquals(MOBILE, ((TextView) info.findViewById(R.id.tv_mobile)).getText().toString());

        click(info, R.id.ll_nickname);
        MineInfoNicknameActivity edit = opened(info, MineInfoNicknameActivity.class);
        assertEquals("车友小王", ((TextView) edit.findViewById(R.id.et_nickname)).getText().toString());
        // A nickname of spaces only is refused with the "请输入昵称" toast before anything is saved.
        type(edit, R.id.et_nickname, "  ");
        clickTitleAction(edit);
        assertEquals("请输入昵称", toast());
        type(edit, R.id.et_nickname, "电动车达人");
        clickTitleAction(edit);
        waitUntil(edit::isFinishing);
        // The finished nickname screen's result is handed back by hand, and the profile label
        // updates from it without waiting.
        returnResult(info, edit);
        assertEquals("电动车达人", nickname.getText().toString());
        assertEquals("电动车达人", server.user(MOBILE).nickname);
        assertEquals("电动车达人", Constants.AppConfig.userInfo.getNickname());

        click(info, R.id.ll_address);
        // getNextStartedActivity also takes the intent off Robolectric's queue of started
        // activities.
        assertEquals(MineInfoAddressActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedPhotoIsUploadedAsTheAvatar() throws Exception {
        login();
        MineInfoActivity info = start(MineInfoActivity.class, null);
        click(info, R.id.ll_avatar);
        // The latest dialog is the avatar source chooser, and its album option starts
        // PhotoSelectActivity for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(PhotoSelectActivity.class.getName(), pick.intent.getComponent().getClassName());

        File photo = File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        // A short temp file is returned as the "photoUrl" extra, as the photo picker would return
        // it.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("photoUrl", photo.getPath()));
        // headpic may still be null before the upload finishes, and String.valueOf turns that into
        // "null", so startsWith never throws while polling.
        waitUntil(() -> String.valueOf(Constants.AppConfig.userInfo.getHeadpic()).startsWith("/upload/"));
        assertEquals(Constants.AppConfig.userInfo.getHeadpic(), server.user(MOBILE).headpic);
        // The nickname stays the same, so uploading the avatar leaves the user's other profile
        // fields unchanged.
        assertEquals("车友小王", server.user(MOBILE).nickname);
    }
}
