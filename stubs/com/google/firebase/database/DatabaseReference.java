// Stand-in for Firebase's realtime database client (not served here): a path in the in-memory tree.
package com.google.firebase.database;

import java.util.List;
import java.util.Map;

public final class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /**
     * Accepts any key characters, unlike Firebase, which throws on '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.below(path, pathString));
    }

    /** Called (on the main looper) once now, then whenever the value here or below changes. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener, false);
        return listener;
    }

    /** Stops telling the listener of changes here. */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    /** Called (on the main looper) once, with the value as it is now. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(path, listener, true);
    }

    /** Writes every value at its key, a path below this reference, all together; null deletes. */
    public void updateChildren(Map<String, Object> update) {
        database.update(path, update);
    }
}
