// Stand-in for Play services tasks (short name c.b.b.b.k.c_2): OnCompleteListener.
package c.b.b.b.k;

public interface c_2<T> {
    void a(g_2<T> task);
}
