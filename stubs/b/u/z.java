// Stand-in for Play services' MobileAds (short name b.u.z): initialising does nothing.
package b.u;

import android.content.Context;

public class z {

    public static void a(Context context, String appId) {
    }
}
