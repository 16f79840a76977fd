// Stand-in for Firebase's FirebaseApp: initializeApp. The database
// stand-in (com.google.firebase.database.FirebaseDatabase) needs no set-up, so this does nothing.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static void initializeApp(Context context) {
    }
}
