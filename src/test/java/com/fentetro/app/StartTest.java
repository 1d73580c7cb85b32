/*
 * Follows the real launch path. The package manager's launch intent must name PantallaDeInicio.
 * Building that splash must advance the clock by at least 3000 ms, finish it and start
 * activity_historia. The home built from that intent must then show the story text.
 */
package com.fentetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

    @Test
    public void theLauncherSplashEndsInTheHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(PantallaDeInicio.class.getName(), launch.getComponent().getClassName());

        // Uptime is sampled before the build, so the difference measures how long the splash held
        // the screen.
        long before = SystemClock.uptimeMillis();
        // Robolectric runs the logo's animation to its end while it makes the screen visible.
        PantallaDeInicio splash = Robolectric.buildActivity(PantallaDeInicio.class, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(SystemClock.uptimeMillis() - before >= 3000);
        assertTrue(splash.isFinishing());
        // The splash must hand over to the home screen.
        assertEquals(activity_historia.class.getName(), next.getComponent().getClassName());

        activity_historia home = Robolectric.buildActivity(activity_historia.class, next).setup().get();
        assertTrue(((TextView) home.findViewById(R.id.txt_historia)).getText().toString().startsWith("Steel Mozul"));
    }
}
