// Stand-in for the ad request of Google's mobile ads SDK, whose service cannot be reached here.
// It carries nothing; the stand-in ads never ask anyone for content.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
