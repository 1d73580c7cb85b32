// Stand-in for Firebase Authentication (not served here): the signed-in user.
package com.google.firebase.auth;

/** Carries nothing: the app only checks whether there is a current user. */
public final class FirebaseUser {

    FirebaseUser() {
    }
}
