package com.ch.ddczj.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ch.ddczj.AppTest;
import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.aliyun.recorder.AliyunRecorderCreator;
import com.ch.ddczj.module.account.LoginActivity;
import com.ch.ddczj.module.video.presenter.VideoPresenter;
import com.ch.ddczj.stubserver.VideoApi;
import com.ch.ddczj.utils.UserInputUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Helpers of the short video and music tests: log in, tap, read lists; media files play. */
public abstract class VideoBase extends AppTest {

    @Before
    public void mediaHost() throws Exception {
        // the players accept any file
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // state the SDKs and presenters keep in statics across screens (a closed screen clears it)
        AliyunRecorderCreator.destroyRecorderInstance();
        Constants.MediaConfig.uploadStsToken = null;
        java.lang.reflect.Field requesting = VideoPresenter.class.getDeclaredField("stsRequesting");
        requesting.setAccessible(true);
        requesting.set(null, false);
    }

    protected void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The row at position, laid out. */
    protected View row(RecyclerView list, int position) {
        pass(50);
        return list.getLayoutManager().findViewByPosition(position);
    }

    protected String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The texts of the TextViews under the view. */
    protected List<String> texts(View view) {
        pass(50);
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    protected VideoApi.Video video(long vid) {
        return server.video.videos().stream().filter(v -> v.vid == vid).findFirst().orElse(null);
    }
}
