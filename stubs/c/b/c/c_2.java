// Stand-in for Firebase's FirebaseApp (short name c.b.c.c_2): initializeApp. The database
// stand-in (c.b.c.i.h) needs no set-up, so this does nothing.
package c.b.c;

import android.content.Context;

public class c_2 {
    public static void a(Context context) {
    }
}
