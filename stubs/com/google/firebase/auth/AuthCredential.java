// Stand-in for Firebase Authentication (not served here): what a user signs in with.
package com.google.firebase.auth;

public final class AuthCredential {

    /** The Facebook access token. */
    final String token;

    AuthCredential(String token) {
        this.token = token;
    }
}
