/*
 * Drives EnRedActivity through Robolectric while the rival phone is played by writing its fields
 * under usuarios/{id} and reading back what the duel writes. start seeds both players' nodes and
 * the local settings row, whose role "ST" makes this phone the word setter and "LG" the guesser.
 * click asserts a key is enabled, presses it and drains the main looper, so the duel's database
 * writes and view changes are visible to the next assertion; idle moves the clock past the
 * animations and clips that hold the keys.
 */
package com.fentetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.FacebookStandIn;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The online duel (EnRedActivity); the other phone is played by writing its nodes in the database. */
public class DuelTest extends AppTestBase {

    /**
     * Set by start: the controller lets a test drive the duel to destroy, and me and rival are
     * fresh ids for the two database nodes.
     */
    private ActivityController<EnRedActivity> controller;
    private EnRedActivity duel;
    private String me;
    private String rival;

    @Test
    public void wordSetterTypesAWordSendsItAndPlaysTheRivalsGuesses() {
        start("ST");
        assertEquals(View.VISIBLE, duel.findViewById(R.id.llpalabra).getVisibility());
        // Five letters typed, then one delete removes the trailing Z, leaving PERR.
        type(R.id.btn_p, R.id.btn_e, R.id.btn_r, R.id.btn_r, R.id.btn_z);
        click(R.id.BtnBorrar);
        assertEquals("PERR", text(R.id.TextPalabra));
        // Two more deletes leave PE; two letters are refused on send, so nothing reaches the
        // rival's node.
        click(R.id.BtnBorrar);
        click(R.id.BtnBorrar);
        click(R.id.BtnEnviar);
        assertEquals("Between 3 and 15 letters", ShadowToast.getTextOfLatestToast());
        assertEquals("-", read(rival, "palabra"));

        // Typing continues from PE, giving PERRO.
        type(R.id.btn_r, R.id.btn_r, R.id.btn_o);
        click(R.id.BtnEnviar);
        // The word lands in the rival's palabra field in upper case, and the word-entry row is
        // hidden.
        assertEquals("PERRO", read(rival, "palabra"));
        assertEquals(View.GONE, duel.findViewById(R.id.llpalabra).getVisibility());
        // Only the first and last letters are shown; every inner place is an underscore.
        assertEquals("P___O", board(5));

        write(me, "letra", "r");                       // the rival's first guess: a hit, sent in lower case
        assertEquals("P_RRO", board(5));
        // A hit costs no chance.
        assertEquals("5", text(R.id.tv_chances));
        idle(1000);
        write(me, "letra", "rZ");                      // accumulated: only the new last letter is played, a miss
        assertEquals("P_RRO", board(5));
        // A miss costs one: 5 becomes 4.
        assertEquals("4", text(R.id.tv_chances));
    }

    @Test
    public void lettersMergedIntoOneUpdateAreAllPlayed() {
        start("ST");
        type(R.id.btn_p, R.id.btn_e, R.id.btn_r, R.id.btn_r, R.id.btn_o);
        click(R.id.BtnEnviar);
        write(me, "letra", "AE");                      // "A" never arrived on its own
        // E is revealed and A counted as a miss, so chances go from 5 to 4.
        assertEquals("PE__O", board(5));
        assertEquals("4", text(R.id.tv_chances));
        idle(1000);
        write(me, "letra", "AEZ");                     // only Z is new: A is not played again
        // Only Z is charged: 4 becomes 3.
        assertEquals("3", text(R.id.tv_chances));
    }

    @Test
    public void withNoLanguageStoredTheDuelStillOpens() {
        start("LG");
        // Clears the stored language, then builds a second duel over the same settings row.
        new Almacenamiento(RuntimeEnvironment.getApplication()).actualizarIdioma(null);
        duel = Robolectric.buildActivity(EnRedActivity.class).setup().get();
        assertEquals("A", text(R.id.btn_a));
    }

