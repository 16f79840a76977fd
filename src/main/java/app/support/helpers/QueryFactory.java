package app.support.helpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Database references and values for the home screen and the mock tests.
 */
public class QueryFactory {

    /**
     * The root's child of that name.
     */
    public static DatabaseReference query(String name) {
        return FirebaseDatabase.getInstance().getReference().child(name);
    }

    /**
     * The child's value as text; a missing child gives "null".
     */
    public static String childValue(DataSnapshot snapshot, String key) {
        return String.valueOf(snapshot.child(key).getValue());
    }
}
