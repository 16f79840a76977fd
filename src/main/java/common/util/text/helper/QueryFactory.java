package common.util.text.helper;

import c.b.c.i.e_2;
import c.b.c.i.h;

/**
 * Database references and texts for the admin screen and the headline pages.
 */
public class QueryFactory {

    /**
     * The root's child of that name.
     */
    public static e_2 reference(String name) {
        return h.c().b().a(name);
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
