package common.util.text.helper;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Database references and texts for the admin screen and the headline pages.
 */
public class QueryFactory {

    /**
     * The root's child of that name.
     */
    public static DatabaseReference reference(String name) {
        return FirebaseDatabase.getInstance().getReference().child(name);
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
