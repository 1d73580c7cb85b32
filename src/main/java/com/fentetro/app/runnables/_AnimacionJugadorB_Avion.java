package com.fentetro.app.runnables;

import android.widget.ImageView;

/**
 * One tick of Steel's plane: puts the view at (x, y).
 */
public class _AnimacionJugadorB_Avion implements Runnable {
    private final ImageView view;
    private final float x, y;

    /**
     * Each tick carries the full position, so positions never accumulate and a skipped tick only
     * delays the move.
     */
    public _AnimacionJugadorB_Avion(ImageView view, int count, float x, float y) {
        this.view = view;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        // setX and setY place the left and top edges within the parent.
        view.setX(x);
        view.setY(y);
    }
}
