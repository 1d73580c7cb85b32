// Stand-in for Firebase's realtime database client (not served here): a copy of a value in the tree.
package com.google.firebase.database;

public final class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The stored value: a Map for a node with children, null where nothing is stored. */
    public Object getValue() {
        // Returned unconverted, unlike Firebase's Long or Double numbers.
        return value;
    }

    public boolean exists() {
        return value != null;
    }
}
