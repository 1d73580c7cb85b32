// Stand-in for the ad listener of Google's mobile ads SDK, whose service cannot be reached here.
// Callers subclass it and override what they need.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Called on the main thread once an ad has loaded. Does nothing by default. */
    public void onAdLoaded() {
    }
}
