// Stand-in for the Firebase Realtime Database client: DataSnapshot, the
// value at one path of the stand-in's tree when it was read.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    final String key;
    final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** Whether a value is here. */
    public boolean exists() {
        return value != null;
    }

    /** The children, in the server's key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public String getKey() {
        return key;
    }

    /** String, Long, Double, Boolean, a Map for a node, or null when nothing is here. */
    public Object getValue() {
        return value;
    }

    /** The child snapshot; the child may be a path "a/b". */
    public DataSnapshot child(String child) {
        String[] keys = FirebaseDatabase.keys(child);
        return new DataSnapshot(keys[keys.length - 1], FirebaseDatabase.get(value, child));
    }
}
