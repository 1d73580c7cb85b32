/*
 * Drives MainActivity, the single-player game, through Robolectric and picks the random word it
 * needs by rebuilding the activity until a predicate accepts InfoGame.getPalabra. The "idioma"
 * extra is a comma-separated settings string whose last field SI switches to the kid word list.
 * Guesses are made by tapping the Button whose label is the letter; guess then steps the clock
 * through until until that key or New game is enabled again, while press only taps, so endWord
 * leaves the final guess's reaction pending for the assertions that follow. The fields hold the
 * accepted game's controller and whether its keys were off before the opening played.
 */
package com.fentetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.fentetro.app.util.IabHelper;
import com.fentetro.app.wordLists.Japones;
import com.fentetro.app.wordLists.SpanishKid;

import core.InfoGame;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

public class GameTest extends AppTestBase {

    /**
     * Spanish settings with the adult list; childModeDrawsEveryWordFromTheKidList uses SI in the
     * last field.
     */
    private static final String ESP = "ESP,ESP,002,NO";
    /**
     * Set by startWith before any clock moves: true when btn_a was disabled, that is, during the
     * opening.
     */
    private boolean lockedDuringOpening;
    private ActivityController<MainActivity> game;

    @Test
    public void spanishWordShowsHitsChargesMissesAndIsLostAtTheFifthMiss() {
        // Accepts only a word that has both a letter shown only at an end and a letter twice
        // inside.
        MainActivity a = startWith(ESP, w -> endOnly(w) != null && twiceInside(w) != null);
        String w = InfoGame.getPalabra();
        assertTrue("keys are off until the opening has played", lockedDuringOpening);
        // 8200 ms plays the opening animation, after which the keys are on.
        idle(8200);
        assertTrue(key(a, "A").isEnabled());
        assertFreshBoard(a, w);

        String hit = twiceInside(w);
        guess(a, key(a, hit));
        // Every inner slot holding the hit letter shows it; the others stay underscores.
        for (int i = 1; i < w.length() - 1; i++) {
            assertEquals(w.charAt(i) == hit.charAt(0) ? hit : "_", slot(a, i).getText().toString());
        }
        // A hit costs no chance.
        assertEquals("5", text(a, R.id.tv_chances));

        List<Button> absent = absentKeys(a, w);
        guess(a, absent.get(0));
        // A missed key turns red and costs a chance: 5 becomes 4.
        assertEquals(a.getColor(R.color.myRed), absent.get(0).getCurrentTextColor());
        assertEquals("4", text(a, R.id.tv_chances));
        // A letter standing only at an end is already shown, so guessing it is charged as a miss:
        // 4 becomes 3.
        guess(a, key(a, endOnly(w)));
        assertEquals("a letter only at an end is a miss", "3", text(a, R.id.tv_chances));
        guess(a, absent.get(1));
        guess(a, absent.get(2));
        // The fifth miss is only pressed, so its reaction is observed right away.
        press(absent.get(3));
        // Losing reveals the whole word, scores for steel and locks the keyboard.
        for (int i = 0; i < w.length(); i++) {
            assertEquals(w.substring(i, i + 1), slot(a, i).getText().toString());
        }
        assertEquals("1", text(a, R.id.tv_marcador_steel));
        assertFalse(key(a, hit).isEnabled());

        // Once the keys return a new word has been dealt, the red key is gray again and the score
        // stands.
        until(() -> key(a, hit).isEnabled());
        assertFreshBoard(a, InfoGame.getPalabra());
        assertEquals("5", text(a, R.id.tv_chances));
        assertEquals(a.getColor(R.color.myGray), absent.get(0).getCurrentTextColor());
        assertEquals("1", text(a, R.id.tv_marcador_steel));
        assertEquals("0", text(a, R.id.tv_marcador_fentetro));
    }

