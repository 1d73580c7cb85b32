package com.fentetro.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.FacebookStandIn;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.fentetro.app.util.IabHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * What the host does for every test: clips that play for 300 ms, nobody signed in to Facebook, the
 * premium product not owned. Plus the clock: time on the main looper only moves when a test moves it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void host() {
        // The looping game music gets 10 minutes: Robolectric's player spins forever on a short looping clip.
        DataSource musica = DataSource.toDataSource("android.resource://com.fentetro.app/" + R.raw.all_musica_game);
        // Every clip except the music reports 300 ms, so completion listeners fire after 300 ms of
        // looper time.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(ds.equals(musica) ? 600_000 : 300, 0));
        // Reset for each test, so sign-ins and ownership never carry over between tests.
        FacebookStandIn.reset();
        IabHelper.setOwnedForTest("lg.premium", false);
    }

    /** Moves the main looper's clock forward in 100 ms steps, running what falls due. */
    protected static void idle(long millis) {
        // Rounds up to whole steps: idle(250) advances 300 ms, and idle(0) advances nothing.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Waits, up to 10 s of real time, for work done on other threads (Retrofit's callbacks). */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms give the 10 s limit. A callback that never comes only ends the wait;
        // the caller's assertion reports the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Runs what the other threads posted to the main looper, so done can become true.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A Facebook / Firebase user id no other test uses (the in-memory stores live for the whole run). */
    protected static String newId() {
        // Eight hex characters of a random UUID, so a collision within one run is very unlikely.
        return UUID.randomUUID().toString().substring(0, 8);
    }

    /** Writes usuarios/{id}/{key} = value for each key, value pair, as another phone would. */
    protected static void write(String id, String... keyValues) {
        Map<String, Object> w = new HashMap<>();
        // keyValues must have an even length, or the last key throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            // All pairs go in one updateChildren, so listeners see them as a single change.
            w.put(id + "/" + keyValues[i], keyValues[i + 1]);
        }
        FirebaseDatabase.getInstance().getReference("usuarios").updateChildren(w);
        // Listeners have run before write returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The value at the path, read as the app reads it. */
    protected static Object val(String path) {
        Object[] got = {null};
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // got[0] stays null if the read is cancelled or not delivered during the idle
                // below.
                got[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return got[0];
    }
}
