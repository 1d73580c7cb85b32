// Stand-in for Firebase's realtime database client (not served here): a failed listen.
package com.google.firebase.database;

/** Only a type for {@link ValueEventListener#onCancelled}: the in-memory tree never fails. */
public final class DatabaseError {

    private DatabaseError() {
    }
}
