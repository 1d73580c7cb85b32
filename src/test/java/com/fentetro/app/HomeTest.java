package com.fentetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.fentetro.app.RestAPI.ConstantesRestApi;
import com.fentetro.app.idioma.Lengua;
import com.fentetro.server.ServidorNotificaciones;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestBase {

    private static activity_historia home() {
        return Robolectric.buildActivity(activity_historia.class).setup().get();
    }

    private static String text(activity_historia home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static void select(activity_historia home, int spinner, int position) {
        ((Spinner) home.findViewById(spinner)).setSelection(position);
        idle(100);
    }

    @Test
    public void theLanguageRelabelsTheScreenAndIsStored() {
        activity_historia home = home();
        assertEquals("PLAY VS. MACHINE", text(home, R.id.btn_comenzar));
        assertEquals(View.INVISIBLE, home.findViewById(R.id.Chek_modo).getVisibility());

        select(home, R.id.countryId, 2);
        assertTrue(text(home, R.id.txt_historia).startsWith("Steel Mozul, un méchant cosmique"));
        assertEquals("JOUER VS. STEEL MOZUL", text(home, R.id.btn_comenzar));
        assertEquals("LANGAGE", text(home, R.id.tvIdioma));
        assertEquals(new Lengua().getHistoriaDesafiarA("FRA"), text(home, R.id.tvDesafiar));
        assertEquals("FRA", new Almacenamiento(RuntimeEnvironment.getApplication()).getIdioma());

        select(home, R.id.countryId, 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.Chek_modo).getVisibility());
        assertEquals("JUGAR VS. STEEL MOZUL", text(home, R.id.btn_comenzar));
    }

    @Test
    public void playOpensTheGameWithTheChoicesAndTheNextStartRestoresThem() {
        activity_historia home = home();
        select(home, R.id.countryId, 5);
        select(home, R.id.audioId, 4);
        select(home, R.id.jugadorId, 1);
        home.findViewById(R.id.btn_comenzar).performClick();

        Intent game = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("JPN,CHI,001,NO", game.getStringExtra("idioma"));

        activity_historia again = home();
        assertEquals(5, ((Spinner) again.findViewById(R.id.countryId)).getSelectedItemPosition());
        assertEquals(4, ((Spinner) again.findViewById(R.id.audioId)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) again.findViewById(R.id.jugadorId)).getSelectedItemPosition());
        assertEquals("プレイ対マシン", text(again, R.id.btn_comenzar));
    }

    @Test
    public void challengingWithoutFacebookLoginAsksToLogIn() {
        activity_historia home = home();
        home.findViewById(R.id.tvDesafiar).performClick();
        assertEquals(new Lengua().getDebesLogearte("ENG"), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void buyAppOpensThePurchaseAndRegistersATokenWithTheServer() throws Exception {
        ServidorNotificaciones server = ServidorNotificaciones.iniciar(0);
        System.setProperty(ConstantesRestApi.PROPIEDAD_ROOT_URL, "http://localhost:" + server.getPuerto() + "/");
        try {
            activity_historia home = home();
            home.findViewById(R.id.idBuyApp).performClick();
            assertEquals(PurchaseActivity.class.getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());

            waitFor(() -> !ShadowLog.getLogsForTag("ID____").isEmpty());
            String id = ShadowLog.getLogsForTag("ID____").get(0).msg;
            assertEquals("aca va el token", server.getTokens().get(id));
        } finally {
            System.clearProperty(ConstantesRestApi.PROPIEDAD_ROOT_URL);
            server.detener();
        }
    }
}
