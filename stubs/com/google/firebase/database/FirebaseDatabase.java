// Stand-in for Firebase's realtime database client (not served here): an in-memory tree for this process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The one database of this process. The tree's inner nodes are maps from key to child and its
 * leaves are the stored values; a node left without children disappears, as in Firebase.
 */
public final class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** A value listener and the value it was last told about. */
    private static final class Watch {
        final List<String> path;
        final ValueEventListener listener;
        Object last;

        Watch(List<String> path, ValueEventListener listener, Object last) {
            this.path = path;
            this.listener = listener;
            this.last = last;
        }
    }

    private Object root;
    private final List<Watch> watches = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, below(List.of(), path));
    }

    /** The keys of {@code path} appended to {@code base}; empty segments are ignored. */
    static List<String> below(List<String> base, String path) {
        List<String> keys = new ArrayList<>(base);
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return List.copyOf(keys);
    }

    /** Tells the listener the current value (posted); a value listener keeps being told of changes. */
    synchronized void listen(List<String> path, ValueEventListener listener, boolean once) {
        Object value = valueAt(path);
        if (!once) {
            watches.add(new Watch(path, listener, copy(value)));
        }
        post(listener, copy(value));
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        watches.removeIf(watch -> watch.listener == listener && watch.path.equals(path));
    }

    /** Applies all writes, each key being a path below {@code base}, then tells whose value changed. */
    synchronized void update(List<String> base, Map<String, Object> values) {
        for (Map.Entry<String, Object> write : values.entrySet()) {
            // Any object is stored as given. Firebase would turn a bean into a map and read
            // integer-keyed maps back as lists.
            root = with(root, below(base, write.getKey()), copy(write.getValue()));
        }
        for (Watch watch : watches) {
            Object now = valueAt(watch.path);
            if (!Objects.equals(now, watch.last)) {
                watch.last = copy(now);
                post(watch.listener, copy(now));
            }
        }
    }

    private Object valueAt(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map<?, ?> children)) {
                return null;
            }
            node = children.get(key);
        }
        return node;
    }

    /** {@code node} with {@code value} put at {@code path} below it; null removes, empty nodes go. */
    @SuppressWarnings("unchecked")
    private static Object with(Object node, List<String> path, Object value) {
        if (path.isEmpty()) {
            return value;
        }
        Map<String, Object> children = node instanceof Map ? (Map<String, Object>) node : new HashMap<>();
        String key = path.get(0);
        Object child = with(children.get(key), path.subList(1, path.size()), value);
        if (child == null) {
            children.remove(key);
        } else {
            children.put(key, child);
        }
        return children.isEmpty() ? null : children;
    }

    /** A deep copy in which maps are fresh and nulls and empty maps are dropped. */
    private static Object copy(Object value) {
        if (!(value instanceof Map<?, ?> map)) {
            return value;
        }
        Map<String, Object> children = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object child = copy(entry.getValue());
            if (child != null) {
                children.put(String.valueOf(entry.getKey()), child);
            }
        }
        return children.isEmpty() ? null : children;
    }

    private static void post(ValueEventListener listener, Object value) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(value)));
    }
}
