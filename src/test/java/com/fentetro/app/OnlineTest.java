/*
 * Checks online play end to end. FacebookStandIn supplies the accounts, the friendships and the
 * device session. The inherited write and val helpers seed and read Firebase nodes under
 * usuarios/<id>. Each test takes fresh ids from newId, so nodes left by other tests do not
 * collide. The private helpers chain the usual setup order: signedInHome signs in and seeds my
 * node before building the home, contactos opens the friends screen from it, challengedBy writes
 * an incoming challenge into both nodes, and tap clicks a friend row. Most steps idle afterwards
 * so database callbacks reach the activities before the assertions.
 */
package com.fentetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.FacebookStandIn;
import com.fentetro.app.idioma.Lengua;
import com.fentetro.server.ServidorNotificaciones;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** Online play: Facebook login, the friends list, sending a challenge, answering one. */
public class OnlineTest extends AppTestBase {

    @Test
    public void loginCreatesMyNodeSignsInAndRestartsTheApp() {
        String me = newId();
        // The trailing true lets this login succeed, while the false case in a later test ends in
        // LOGIN ERROR.
        FacebookStandIn.addAccount(me, "Ana", "Lopez", "ana@mail.com", true);
        ActivityController<activity_historia> first = Robolectric.buildActivity(activity_historia.class).setup();
        first.get().findViewById(R.id.LoginButton).performClick();
        idle(200);

        // The whole key set is compared, so adding a field to a new user's node or dropping one
        // fails the test.
        @SuppressWarnings("unchecked") Map<String, Object> node = (Map<String, Object>) val("usuarios/" + me);
        assertEquals(Set.of("token", "nombre", "email", "victorias", "idioma", "jugador", "audio", "rol", "palabra",
                "letra", "mensaje", "internal", "reto", "rivalId", "rivalEmail"), node.keySet());
        // A fresh node starts with reto 00, the same value other tests give a free friend.
        assertEquals("00", node.get("reto"));
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        // After a successful login the home finishes and starts PantallaDeInicio, so the app
        // begins again from its first screen.
        assertTrue(first.get().isFinishing());
        Intent next = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(PantallaDeInicio.class.getName(), next.getComponent().getClassName());
        // Destroying the first home before building the next keeps two instances from both
        // answering the database.
        first.pause().stop().destroy();

        // Renamed on Facebook since: the new home's /me answer, not the login's profile, names the node.
        FacebookStandIn.addAccount(me, "Ana", "Ruiz", "ana@mail.com", true);
        // The second home runs with the session the login left and refreshes name and email from
        // its own profile request.
        ActivityController<activity_historia> home = Robolectric.buildActivity(activity_historia.class).setup();
        idle(200);
        assertEquals("Ana Ruiz", val("usuarios/" + me + "/nombre"));
        assertEquals("ana@mail.com", val("usuarios/" + me + "/email"));
        assertTrue(home.get().tvDesafiar.isEnabled());
    }

