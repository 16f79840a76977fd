package shared.support.util.query;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Database references and texts for the feedback form and the question loader.
 */
public class QueryFactory {

    /**
     * The root's child of that name.
     */
    public static DatabaseReference collection(String name) {
        return FirebaseDatabase.getInstance().getReference().child(name);
    }

    public static StringBuilder deflect(String text) {
        return new StringBuilder(text);
    }

    /**
     * The child's value as text; a missing child gives "null".
     */
    public static String field(DataSnapshot snapshot, String key) {
        return String.valueOf(snapshot.child(key).getValue());
    }
}
