/*
 * Adds no behaviour to AnimacionDosCuadros; the count's parity alone picks frame2 or frame1.
 */
package com.fentetro.app.runnables;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class AnimacionJugadorA_Inicial extends AnimacionDosCuadros {
    public AnimacionJugadorA_Inicial(Bitmap frame1, Bitmap frame2, ImageView view, int count) {
        super(frame1, frame2, view, count);
    }
}