    @Test
    public void loginOfAReturningUserKeepsHisRecord() {
        String me = newId();
        FacebookStandIn.addAccount(me, "Ana", "Lopez", "ana@mail.com", true);
        // The node already exists with 5 wins, so login must update it in place rather than
        // overwrite it with a new user's defaults.
        write(me, "nombre", "Ana Lopez", "email", "ana@mail.com", "victorias", "5", "reto", "00");
        activity_historia home = Robolectric.buildActivity(activity_historia.class).setup().get();
        home.findViewById(R.id.LoginButton).performClick();
        idle(200);

        assertEquals("5", val("usuarios/" + me + "/victorias"));
        assertEquals("ana@mail.com", val("usuarios/" + me + "/email"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aSignedInStartWithoutMyNodeNorAProfileAnswerDoesNotCrash() {
        String me = newId();
        FacebookStandIn.addAccount(me, "Ana", "Lopez", "ana@mail.com", true);
        FacebookStandIn.logInOnThisDevice();
        // create() alone stops before start and resume, and reset runs before the looper idles, so
        // any profile request the home makes afterwards gets no answer.
        ActivityController<activity_historia> home = Robolectric.buildActivity(activity_historia.class).create();
        FacebookStandIn.reset(); // Facebook no longer answers /me, as with no network
        idle(200);

        // The link is enabled from the session alone, and no node is created without a profile.
        assertTrue(home.get().tvDesafiar.isEnabled());
        assertNull(val("usuarios/" + me));
    }

    @Test
    public void destroyingTheHomeStopsItsAnimationThreadAndRemovesItsListeners() throws InterruptedException {
        // The database's private list of registered listeners is read by reflection, and its size
        // before the home exists is the baseline.
        List<?> watches = ReflectionHelpers.getField(FirebaseDatabase.getInstance(), "watches");
        int before = watches.size();
        ActivityController<activity_historia> home = signedInHome(newId());
        Thread animation = ReflectionHelpers.getField(home.get(), "threadAnimaciones");
        home.pause().stop().destroy();
        // join waits at most five seconds, so a thread that outlives destroy fails the isAlive
        // check instead of hanging the test.
        animation.join(5000);

        assertFalse(animation.isAlive());
        // Returning to the baseline means every listener the home added was removed on destroy.
        assertEquals(before, watches.size());
    }

    @Test
    public void loginWithoutADeviceAccountToastsAndWritesNothing() {
        String other = newId();
        // With false, login must produce only a toast: no node is written and no restart happens.
        FacebookStandIn.addAccount(other, "Ana", "Lopez", "ana@mail.com", false);
        activity_historia home = Robolectric.buildActivity(activity_historia.class).setup().get();
        home.findViewById(R.id.LoginButton).performClick();
        idle(200);

        assertEquals("LOGIN ERROR", ShadowToast.getTextOfLatestToast());
        assertNull(val("usuarios/" + other));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void friendsListPicksAFreeFriendAndRefusesABusyOne() {
        String me = newId(), free = newId(), busy = newId(), absent = newId();
        // The trailing id makes each account a friend of me, so all three appear in my list.
        FacebookStandIn.addAccount(free, "Bob", "Free", "b@mail.com", false, me);
        FacebookStandIn.addAccount(busy, "Carl", "Busy", "c@mail.com", false, me);
        FacebookStandIn.addAccount(absent, "Dan", "New", "d@mail.com", false, me);   // never opened the app: no node
        // The free friend gets reto 00 and the busy one gets EC, while the absent friend has no
        // node at all.
        write(free, "reto", "00");
        write(busy, "reto", "EC");
        MisContactosActivity contactos = contactos(signedInHome(me));
        ListView list = contactos.findViewById(R.id.ListViewMisContactos);
        // Rows follow the order in which the accounts were added.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Bob Free", list.getAdapter().getItem(0));
        assertEquals("Carl Busy", list.getAdapter().getItem(1));
        // Ticking CheckSteel before choosing a friend is what makes the stored role ST below.
        contactos.findViewById(R.id.CheckSteel).performClick();
        Almacenamiento db = new Almacenamiento(RuntimeEnvironment.getApplication());

        // A friend with no node is refused with the same is-playing toast as a busy one.
        tap(list, 2);
        assertEquals("Dan New is playing", ShadowToast.getTextOfLatestToast());
        tap(list, 1);
        assertEquals("Carl Busy is playing", ShadowToast.getTextOfLatestToast());
        // A refusal stores no challenged friend, so the id keeps its "-" value and the screen
        // stays open.
        assertEquals("-", db.getDesafiadoId());
        assertFalse(contactos.isFinishing());

        // Choosing the free friend puts role, id and name into local storage and closes the
        // screen.
        tap(list, 0);
        assertEquals("ST", db.getRol());
        assertEquals(free, db.getDesafiadoId());
        assertEquals("Bob Free", db.getDesafiadoNombre());
        assertTrue(contactos.isFinishing());

        FacebookStandIn.reset();                       // signed out: the friends request fails
        // A friends screen built after reset gets no list, so its adapter is never set.
        ListView none = Robolectric.buildActivity(MisContactosActivity.class).setup().get()
                .findViewById(R.id.ListViewMisContactos);
        idle(200);
        assertNull(none.getAdapter());
    }

    @Test
    public void challengingAFreeFriendWritesBothNodesShowsTheWaitAndNotifiesHim() throws Exception {
        ServidorNotificaciones server = ServidorNotificaciones.iniciar(0);
        // Sends the app's notification requests to the local server for this test only, and the
        // finally block undoes it.
        System.setProperty("fentetro.rest.url", "http://localhost:" + server.getPuerto() + "/");
        try {
            String me = newId(), rival = newId();
            FacebookStandIn.addAccount(rival, "Bob", "Free", "b@mail.com", false, me);
            write(rival, "reto", "00", "rivalId", "-");
            ActivityController<activity_historia> home = signedInHome(me);
            MisContactosActivity contactos = contactos(home);
            contactos.findViewById(R.id.CheckSteel).performClick();
            tap(contactos.findViewById(R.id.ListViewMisContactos), 0);
            // Restarting and resuming the home mimics returning to it after the friends screen
            // closed.
            home.restart().resume();
            idle(200);

            String him = "usuarios/" + rival + "/";
            // The rival's node now holds the offer: SI, role LG, my id, English language and
            // audio, and my display name in rivalEmail.
            assertEquals("SI", val(him + "reto"));
            assertEquals("LG", val(him + "rol"));
            assertEquals(me, val(him + "rivalId"));
            assertEquals("ENG", val(him + "idioma"));
            assertEquals("ENG", val(him + "audio"));
            assertEquals("Ana Lopez", val(him + "rivalEmail"));
            // My own node is left waiting with EE and ST against the rival.
            assertEquals("EE", val("usuarios/" + me + "/reto"));
            assertEquals("ST", val("usuarios/" + me + "/rol"));
            assertEquals(rival, val("usuarios/" + me + "/rivalId"));
            // The home shows its waiting panel with the rival's name.
            assertEquals(View.VISIBLE, home.get().findViewById(R.id.Ll_progresBar).getVisibility());
            assertEquals("Bob Free", ((TextView) home.get().findViewById(R.id.TextViewDesafiado)).getText().toString());

            // The notification is sent off the test thread, so the test polls the server before
            // counting.
            waitFor(() -> !server.getNotificaciones().isEmpty());
            List<String[]> sent = server.getNotificaciones();
            // There must be exactly one notification; its first field is the recipient id and its
            // second is the sender's name.
            assertEquals(1, sent.size());
            assertEquals(rival, sent.get(0)[0]);
            assertEquals("Ana Lopez", sent.get(0)[1]);
        } finally {
            System.clearProperty("fentetro.rest.url");
            server.detener();
        }
    }

    @Test
    public void acceptingAChallengeMarksBothAcceptedStoresTheDuelAndStartsIt() {
        String me = newId(), rival = newId();
        ActivityController<activity_historia> home = signedInHome(me);
        AlertDialog dialog = challengedBy(rival, me);
        // The message is the rival name stored in my node, followed by the localized challenge
        // text.
        assertEquals("Bob Free, " + new Lengua().getDueloTeDesafiaron("ENG"), shadowOf(dialog).getMessage().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Draining only the main looper must already show the rival's reto as AC; the wider idle
        // afterwards lets my own node reach EC.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("AC", val("usuarios/" + rival + "/reto"));
        idle(200);
        assertEquals("EC", val("usuarios/" + me + "/reto"));
        Almacenamiento db = new Almacenamiento(RuntimeEnvironment.getApplication());
        // The offer's language, audio and role, plus the rival id, must be in local storage when
        // EnRedActivity starts.
        assertEquals("FRA", db.getIdioma());
        assertEquals("POR", db.getAudio());
        assertEquals("LG", db.getRol());
        assertEquals(rival, db.getRivalID());
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(EnRedActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void rejectingAChallengeClearsBothNodes() {
        String me = newId(), rival = newId();
        ActivityController<activity_historia> home = signedInHome(me);
        // The negative button must reset both nodes to 00 and "-", and the home must start
        // nothing.
        challengedBy(rival, me).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(200);

        String mine = "usuarios/" + me + "/";
        assertEquals("00", val(mine + "reto"));
        assertEquals("-", val(mine + "rivalId"));
        assertEquals("-", val(mine + "rivalEmail"));
        assertEquals("-", val(mine + "rol"));
        assertEquals("00", val("usuarios/" + rival + "/reto"));
        assertEquals("-", val("usuarios/" + rival + "/rivalId"));
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }

    /** The home screen of "Ana Lopez", signed in to Facebook, whose node is in the database. */
    private static ActivityController<activity_historia> signedInHome(String me) {
        FacebookStandIn.addAccount(me, "Ana", "Lopez", "ana@mail.com", true);
        FacebookStandIn.logInOnThisDevice();
        // Every field the home reads for a challenge is seeded, with reto 00 and "-" elsewhere, so
        // the node looks like a free user with no rival.
        write(me, "nombre", "Ana Lopez", "reto", "00", "rivalId", "-", "rivalEmail", "-", "rol", "-",
                "idioma", "-", "audio", "-");
        ActivityController<activity_historia> home = Robolectric.buildActivity(activity_historia.class).setup();
        // Idling after setup lets the sign-in and database callbacks finish before the caller uses
        // the home.
        idle(200);
        return home;
    }

    /** Home → tvDesafiar → the friends screen it starts, with the friends loaded; home goes to the back. */
    private static MisContactosActivity contactos(ActivityController<activity_historia> home) {
        assertTrue(home.get().tvDesafiar.isEnabled());
        home.get().tvDesafiar.performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(MisContactosActivity.class.getName(), intent.getComponent().getClassName());
        // The home pauses before the friends screen is built and stops after it, matching the
        // order Android uses when one activity starts another.
        home.pause();
        // The screen is built from the intent the home started, so any extras the home passed
        // reach it.
        MisContactosActivity contactos = Robolectric.buildActivity(MisContactosActivity.class, intent).setup().get();
        home.stop();
        idle(200);
        return contactos;
    }

    /** The other phone ("Bob Free") challenges me, as Steel, in French with Portuguese audio. */
    private static AlertDialog challengedBy(String rival, String me) {
        // The rival's node is written first and mine second; the idle then lets the home's
        // listener react to my node by showing the dialog.
        write(rival, "rivalId", me, "reto", "EE");
        write(me, "reto", "SI", "rivalId", rival, "rivalEmail", "Bob Free", "rol", "LG", "idioma", "FRA", "audio", "POR");
        idle(200);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void tap(ListView list, int position) {
        // getView builds the row so performItemClick has a view, and the position doubles as the
        // row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle(200);
    }
}
