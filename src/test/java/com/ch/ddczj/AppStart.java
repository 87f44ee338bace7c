/*
 * Runs one app start under Robolectric. It starts the splash from the package's launcher intent
 * and advances the main looper two seconds so the splash can start its next screen. If that screen
 * has the guide's go button, the test moves the pager and taps the button. It then prints the top
 * activity's class and the texts shown in its window, and draws the decor view into a PNG under
 * target.
 */
package com.ch.ddczj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ch.ddczj.module.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): launches the app's launcher activity against the stand-in backend, lets the
 * splash and the first-run guide pass, then prints the screen on top and writes its picture.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity top = start(SplashActivity.class, launch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // next fails the test if the splash started no activity within those two seconds.
        top = next(top);
        View go = top.findViewById(R.id.tv_go);
        // Without the go button the screen after the splash is not the guide, and it stays the top
        // activity.
        if (go != null) {
            ((ViewPager) top.findViewById(R.id.vp_guide)).setCurrentItem(2);
            go.performClick();
            top = next(top);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = top.getWindow().getDecorView();
        System.out.println("Top activity: " + top.getClass().getName());
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Visible texts:" + texts);
        // The size comes from the laid-out decor view; a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown also checks every ancestor, so the texts of a hidden subtree are never
        // collected.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
