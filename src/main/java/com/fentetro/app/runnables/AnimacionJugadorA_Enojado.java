/*
 * AnimacionDosCuadros under another name: each tick shows frame2 on odd counts, frame1 on even.
 */
package com.fentetro.app.runnables;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class AnimacionJugadorA_Enojado extends AnimacionDosCuadros {
    public AnimacionJugadorA_Enojado(Bitmap frame1, Bitmap frame2, ImageView view, int count) {
        super(frame1, frame2, view, count);
    }
}
