// Stand-in for AppCompat's ActionBar (short name b.b.k.a_2): wraps the platform action bar.
package b.b.k;

import android.app.ActionBar;

public class a_2 {

    public final ActionBar bar;

    public a_2(ActionBar bar) {
        this.bar = bar;
    }

    /** Shows the up arrow. */
    public void c(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void d(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }

    public void e(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }
}
