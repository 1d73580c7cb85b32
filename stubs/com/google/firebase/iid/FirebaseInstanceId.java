// Stand-in for Firebase Instance ID (not served here): one token for this install, made locally.
package com.google.firebase.iid;

import java.util.UUID;

public final class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Made on the first call, then the same for the rest of the process. */
    public synchronized String getToken() {
        if (token == null) {
            // Never null, unlike Firebase before its token arrives.
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
