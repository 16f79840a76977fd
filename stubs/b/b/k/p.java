// Stand-in for AppCompat's AppCompatDelegate (short name b.b.k.p): what a PreferenceActivity
// routes its content views, menus, title and lifecycle through.
package b.b.k;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class p {

    /** The delegate for the activity (callback unused; callers pass null). */
    public static p a(Activity activity, Object callback) {
        return new q(activity);
    }

    /** addContentView */
    public abstract void a(View view, ViewGroup.LayoutParams layoutParams);

    /** getMenuInflater */
    public abstract MenuInflater b();

    /** invalidateOptionsMenu */
    public abstract void d();

    /** onConfigurationChanged */
    public abstract void a(Configuration configuration);

    /** installViewFactory */
    public abstract void c();

    /** onCreate */
    public abstract void a(Bundle bundle);

    /** onDestroy */
    public abstract void e();

    /** onStop */
    public abstract void f();

    /** setTitle */
    public abstract void a(CharSequence title);

    /** setContentView(int) */
    public abstract void b(int layoutResId);

    /** setContentView(View) */
    public abstract void a(View view);

    /** setContentView(View, LayoutParams) */
    public abstract void b(View view, ViewGroup.LayoutParams layoutParams);
}
