// Stand-in for AndroidX's FragmentPagerAdapter (short name b.l.d.x): a(position) makes the fragment of a
// page, a() counts the pages; its fragments attach to the fragment manager's activity.
package b.l.d;

import androidx.fragment.app.Fragment;

public abstract class x {
    public final q fragmentManager;

    public x(q fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment a(int position);

    public abstract int a();
}
