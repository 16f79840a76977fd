// Stand-in for the Firebase Realtime Database client (short name c.b.c.i.e_2): DatabaseReference,
// a path in the stand-in's tree (c.b.c.i.h).
package c.b.c.i;

import c.b.b.b.k.g_2;

public class e_2 {
    final h db;
    final String path;

    e_2(h db, String path) {
        this.db = db;
        this.path = path;
    }

    /** The child reference; the child may be a path "a/b". */
    public e_2 a(String child) {
        return new e_2(db, String.join("/", h.keys(path + "/" + child)));
    }

    /** Sets the value here (a Map becomes children, null removes); the task has completed. */
    public g_2<Void> a(Object value) {
        return db.set(path, value);
    }

    /** Posts the current snapshot to the listener, and again after every write that touches it. */
    public void a(p listener) {
        db.listen(path, listener);
    }

    /** Stops telling the listener of this path's values. */
    public void b(p listener) {
        db.listeners.remove(java.util.Map.entry(path, listener));
    }
}
