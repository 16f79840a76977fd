package shared.support.util.query;

import c.b.c.i.a_2;
import c.b.c.i.e_2;
import c.b.c.i.h;

/**
 * Database references and texts for the feedback form and the question loader.
 */
public class QueryFactory {

    /**
     * The root's child of that name.
     */
    public static e_2 collection(String name) {
        return h.c().b().a(name);
    }

    public static StringBuilder deflect(String text) {
        return new StringBuilder(text);
    }

    /**
     * The child's value as text; a missing child gives "null".
     */
    public static String field(a_2 snapshot, String key) {
        return String.valueOf(snapshot.a(key).e());
    }
}
