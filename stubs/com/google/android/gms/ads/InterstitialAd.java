// Stand-in for the full-screen ad of Google's mobile ads SDK, whose service cannot be reached here.
// Loading reports onAdLoaded on the main looper; showing opens a plain "AD" dialog with a close button.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private final Context context;
    private AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /** The unit id only matters to the real ad service; the stand-in ignores it. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Reports onAdLoaded, later on the main looper, to whichever listener is set by then. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    /**
     * This shows even before loadAd, whereas the SDK shows nothing until an ad has loaded.
     */
    public void show() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage("AD")
                .setPositiveButton("Close", null)
                .show();
    }
}
