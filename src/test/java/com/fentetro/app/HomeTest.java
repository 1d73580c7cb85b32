/*
 * Drives the home screen, activity_historia, under Robolectric and checks what its controls
 * change. The language spinner relabels the texts and stores the code through Almacenamiento. The
 * play button starts MainActivity with the chosen values, and a later instance reselects them. The
 * challenge link refuses when there is no login. The buy link opens PurchaseActivity and sends a
 * token to a local ServidorNotificaciones. Stored choices outlive a single activity instance
 * within a test, and the restore check relies on that. The three static helpers build the screen,
 * read a TextView's text and move a spinner.
 */
package com.fentetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.fentetro.app.RestAPI.ConstantesRestApi;
import com.fentetro.app.idioma.Lengua;
import com.fentetro.server.ServidorNotificaciones;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class HomeTest extends AppTestBase {

    /**
     * setup() takes the activity through create, start and resume, so the returned screen already
     * has its listeners and initial texts.
     */
    private static activity_historia home() {
        return Robolectric.buildActivity(activity_historia.class).setup().get();
    }

    /**
     * The view is cast without a check, so an id that is not a TextView fails the test with a
     * ClassCastException.
     */
    private static String text(activity_historia home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static void select(activity_historia home, int spinner, int position) {
        ((Spinner) home.findViewById(spinner)).setSelection(position);
        // Idling after setSelection gives the selection callback a chance to run before the caller
        // asserts on its effect.
        idle(100);
    }

    @Test
    public void theLanguageRelabelsTheScreenAndIsStored() {
        activity_historia home = home();
        // Before any selection the button shows its English label and the mode checkbox is hidden.
        assertEquals("PLAY VS. MACHINE", text(home, R.id.btn_comenzar));
        assertEquals(View.INVISIBLE, home.findViewById(R.id.Chek_modo).getVisibility());

        // Position 2 must switch the story, the button and the language label to French together.
        select(home, R.id.countryId, 2);
        assertTrue(text(home, R.id.txt_historia).startsWith("Steel Mozul, un méchant cosmique"));
        assertEquals("JOUER VS. STEEL MOZUL", text(home, R.id.btn_comenzar));
        assertEquals("LANGAGE", text(home, R.id.tvIdioma));
        // The expected text comes from the Lengua catalog rather than a literal, so it follows the
        // catalog's French entry.
        assertEquals(new Lengua().getHistoriaDesafiarA("FRA"), text(home, R.id.tvDesafiar));
        // A new Almacenamiento over the same application reads back FRA, which shows the choice is
        // written to storage and not only to the views.
        assertEquals("FRA", new Almacenamiento(RuntimeEnvironment.getApplication()).getIdioma());

        // Position 0 makes the mode checkbox visible and gives the Spanish button label.
        select(home, R.id.countryId, 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.Chek_modo).getVisibility());
        assertEquals("JUGAR VS. STEEL MOZUL", text(home, R.id.btn_comenzar));
    }

    @Test
    public void playOpensTheGameWithTheChoicesAndTheNextStartRestoresThem() {
        ActivityController<activity_historia> controller = Robolectric.buildActivity(activity_historia.class).setup();
        activity_historia home = controller.get();
        // EMULATE makes the shadow player react to calls in a wrong state as a device player
        // would, so the isPlaying checks below reflect real play state.
        shadowOf(home.mp_principal).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        select(home, R.id.countryId, 5);
        select(home, R.id.audioId, 4);
        select(home, R.id.jugadorId, 1);
        home.findViewById(R.id.btn_comenzar).performClick();

        Intent game = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        // The extra carries the spinner choices as one comma-separated string, and positions 5, 4
        // and 1 must give exactly JPN,CHI,001,NO.
        assertEquals("JPN,CHI,001,NO", game.getStringExtra("idioma"));
        assertFalse(home.mp_principal.isPlaying());
        // Pause, stop, restart and resume mimic coming back from the game, and the music must be
        // playing again afterwards.
        controller.pause().stop().restart().resume();
        assertTrue(home.mp_principal.isPlaying());

        // A brand-new instance reads the stored choices, so each spinner must return to the
        // position picked above and the button must take the Japanese label.
        activity_historia again = home();
        assertEquals(5, ((Spinner) again.findViewById(R.id.countryId)).getSelectedItemPosition());
        assertEquals(4, ((Spinner) again.findViewById(R.id.audioId)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) again.findViewById(R.id.jugadorId)).getSelectedItemPosition());
        assertEquals("プレイ対マシン", text(again, R.id.btn_comenzar));
    }

    @Test
    public void everyStoredValueIsReadWithItsCursorClosed() {
        List<Cursor> cursors = new ArrayList<>();
        // The cursor factory records every cursor the database creates, so the test can later ask
        // each one whether it was closed.
        Almacenamiento db = new Almacenamiento(RuntimeEnvironment.getApplication(), Almacenamiento.DB_NAME,
                (d, driver, table, query) -> {
                    cursors.add(new SQLiteCursor(driver, table, query));
                    return cursors.get(cursors.size() - 1);
                }, Almacenamiento.VERSION);
        // These inserts seed a row and a challenged friend, so each getter below has data to read.
        db.insertDB(1, "ESP", "FRA", "001", "LG", "x", 1);
        db.insertDesafiado(1, "y", "Bob");
        db.getDesafiadoId();
        db.getDesafiadoNombre();
        db.getIdioma();
        db.getAudio();
        db.getAnime();
        db.getRol();
        db.getRivalID();
        db.getMsg();
        // Eight getters are called, so eight closed cursors means every read closed its cursor; a
        // cursor left open would lower the count.
        assertEquals(8, cursors.stream().filter(Cursor::isClosed).count());
    }

    @Test
    public void challengingWithoutFacebookLoginAsksToLogIn() {
        activity_historia home = home();
        // There is no Facebook session here, so the tap must only show the English login request
        // toast and start nothing.
        home.findViewById(R.id.tvDesafiar).performClick();
        assertEquals(new Lengua().getDebesLogearte("ENG"), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void buyAppOpensThePurchaseAndRegistersATokenWithTheServer() throws Exception {
        // Port 0 lets the system choose a free port, which getPuerto then reports.
        ServidorNotificaciones server = ServidorNotificaciones.iniciar(0);
        // Pointing the REST root property at the local server makes the app's token registration
        // land there.
        System.setProperty(ConstantesRestApi.PROPIEDAD_ROOT_URL, "http://localhost:" + server.getPuerto() + "/");
        try {
            activity_historia home = home();
            home.findViewById(R.id.idBuyApp).performClick();
            assertEquals(PurchaseActivity.class.getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());

            // Registration finishes asynchronously, so the test polls until the app has logged an
            // id under the ID____ tag.
            waitFor(() -> !ShadowLog.getLogsForTag("ID____").isEmpty());
            String id = ShadowLog.getLogsForTag("ID____").get(0).msg;
            // On the server, the logged id must map to the token string the app sent.
            assertEquals("aca va el token", server.getTokens().get(id));
        } finally {
            // Clearing the property and stopping the server in finally keeps later tests from
            // reaching a closed port.
            System.clearProperty(ConstantesRestApi.PROPIEDAD_ROOT_URL);
            server.detener();
        }
    }
}
