// Stand-in for the Facebook SDK (not available here): an access token from FacebookStandIn's login.
package com.facebook;

public final class AccessToken {

    private final String userId;
    private final String token;

    AccessToken(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    /** The token of whoever signed in on this device, or null. */
    public static AccessToken getCurrentAccessToken() {
        return FacebookStandIn.currentAccessToken();
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
