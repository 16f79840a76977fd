// Stand-in for AppCompat's AppCompatDelegateImpl (short name b.b.k.q): puts content straight into
// the activity's window (not through the activity's setContentView, which calls back here) and
// wraps the platform action bar as j_2.
package b.b.k;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class q extends p {

    public final Activity activity;
    public a_2 j_2;
    private MenuInflater menuInflater;

    public q(Activity activity) {
        this.activity = activity;
    }

    /** Makes j_2 wrap the activity's action bar (it stays null when there is none). */
    public void o() {
        if (j_2 == null) {
            ActionBar bar = activity.getActionBar();
            if (bar != null) {
                j_2 = new a_2(bar);
            }
        }
    }

    /** onPostCreate */
    public void i() {
    }

    @Override
    public void a(View view, ViewGroup.LayoutParams layoutParams) {
        activity.getWindow().addContentView(view, layoutParams);
    }

    @Override
    public MenuInflater b() {
        if (menuInflater == null) {
            menuInflater = new MenuInflater(activity);
        }
        return menuInflater;
    }

    @Override
    public void d() {
        activity.getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }

    @Override
    public void a(Configuration configuration) {
    }

    @Override
    public void c() {
    }

    @Override
    public void a(Bundle bundle) {
    }

    @Override
    public void e() {
    }

    @Override
    public void f() {
    }

    @Override
    public void a(CharSequence title) {
    }

    @Override
    public void b(int layoutResId) {
        activity.getWindow().setContentView(layoutResId);
    }

    @Override
    public void a(View view) {
        activity.getWindow().setContentView(view);
    }

    @Override
    public void b(View view, ViewGroup.LayoutParams layoutParams) {
        activity.getWindow().setContentView(view, layoutParams);
    }
}