    @Test
    public void leavingDuringALossEndsItsClipsLoopsAndListeners() throws InterruptedException {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        // The database's list of registered watches, read by reflection; its size before start is
        // compared after destroy so every listener the duel adds must be removed.
        List<?> watches = ReflectionHelpers.getField(FirebaseDatabase.getInstance(), "watches");
        int listening = watches.size();
        start("LG");
        // The rival's word arrives in lower case; none of A to E stands in it, so each press below
        // is a miss.
        write(me, "palabra", "sol");
        for (int miss : new int[] {R.id.btn_a, R.id.btn_b, R.id.btn_c, R.id.btn_d, R.id.btn_e}) {
            idle(300);                                 // the last miss clip gave the keys back
            type(miss);
        }
        // Five misses lose the word and score for the other side.
        assertEquals("1", text(R.id.tv_marcador_steel));
        controller.pause().stop().destroy();           // the loss clips are still playing
        idle(1000);
        // Any new thread whose class name starts with EnRedActivity's name belongs to the duel and
        // must end within 2 s of joining.
        for (Thread hilo : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(hilo) && hilo.getClass().getName().startsWith(EnRedActivity.class.getName())) {
                hilo.join(2000);
                assertFalse(hilo.isAlive());
            }
        }
        assertEquals(listening, watches.size());
    }

    @Test
    public void guesserPlaysArrivingWordsAndWinsTheDuelAfterThree() {
        start("LG");
        assertFalse(duel.findViewById(R.id.btn_e).isEnabled());      // nothing to guess yet
        write(me, "palabra", "perro");
        // The guesser empties its palabra node back to "-" once it has taken the word.
        assertEquals("-", read(me, "palabra"));
        assertEquals("P___O", board(5));
        type(R.id.btn_e);
        // Each guess goes to the rival's letra field.
        assertEquals("E", read(rival, "letra"));
        assertEquals("PE__O", board(5));
        idle(1000);
        type(R.id.btn_a);
        // Guesses accumulate in one string for the current word: E then A gives EA; A is a miss, 5
        // to 4.
        assertEquals("EA", read(rival, "letra"));
        assertEquals("4", text(R.id.tv_chances));
        idle(500);
        type(R.id.btn_r);
        assertEquals("PERRO", board(5));
        // R completes PERRO and scores one for this player.
        assertEquals("1", text(R.id.tv_marcador_fentetro));

        idle(3000);                                    // star recovered, clips played
        write(me, "palabra", "SOL");
        // A new word resets chances to 5.
        assertEquals("5", text(R.id.tv_chances));
        type(R.id.btn_o);
        assertEquals("O", read(rival, "letra"));       // a new word starts a new accumulation
        // SOL has O as its only inner letter, so one hit wins it: score 2.
        assertEquals("2", text(R.id.tv_marcador_fentetro));
        idle(3000);
        // New game stays off while the duel runs.
        assertFalse(duel.findViewById(R.id.btnNuevo).isEnabled());
        write(me, "palabra", "MAR");
        type(R.id.btn_a);
        assertEquals("MAR", board(3));
        // The third won word ends the duel.
        assertEquals("3", text(R.id.tv_marcador_fentetro));
        idle(1000);                                    // the closing audio enables New game
        click(R.id.btnNuevo);
        // New game sends this marker to the rival's internal field and zeroes the scoreboard.
        assertEquals("56155-DE9NUEVO", read(rival, "internal"));
        assertEquals("0", text(R.id.tv_marcador_fentetro));
    }

    @Test
    public void rivalsNewGameRestartsWithoutEchoing() {
        start("ST");
        type(R.id.btn_s, R.id.btn_o, R.id.btn_l);
        click(R.id.BtnEnviar);
        write(me, "internal", "56155-DE9NUEVO");
        // The marker is consumed, reset to "-" on both nodes, and the setter gets its word-entry
        // row back.
        assertEquals("-", read(me, "internal"));
        assertEquals("-", read(rival, "internal"));
        assertEquals(View.VISIBLE, duel.findViewById(R.id.llpalabra).getVisibility());
    }

    @Test
    public void chatMessagesGoBothWaysAndTheRivalsLeavingClosesTheDuel() {
        start("LG");
        write(me, "mensaje", "Hola");
        // The rival's message is cleared after reading and appended to the chat with a newline.
        assertEquals("-", read(me, "mensaje"));
        assertEquals("Hola\n", text(R.id.MultilineTextChat));

        // Opens a dialog whose view is an EditText; its positive button sends the text.
        click(R.id.btn_msg);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Chau");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        // The sent text goes to the rival's mensaje field and into the local chat after the
        // received line.
        assertEquals("Chau", read(rival, "mensaje"));
        assertEquals("Hola\nChau\n", text(R.id.MultilineTextChat));

        write(me, "internal", "RIVAL_SALIO");
        // The rival's leaving shows a toast and finishes the duel.
        assertEquals("Your opponent is gone", ShadowToast.getTextOfLatestToast());
        assertTrue(duel.isFinishing());
        controller.pause().stop().destroy();
        idle(100);
        assertEquals("-", read(rival, "internal"));    // not told back that it left
    }

    /** Both nodes as crearMiBase writes them, in a duel; the settings row as the home screen leaves it; me signed in. */
    private void start(String rol) {
        // Fresh ids keep this duel apart from other tests' nodes in the shared in-memory store.
        me = newId();
        rival = newId();
        Map<String, Object> nodes = new HashMap<>();
        // Each pair is (own id, rival id); both nodes get the same fields, with "-" as the empty
        // value, and rivalId pointing at the other.
        for (String[] pair : new String[][] {{me, rival}, {rival, me}}) {
            for (String field : new String[] {"nombre", "email", "idioma", "jugador", "audio", "rol", "palabra",
                    "letra", "mensaje", "internal", "rivalEmail"}) {
                nodes.put(pair[0] + "/" + field, "-");
            }
            nodes.put(pair[0] + "/token", "token-" + pair[0]);
            nodes.put(pair[0] + "/victorias", "0");
            nodes.put(pair[0] + "/reto", "EC");
            nodes.put(pair[0] + "/rivalId", pair[1]);
        }
        // One updateChildren call writes both nodes together before the duel opens.
        FirebaseDatabase.getInstance().getReference("usuarios/").updateChildren(nodes);
        Almacenamiento db = new Almacenamiento(RuntimeEnvironment.getApplication());
        // Row 1 is inserted and then updated with the same values; the fifth argument is the role
        // and the sixth the rival's id.
        db.insertDB(1, "ESP", "ESP", "002", rol, rival, 0);
        db.actualizarDB(1, "ESP", "ESP", "002", rol, rival, 0);
        db.insertDesafiado(1, "-", "-");
        // Signs in a Facebook account whose id is me on this device, so the duel reads and writes
        // under that node.
        FacebookStandIn.addAccount(me, "Ana", "Gomez", me + "@mail.com", true);
        FacebookStandIn.logInOnThisDevice();
        // setup runs create, start, post-create, resume and visible.
        controller = Robolectric.buildActivity(EnRedActivity.class).setup();
        duel = controller.get();
        idle(8200);                                    // the opening animation
    }

    /** A key press on the screen: only an enabled key can be pressed. */
    private void click(int id) {
        View view = duel.findViewById(id);
        // The failure message names the key's resource entry, such as btn_e.
        assertTrue("enabled: " + duel.getResources().getResourceEntryName(id), view.isEnabled());
        view.performClick();
        // Runs what the click posted, including database callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int... keys) {
        for (int key : keys) {
            click(key);
        }
    }

    private String text(int id) {
        return ((TextView) duel.findViewById(id)).getText().toString();
    }

    /** The first {@code length} letter slots tx_01… as one string. */
    private String board(int length) {
        // Only five slots are known, so length must not exceed 5.
        int[] slots = {R.id.tx_01, R.id.tx_02, R.id.tx_03, R.id.tx_04, R.id.tx_05};
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < length; i++) {
            shown.append(text(slots[i]));
        }
        return shown.toString();
    }

    private static String read(String id, String field) {
        // String.valueOf turns a missing node into "null" instead of failing.
        return String.valueOf(val("usuarios/" + id + "/" + field));
    }
}
