package com.fentetro.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * The app's start on this machine, where Robolectric is the host (README: mvn -q test -Dtest=Start).
 * It does the host's part only: launches the activity the manifest marks MAIN/LAUNCHER through
 * the package manager's launch intent, plays the clips, lets the 3 s splash end, starts the
 * activity the splash asks for and prints that screen's visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Every clip reports a 300 ms length, so the shadow player can prepare and play it. A clip
        // with no media info fails to prepare.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = launch(launch);
        System.out.println("Launched " + splash.getClass().getSimpleName());
        // 3100 ms is just past the 3 s splash, so the splash has asked for its next activity by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        Activity home = launch(shadowOf(splash).getNextStartedActivity());
        System.out.println("Splash finished: " + splash.isFinishing() + "; now showing " + home.getClass().getSimpleName() + ":");
        print(home.getWindow().getDecorView());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The type comes from the intent's component, so whatever activity the splash asks for is
        // the one built.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // Hidden views and everything under them are skipped, so only what is on screen is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views with empty text print nothing but their children are still walked.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
