package app.support.helpers;

import c.b.c.i.a_2;
import c.b.c.i.e_2;
import c.b.c.i.h;

/**
 * Database references and values for the home screen and the mock tests.
 */
public class QueryFactory {

    /**
     * The root's child of that name.
     */
    public static e_2 query(String name) {
        return h.c().b().a(name);
    }

    /**
     * The child's value as text; a missing child gives "null".
     */
    public static String childValue(a_2 snapshot, String key) {
        return String.valueOf(snapshot.a(key).e());
    }
}
