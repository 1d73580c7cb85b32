// Stand-in for the Facebook SDK (not available here): routes activity results to login callbacks.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** Whether the result was the login's; never, here, since login happens in the button itself. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {

        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
