// Stand-in for AndroidX's FragmentManager (short name b.l.d.q): holds the activity its fragments attach to.
package b.l.d;

import android.app.Activity;

public class q {
    public final Activity activity;

    public q(Activity activity) {
        this.activity = activity;
    }
}
