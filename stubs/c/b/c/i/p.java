// Stand-in for the Firebase Realtime Database client (short name c.b.c.i.p): ValueEventListener.
package c.b.c.i;

public interface p {
    void a(a_2 snapshot);

    void a(b_2 error);
}
