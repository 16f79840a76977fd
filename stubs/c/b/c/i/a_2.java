// Stand-in for the Firebase Realtime Database client (short name c.b.c.i.a_2): DataSnapshot, the
// value at one path of the stand-in's tree when it was read.
package c.b.c.i;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class a_2 {
    final String key;
    final Object value;

    a_2(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** Whether a value is here. */
    public boolean a() {
        return value != null;
    }

    /** The children, in the server's key order. */
    public Iterable<a_2> b() {
        List<a_2> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new a_2((String) e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    public long c() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public String d() {
        return key;
    }

    /** String, Long, Double, Boolean, a Map for a node, or null when nothing is here. */
    public Object e() {
        return value;
    }

    /** The child snapshot; the child may be a path "a/b". */
    public a_2 a(String child) {
        String[] keys = h.keys(child);
        return new a_2(keys[keys.length - 1], h.get(value, child));
    }
}
