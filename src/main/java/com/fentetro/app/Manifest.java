/*
 * Holds the name of the app's custom C2D_MESSAGE permission as a string constant.
 */
package com.fentetro.app;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.fentetro.app.permission.C2D_MESSAGE";
    }
}
