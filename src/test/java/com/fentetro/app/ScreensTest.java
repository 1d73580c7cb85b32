/*
 * Covers three smaller screens. FriendsListActivity is filled from a JSON extra, MioDialogo shows
 * its layout, and PurchaseActivity's buy and close buttons are checked, with ownership read back
 * through IabHelper. The setOwnedForTest switch decides whether a purchase is refused.
 */
package com.fentetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fentetro.app.util.IabException;
import com.fentetro.app.util.IabHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ScreensTest extends AppTestBase {

    @Test
    public void theFriendsListShowsOneRowPerFriendHandedIn() {
        // The jsondata extra is a JSON array of objects with id and name, here two friends.
        Intent intent = new Intent().putExtra("jsondata", "[{\"id\":\"1\",\"name\":\"Ana Paz\"},{\"id\":\"2\",\"name\":\"Luis Sol\"}]");
        FriendsListActivity list = Robolectric.buildActivity(FriendsListActivity.class, intent).setup().get();
        // The activity's content root holds the ListView directly as its first child.
        ListView rows = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Luis Sol", ((TextView) rows.getAdapter().getView(1, null, rows)).getText().toString());
    }

    @Test
    public void theDialogScreenShowsItsLayout() {
        MioDialogo dialogo = Robolectric.buildActivity(MioDialogo.class).setup().get();
        ViewGroup content = dialogo.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof TextView);
    }

    /**
     * Asks IabHelper's inventory, queried with details for the single sku, whether lg.premium has
     * a purchase.
     */
    private static boolean owned() throws IabException {
        return new IabHelper(RuntimeEnvironment.getApplication(), "key")
                .queryInventory(true, List.of("lg.premium"), null).hasPurchase("lg.premium");
    }

    @Test
    public void buyingEndsUnpaidAndCloseClosesTheScreen() throws Exception {
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        purchase.findViewById(R.id.BtnRealizarCompra).performClick();
        idle(500);
        // After the buy tap and the idle, lg.premium is still not owned and no toast has appeared.
        assertFalse(owned());
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        purchase.findViewById(R.id.BtnCerrarCompra).performClick();
        assertTrue(purchase.isFinishing());
    }

    @Test
    public void anOwnedProductIsNotBoughtAgain() {
        // Marking lg.premium as owned means the buy tap must toast instead of buying.
        IabHelper.setOwnedForTest("lg.premium", true);
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        purchase.findViewById(R.id.BtnRealizarCompra).performClick();
        idle(500);
        assertEquals("You already have the product", ShadowToast.getTextOfLatestToast());
    }
}
