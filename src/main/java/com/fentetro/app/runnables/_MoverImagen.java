package com.fentetro.app.runnables;

import android.widget.ImageView;

import com.fentetro.app.R;

/**
 * One tick of player A's idle frames, the caller having shown img_jugador_a_01 first.
 */
public class _MoverImagen implements Runnable {
    private final ImageView view;
    private final int count;

    public _MoverImagen(ImageView view, int count) {
        this.view = view;
        this.count = count;
    }

    @Override
    public void run() {
        // Count 0, or any even count, returns to img_jugador_a_01, the frame the caller showed
        // first.
        view.setImageResource(count % 2 == 1 ? R.mipmap.img_jugador_a_02 : R.mipmap.img_jugador_a_01);
    }
}