    @Test
    public void wonWordsScoreForFentetroTheSixthEndsTheMatchAndNewGameResetsIt() {
        MainActivity a = startWith(ESP, w -> true);
        Button nuevo = a.findViewById(R.id.btnNuevo);
        idle(8200);
        // One lost word first; then a won one scores 1 for fentetro.
        nextWord(a, false);
        nextWord(a, true);
        assertEquals("1", text(a, R.id.tv_marcador_fentetro));
        assertFreshBoard(a, InfoGame.getPalabra());
        // Four more wins reach 5 while New game stays off.
        for (int i = 0; i < 4; i++) {
            nextWord(a, true);
        }
        assertFalse(nuevo.isEnabled());
        // The sixth win ends the match; the interstitial waits for the closing audio.
        endWord(a, true);
        assertEquals("6", text(a, R.id.tv_marcador_fentetro));
        assertFalse(nuevo.isEnabled());
        assertNull("no interstitial before the closing audio", ShadowAlertDialog.getLatestAlertDialog());
        until(nuevo::isEnabled);
        // After the match the letter keys stay off until New game.
        assertFalse("the match is over", key(a, "A").isEnabled());
        assertInterstitialShown();

        // New game zeroes both scores, restores 5 chances, deals a word and turns itself off.
        press(nuevo);
        assertEquals("0", text(a, R.id.tv_marcador_fentetro));
        assertEquals("0", text(a, R.id.tv_marcador_steel));
        assertEquals("5", text(a, R.id.tv_chances));
        assertFreshBoard(a, InfoGame.getPalabra());
        assertTrue(key(a, "A").isEnabled());
        assertFalse(nuevo.isEnabled());
    }

    @Test
    public void aWonWordsSpinEndsWithItAndLeavingTheGameStopsTheLoops() throws Exception {
        MainActivity a = startWith(ESP, w -> true);
        idle(8200);
        nextWord(a, true);
        // Once the next word is dealt, ivr1_1 carries no animation.
        assertNull("Fentetro spins only for the won word", a.findViewById(R.id.ivr1_1).getAnimation());
        List<Thread> loops = new ArrayList<>();
        // Both loop threads are private fields, read by reflection.
        for (String name : new String[] {"threadHiloJugadorA_Inicial", "threadHiloJugadorB_Inicial"}) {
            Field f = MainActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            loops.add((Thread) f.get(a));
        }
        game.pause().stop().destroy();
        for (Thread t : loops) {
            // Each loop must stop within 5 s of the activity's destruction.
            t.join(5000);
            assertFalse("a loop outlives the screen", t.isAlive());
        }
    }

    @Test
    public void startedWithoutExtrasTheGameClosesInsteadOfCrashing() {
        // With no "idioma" extra the activity finishes during create.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        assertTrue(c.get().isFinishing());
        c.destroy();
    }

    @Test
    public void childModeDrawsEveryWordFromTheKidList() {
        // Only the first 119 entries of SpanishKid's list are taken as the kid words.
        List<String> kid = Arrays.asList(SpanishKid.getWordList()).subList(0, 119);
        MainActivity a = startWith("ESP,ESP,002,SI", w -> true);
        assertTrue(InfoGame.getPalabra(), kid.contains(InfoGame.getPalabra()));
        idle(8200);
        nextWord(a, false);
        assertTrue(InfoGame.getPalabra(), kid.contains(InfoGame.getPalabra()));
    }

    @Test
    public void chineseKeyOffersCharactersAndThePickedOneIsGuessed() {
        MainActivity a = startWith("CHI,CHI,002,NO", w -> true);
        idle(8200);
        String w = InfoGame.getPalabra();
        // Drops the two end characters, which the board already shows.
        String inner = w.substring(1, w.length() - 1);
        // Tries keys in order: a press opens a popup of characters without using the key up.
        for (Button k : keys(a)) {
            press(k);
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            assertTrue(shadowOf(popup).isShowing());
            assertTrue("opening the menu guesses nothing", k.isEnabled());
            for (int m = 0; m < popup.getMenu().size(); m++) {
                MenuItem item = popup.getMenu().getItem(m);
                String c = item.getTitle().toString();
                // The first menu item that is an inner character is picked through the popup's
                // listener; the key then carries that character and the slots reveal it.
                if (inner.contains(c)) {
                    shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                    assertEquals(c, k.getText().toString());
                    assertRevealed(a, w, c);
                    return;
                }
            }
            // No item fits, so the menu is closed and the next key is tried.
            popup.dismiss();
        }
        fail("no key offers an inner character of " + w);
    }

