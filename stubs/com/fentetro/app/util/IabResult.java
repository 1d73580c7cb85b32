// Stand-in for the result type of the in-app billing helper; Google's billing service cannot be
// reached here.
package com.fentetro.app.util;

public final class IabResult {

    private final boolean success;

    IabResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFailure() {
        return !success;
    }
}
