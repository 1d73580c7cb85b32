// Stand-in for Firebase Authentication (not served here): the result of a sign-in.
package com.google.firebase.auth;

/** Carries nothing: the app only looks at whether the sign-in task succeeded. */
public final class AuthResult {

    AuthResult() {
    }
}