    @Test
    public void japaneseKeysCarryKanaThatRevealTheWord() {
        // Accepts only a word with an inner character from innerKeyKana's set, so some key can
        // reveal it.
        MainActivity a = startWith("JPN,JPN,002,NO", w -> innerKeyKana(w) != null);
        String w = InfoGame.getPalabra();
        for (Button k : keys(a)) {
            // Every key label is a single hiragana or katakana character.
            assertTrue(k.getText().toString(), k.getText().toString().matches("[\\p{InHiragana}\\p{InKatakana}]"));
        }
        // The first 222 words of the Japanese list are kana only.
        for (String word : Arrays.copyOf(Japones.getWordList(), 222)) {
            assertTrue(word, word.matches("[\\p{InHiragana}\\p{InKatakana}]+"));
        }
        idle(8200);
        String kana = innerKeyKana(w);
        press(key(a, kana));
        assertRevealed(a, w, kana);
    }

    @Test
    public void unpaidUserGetsTheBannerAndAnInterstitialWhenSteelTakesTheMatch() {
        MainActivity a = startWith(ESP, w -> true);
        // Without premium the banner view shows the text "AD".
        assertEquals("AD", text(a, R.id.AdView));
        idle(8200);
        // Five lost words take steel to 5; the sixth is only pressed.
        for (int i = 0; i < 5; i++) {
            nextWord(a, false);
        }
        Button nuevo = a.findViewById(R.id.btnNuevo);
        endWord(a, false);
        assertEquals("6", text(a, R.id.tv_marcador_steel));
        assertFalse(nuevo.isEnabled());
        // No interstitial until New game is enabled after the closing audio.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        until(nuevo::isEnabled);
        assertInterstitialShown();
    }

    @Test
    public void premiumUserGetsNoBannerAndNoInterstitialAtEitherMatchEnd() {
        // Set premium as owned; finally puts it back for later tests.
        IabHelper.setOwnedForTest("lg.premium", true);
        try {
            MainActivity a = startWith(ESP, w -> true);
            Button nuevo = a.findViewById(R.id.btnNuevo);
            idle(8200);
            assertEquals(View.GONE, a.findViewById(R.id.ll_admob).getVisibility());
            assertNotEquals("AD", text(a, R.id.AdView));
            // Plays one match lost and one won; after each, 1000 ms passes the closing audio
            // without any dialog, and New game starts over.
            for (boolean win : new boolean[] {false, true}) {
                for (int i = 0; i < 6; i++) {
                    nextWord(a, win);
                }
                idle(1000);
                assertNull(ShadowAlertDialog.getLatestAlertDialog());
                press(nuevo);
            }
        } finally {
            IabHelper.setOwnedForTest("lg.premium", false);
        }
    }

