// Stand-in for the Firebase Realtime Database client: FirebaseDatabase.
// One tree of values (String, Long, Double, Boolean, nodes as maps) held by the process, read on
// first use from the JSON file named by the system property "database.json" (empty without one).
// Value listeners stay registered, until removed, and hear of every later write at, above or under
// their path.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    /** The server's key order: whole numbers first, in numeric order, then the rest as text. */
    static final Comparator<String> ORDER = new Comparator<String>() {
        @Override
        public int compare(String x, String y) {
            Long nx = number(x), ny = number(y);
            if (nx != null && ny != null) return nx.compareTo(ny);
            if (nx != null) return -1;
            if (ny != null) return 1;
            return x.compareTo(y);
        }
    };

    private static FirebaseDatabase instance;

    /** The root value; nodes are never changed in place, a write copies the nodes on its path. */
    Object root;
    final List<Map.Entry<String, ValueEventListener>> listeners = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            String file = System.getProperty("database.json");
            if (file != null) {
                try {
                    instance.root = value(new JSONObject(Files.readString(Paths.get(file))));
                } catch (Exception e) {
                    throw new RuntimeException("database.json: " + file, e);
                }
            }
        }
        return instance;
    }

    /** Drops the tree and its listeners; the next getInstance() reads "database.json" again. */
    public static void reset() {
        instance = null;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    void listen(String path, ValueEventListener listener) {
        listeners.add(Map.entry(path, listener));
        deliver(path, listener);
    }

    Task<Void> set(String path, Object value) {
        root = put(root, keys(path), 0, value(value));
        for (Map.Entry<String, ValueEventListener> l : new ArrayList<>(listeners)) {
            String lp = l.getKey();
            if (lp.isEmpty() || path.isEmpty() || lp.equals(path) || lp.startsWith(path + "/") || path.startsWith(lp + "/")) {
                deliver(lp, l.getValue());
            }
        }
        return new Task<>(null);
    }

    void deliver(String path, final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1), get(root, path));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(Map.entry(path, listener))) {
                    listener.onDataChange(snapshot);
                }
            }
        });
    }

    static Object get(Object node, String path) {
        for (String key : keys(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    static Object put(Object node, String[] keys, int i, Object value) {
        if (i == keys.length) return value;
        TreeMap<String, Object> copy = new TreeMap<>(ORDER);
        if (node instanceof Map) copy.putAll((Map<String, Object>) node);
        Object child = put(copy.get(keys[i]), keys, i + 1, value);
        if (child == null) copy.remove(keys[i]); else copy.put(keys[i], child);
        return copy.isEmpty() ? null : copy;
    }

    /** Stored form of a written or loaded value: numbers as Long or Double, maps as nodes, empty as null. */
    static Object value(Object v) {
        if (v instanceof JSONObject) {
            Map<String, Object> m = new HashMap<>();
            for (Iterator<String> it = ((JSONObject) v).keys(); it.hasNext(); ) {
                String k = it.next();
                m.put(k, ((JSONObject) v).opt(k));
            }
            v = m;
        }
        if (v instanceof Map) {
            TreeMap<String, Object> node = new TreeMap<>(ORDER);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                Object child = value(e.getValue());
                if (child != null) node.put(String.valueOf(e.getKey()), child);
            }
            return node.isEmpty() ? null : node;
        }
        if (v instanceof Double || v instanceof Float) return ((Number) v).doubleValue();
        if (v instanceof Number) return ((Number) v).longValue();
        return v == JSONObject.NULL ? null : v;
    }

    static String[] keys(String path) {
        return Arrays.stream(path.split("/")).filter(k -> !k.isEmpty()).toArray(String[]::new);
    }

    static Long number(String key) {
        return key.matches("0|-?[1-9][0-9]{0,17}") ? Long.valueOf(key) : null;
    }
}
