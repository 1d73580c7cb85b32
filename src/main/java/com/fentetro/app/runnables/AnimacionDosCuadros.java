package com.fentetro.app.runnables;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * One tick of a two-frame animation, posted to the UI thread by the animation threads. The caller
 * has already shown frame1, so odd ticks show frame2 and even ticks frame1 again.
 */
public class AnimacionDosCuadros implements Runnable {
    private final Bitmap frame1;
    private final Bitmap frame2;
    private final ImageView view;
    /**
     * Fixed per instance, so each tick posts a new runnable carrying its own count.
     */
    private final int count;

    public AnimacionDosCuadros(Bitmap frame1, Bitmap frame2, ImageView view, int count) {
        this.frame1 = frame1;
        this.frame2 = frame2;
        this.view = view;
        this.count = count;
    }

    @Override
    public void run() {
        // A negative odd count leaves remainder -1, so it shows frame1, the same as an even count.
        view.setImageBitmap(count % 2 == 1 ? frame2 : frame1);
    }
}
