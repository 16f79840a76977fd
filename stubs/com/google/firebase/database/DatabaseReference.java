// Stand-in for the Firebase Realtime Database client: DatabaseReference,
// a path in the stand-in's tree (com.google.firebase.database.FirebaseDatabase).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

public class DatabaseReference {
    final FirebaseDatabase db;
    final String path;

    DatabaseReference(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    /** The child reference; the child may be a path "a/b". */
    public DatabaseReference child(String child) {
        return new DatabaseReference(db, String.join("/", FirebaseDatabase.keys(path + "/" + child)));
    }

    /** Sets the value here (a Map becomes children, null removes); the task has completed. */
    public Task<Void> setValue(Object value) {
        return db.set(path, value);
    }

    /** Posts the current snapshot to the listener, and again after every write that touches it. */
    public void addValueEventListener(ValueEventListener listener) {
        db.listen(path, listener);
    }

    /** Stops telling the listener of this path's values. */
    public void removeEventListener(ValueEventListener listener) {
        db.listeners.remove(java.util.Map.entry(path, listener));
    }
}
