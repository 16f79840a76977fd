// Stand-in for AppCompat's ActionBarDrawerToggle (short name b.b.k.c_2): puts a drawer indicator
// on the toolbar's navigation button, which opens the start drawer when closed and closes it when
// open.
package b.b.k;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class c_2 {

    public final ToolbarDelegate a;
    public final DrawerLayout b_4;
    public final b.b.m.a.d_2 c;
    public boolean e = true;
    public final int f;
    public final int g;
    public boolean i;

    public c_2(Activity activity, DrawerLayout drawerLayout, android.widget.Toolbar toolbar, int openRes, int closeRes) {
        this.a = new ToolbarDelegate(toolbar);
        this.b_4 = drawerLayout;
        this.c = new b.b.m.a.d_2(activity);
        this.f = openRes;
        this.g = closeRes;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b_4.e(Gravity.START)) {
                    b_4.a(Gravity.START);
                } else {
                    b_4.openDrawer(Gravity.START);
                }
            }
        });
    }

    /** Sets the indicator's progress: 0 closed, 1 open. */
    public void a(float progress) {
        c.setProgress(progress);
    }

    public static class ToolbarDelegate {
        public final android.widget.Toolbar toolbar;

        public ToolbarDelegate(android.widget.Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Whether the navigation button shows: a toolbar always has it. */
        public boolean a() {
            return true;
        }

        public void a(b.b.m.a.d_2 indicator, int contentDescRes) {
            toolbar.setNavigationIcon(indicator);
            toolbar.setNavigationContentDescription(contentDescRes);
        }
    }
}
