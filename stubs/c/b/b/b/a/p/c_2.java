// Stand-in for Play services' interstitial AdRequest (short name c.b.b.b.a.p.c_2) and its Builder
// (c_2.a_2): field a is the request data handed to the interstitial; it carries nothing.
package c.b.b.b.a.p;

public class c_2 {

    public final Object a = new Object();

    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
