package com.fentetro.app.runnables;

import android.widget.ImageView;

import com.fentetro.app.R;

/**
 * One tick of the home screen's figures: each of the four switches between two frames of its own,
 * the first frame being the one activity_historia shows at the start.
 */
public class AnimacionPantallaHistoria implements Runnable {
    private final ImageView ja1, ja2, ja3, jb;
    private final int count;

    public AnimacionPantallaHistoria(ImageView ja1, ImageView ja2, ImageView ja3, ImageView jb, int count) {
        this.ja1 = ja1;
        this.ja2 = ja2;
        this.ja3 = ja3;
        this.jb = jb;
        this.count = count;
    }

    @Override
    public void run() {
        // Negative odd counts give remainder -1 and show the first frames. One flag drives all
        // four views, so they always switch in step.
        boolean segundo = count % 2 == 1;
        ja1.setImageResource(segundo ? R.mipmap.img_jugador_a_enojado2 : R.mipmap.img_jugador_a_enojado1);
        ja2.setImageResource(segundo ? R.mipmap.img_jugador_a2_02 : R.mipmap.img_jugador_a2_01);
        ja3.setImageResource(segundo ? R.mipmap.img_jugador_a3_atacar2 : R.mipmap.img_jugador_a3_atacar1);
        // Count 0 restores every first frame, matching the layout's starting images.
        jb.setImageResource(segundo ? R.mipmap.img_jugador_b_02 : R.mipmap.img_jugador_b_01);
    }
}
