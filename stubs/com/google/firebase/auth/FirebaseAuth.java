// Stand-in for Firebase Authentication (not served here): signs in locally, with no server.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

/** Any non-empty Facebook token signs in; listeners are told on the main looper, as in Firebase. */
public final class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth firebaseAuth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The listener is told once soon after (the current state), then on every sign-in. */
    public synchronized void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        post(List.of(listener));
    }

    public synchronized void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * The task is already complete when returned, unlike Firebase, whose sign-in completes later,
     * after a server round trip.
     */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        TaskCompletionSource<AuthResult> result = new TaskCompletionSource<>();
        if (credential.token == null || credential.token.isEmpty()) {
            result.setException(new IllegalArgumentException("Sign-in needs a Facebook access token"));
            return result.getTask();
        }
        currentUser = new FirebaseUser();
        post(List.copyOf(listeners));
        result.setResult(new AuthResult());
        return result.getTask();
    }

    /** Tells those of {@code toTell} still registered when the post runs. */
    private void post(List<AuthStateListener> toTell) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (AuthStateListener listener : toTell) {
                if (isRegistered(listener)) {
                    listener.onAuthStateChanged(this);
                }
            }
        });
    }

    private synchronized boolean isRegistered(AuthStateListener listener) {
        return listeners.contains(listener);
    }
}
