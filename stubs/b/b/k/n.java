// Stand-in for AppCompat's AppCompatActivity (short name b.b.k.n): a plain platform Activity with
// the few members the screens call.
package b.b.k;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class n extends Activity {

    /** The back dispatcher: a() does the platform's default back. */
    public final Back g = new Back();

    /** Makes the toolbar the activity's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, wrapped. */
    public a_2 m() {
        return new a_2(getActionBar());
    }

    /** A fragment manager bound to this activity. */
    public b.l.d.q h() {
        return new b.l.d.q(this);
    }

    public final class Back {
        public void a() {
            n.super.onBackPressed();
        }
    }
}
