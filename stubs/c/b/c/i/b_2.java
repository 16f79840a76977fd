// Stand-in for the Firebase Realtime Database client (short name c.b.c.i.b_2): DatabaseError.
package c.b.c.i;

public class b_2 {
    public final String b;

    public b_2(String message) {
        this.b = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + b;
    }
}
