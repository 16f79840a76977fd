// Stand-in for Play services tasks (short name c.b.b.b.k.g_2): Task, here always complete when made.
package c.b.b.b.k;

import android.os.Handler;
import android.os.Looper;

public class g_2<T> {
    final Exception exception;

    public g_2(Exception exception) {
        this.exception = exception;
    }

    /** Whether it succeeded. */
    public boolean d() {
        return exception == null;
    }

    public Exception a() {
        return exception;
    }

    /** Posts the listener's call to the main looper, the task being complete. */
    public g_2<T> a(final c_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(g_2.this);
            }
        });
        return this;
    }
}
