// Stand-in for Play services' AdRequest (short name c.b.b.b.a.d_2) and its Builder (d_2.a_2):
// carries nothing.
package c.b.b.b.a;

public class d_2 {

    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
