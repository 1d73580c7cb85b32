/*
 * Checks under Robolectric that each word drawn for ESP, ENG, FRA and POR is 4 to 15 letters long
 * and uses only letters on that language's keyboard. For each language it opens MainActivity with
 * an idioma extra and gathers the text of the visible btn_ keys. It then draws 2000 words with
 * CoreGame2.Inicializar and reads each back with InfoGame.getPalabra.
 */
package com.fentetro.app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import core.CoreGame2;
import core.InfoGame;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

public class WordListTest extends AppTestBase {

    @Test
    public void everyDrawnWordFitsTheBoardAndIsTypedOnItsLanguagesKeyboard() {
        TextView[] slots = new TextView[15];
        for (int i = 0; i < 15; i++) {
            slots[i] = new TextView(RuntimeEnvironment.getApplication());
        }
        CoreGame2 core = new CoreGame2(slots);
        for (String lang : new String[] {"ESP", "ENG", "FRA", "POR"}) {
            Activity a = Robolectric.buildActivity(MainActivity.class,
                    new Intent().putExtra("idioma", lang + "," + lang + ",002,NO")).create().get();
            Set<String> keyboard = new HashSet<>();
            // Keys are matched by the text they show, so the enie button counts as whatever letter
            // it displays.
            for (String k : "a b c d e f g h i j k l m n enie o p q r s t u v w x y z".split(" ")) {
                Button key = a.findViewById(a.getResources().getIdentifier("btn_" + k, "id", a.getPackageName()));
                // Hidden keys are left out, so a letter found only on a key hidden for this
                // language fails the check.
                if (key.getVisibility() == View.VISIBLE) {
                    keyboard.add(key.getText().toString());
                }
            }
            for (int draw = 0; draw < 2000; draw++) {
                core.Inicializar(lang, "NO");
                String w = InfoGame.getPalabra();
                assertTrue(lang + " " + w, w != null && w.length() >= 4 && w.length() <= 15);
                for (int i = 0; i < w.length(); i++) {
                    // Each letter is looked up as a one-character string, just as the button text
                    // was stored, so its case must match.
                    assertTrue(lang + " " + w + " has no key for " + w.charAt(i), keyboard.contains(w.substring(i, i + 1)));
                }
            }
        }
    }
}
