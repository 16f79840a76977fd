package app.common.util;

import c.b.c.i.e_2;
import c.b.c.i.h;

/**
 * Database references for the lists of jobs, headlines and current affairs.
 */
public class QueryFactory {

    /**
     * The root's child of that name.
     */
    public static e_2 b(String name) {
        return h.c().b().a(name);
    }
}