    /**
     * Creates games until the drawn word passes the filter (the word is random) and shows that one. Once
     * shown, Robolectric runs frames back to back with the clock, so any idle plays a started animation to its end.
     */
    private MainActivity startWith(String idioma, Predicate<String> wanted) {
        // Up to 40 draws; each rejected game is destroyed before the next.
        for (int i = 0; i < 40; i++) {
            ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("idioma", idioma));
            // Brought to resumed but not yet visible, so no frame has run.
            c.create().start().postCreate(null).resume();
            if (wanted.test(InfoGame.getPalabra())) {
                game = c;
                // Read before any idle, while the opening still holds the keys.
                lockedDuringOpening = !c.get().findViewById(R.id.btn_a).isEnabled();
                // visible makes the keys shown, which press and absentKeys require.
                return c.visible().topActivityResumed(true).get();
            }
            c.pause().stop().destroy();
        }
        throw new AssertionError("no fitting word drawn");
    }

    /** Finishes the current word: every inner letter, or five misses; the last guess is not waited for. */
    private static void endWord(MainActivity a, boolean win) {
        String w = InfoGame.getPalabra();
        List<Button> guesses = new ArrayList<>();
        if (win) {
            // One key per distinct inner letter; for PERRO that is E then R.
            w.substring(1, w.length() - 1).chars().distinct().forEach(c -> guesses.add(key(a, String.valueOf((char) c))));
        } else {
            // The first five shown keys whose letter is nowhere in the word.
            guesses.addAll(absentKeys(a, w).subList(0, 5));
        }
        // Every guess but the last waits for the keys to return.
        for (int i = 0; i < guesses.size() - 1; i++) {
            guess(a, guesses.get(i));
        }
        press(guesses.get(guesses.size() - 1));
    }

    private static void nextWord(MainActivity a, boolean win) {
        endWord(a, win);
        // The keyboard returns when another word is dealt; New game is enabled instead when the
        // match is over.
        until(() -> a.findViewById(R.id.btn_a).isEnabled() || a.findViewById(R.id.btnNuevo).isEnabled());
    }

    /** Presses a key and waits until the keyboard (or New game) is back. */
    private static void guess(MainActivity a, Button k) {
        press(k);
        until(() -> k.isEnabled() || a.findViewById(R.id.btnNuevo).isEnabled());
    }

    /** A tap as a player can make it (the key enabled and on screen); nothing runs on the looper yet. */
    private static void press(View v) {
        assertTrue(v.isEnabled() && v.isShown());
        v.performClick();
    }

    private static void until(BooleanSupplier done) {
        // Moves at most 20 000 ms of clock in 100 ms steps, then fails if the condition is still
        // false.
        for (int t = 0; t < 20000 && !done.getAsBoolean(); t += 100) {
            idle(100);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static List<Button> keys(Activity a) {
        List<Button> keys = new ArrayList<>();
        // 27 keys, including btn_enie, each resolved from its id name.
        for (String k : "a b c d e f g h i j k l m n enie o p q r s t u v w x y z".split(" ")) {
            keys.add(a.findViewById(a.getResources().getIdentifier("btn_" + k, "id", a.getPackageName())));
        }
        return keys;
    }

    private static Button key(Activity a, String label) {
        for (Button k : keys(a)) {
            // The first key whose label equals the text; fails when no key has it.
            if (k.getText().toString().equals(label)) {
                return k;
            }
        }
        throw new AssertionError("no key " + label);
    }

    private static List<Button> absentKeys(Activity a, String w) {
        List<Button> absent = new ArrayList<>();
        for (Button k : keys(a)) {
            // Only shown keys whose label occurs nowhere in the word, ends included, so each press
            // is a sure miss.
            if (k.isShown() && !w.contains(k.getText())) {
                absent.add(k);
            }
        }
        return absent;
    }

    /** A letter at the first or last place that stands nowhere inside, or null. */
    private static String endOnly(String w) {
        String inner = w.substring(1, w.length() - 1);
        // Checks the first letter, then the last; for PERRO, P is not in ERR, so P is returned.
        for (String end : new String[] {w.substring(0, 1), w.substring(w.length() - 1)}) {
            if (!inner.contains(end)) {
                return end;
            }
        }
        return null;
    }

    /** A letter standing at two or more inner places, or null. */
    private static String twiceInside(String w) {
        String inner = w.substring(1, w.length() - 1);
        for (int i = 0; i < inner.length(); i++) {
            // A letter whose last index differs from the current one repeats; for PERRO the inner
            // ERR gives R.
            if (inner.lastIndexOf(inner.charAt(i)) != i) {
                return inner.substring(i, i + 1);
            }
        }
        return null;
    }

    private static String innerKeyKana(String w) {
        for (int i = 1; i < w.length() - 1; i++) {
            // The first inner character found in the listed set, left to right.
            if ("いるうかくしんきつこすたおなりとあらちみさめむじまレえ".indexOf(w.charAt(i)) >= 0) {
                return w.substring(i, i + 1);
            }
        }
        return null;
    }

    private static TextView slot(Activity a, int i) {
        // Slots are named from tx_01, so index 0 maps to tx_01 and index 14 to tx_15.
        return a.findViewById(a.getResources().getIdentifier(String.format("tx_%02d", i + 1), "id", a.getPackageName()));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertFreshBoard(Activity a, String w) {
        int n = w.length();
        // For a 5-letter word: slots 0 and 4 show its ends, slots 1 to 3 show "_", slots 5 to 14
        // are invisible.
        for (int i = 0; i < 15; i++) {
            assertEquals(w + " slot " + i, i < n ? View.VISIBLE : View.INVISIBLE, slot(a, i).getVisibility());
            if (i < n) {
                assertEquals(w + " slot " + i, i == 0 || i == n - 1 ? w.substring(i, i + 1) : "_", slot(a, i).getText().toString());
            }
        }
    }

    private static void assertRevealed(Activity a, String w, String c) {
        // Checks only inner places; the ends are shown from the start.
        for (int i = 1; i < w.length() - 1; i++) {
            if (w.charAt(i) == c.charAt(0)) {
                assertEquals(w + " slot " + i, c, slot(a, i).getText().toString());
            }
        }
    }

    private static void assertInterstitialShown() {
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("interstitial", ad);
        assertTrue(ad.isShowing());
        // The interstitial is an AlertDialog whose message is "AD".
        assertEquals("AD", shadowOf(ad).getMessage().toString());
    }
}
