// Stand-in for Play services' InterstitialAd (short name c.b.b.b.a.p.e_2): never loads, never
// shows.
package c.b.b.b.a.p;

import android.content.Context;

public class e_2 {

    public final Ad a = new Ad();

    public e_2(Context context) {
    }

    /** isLoaded */
    public boolean a() {
        return false;
    }

    /** isLoading */
    public boolean b() {
        return false;
    }

    public static class Ad {
        /** Sets the ad unit id. */
        public void a(String adUnitId) {
        }

        /** Loads the request: nothing loads. */
        public void a(Object request) {
        }

        /** Shows the ad: nothing to show. */
        public void d() {
        }
    }
}
