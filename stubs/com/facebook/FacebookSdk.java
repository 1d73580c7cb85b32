// Stand-in for the Facebook SDK (not available here): its start-up.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    /** Nothing to set up: the stand-in's state lives in FacebookStandIn. */
    public static void sdkInitialize(Context applicationContext) {
    }
}
