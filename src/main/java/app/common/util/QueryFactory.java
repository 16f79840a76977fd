package app.common.util;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Database references for the lists of jobs, headlines and current affairs.
 */
public class QueryFactory {

    /**
     * The root's child of that name.
     */
    public static DatabaseReference b(String name) {
        return FirebaseDatabase.getInstance().getReference().child(name);
    }
}
