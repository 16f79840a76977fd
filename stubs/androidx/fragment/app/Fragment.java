// Stand-in for AndroidX's Fragment (short names as the callers use them): a page whose view is made by
// a(LayoutInflater, ViewGroup, Bundle) once the pager attaches it to the activity.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    private Activity activity;
    private Bundle arguments;

    /** Makes this fragment's view; subclasses override it. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The activity this fragment is attached to. */
    public Activity g() {
        return activity;
    }

    /** The activity this fragment is attached to (the callers use it where they need one for sure). */
    public Activity n() {
        return activity;
    }

    /** The arguments set by k(Bundle). */
    public Bundle l() {
        return arguments;
    }

    public void k(Bundle arguments) {
        this.arguments = arguments;
    }

    /** Starts an activity from the attached one. */
    public void a(Intent intent) {
        activity.startActivity(intent);
    }

    /** Attaches this fragment to the activity and makes its view for container (what the pager calls per page). */
    public View attach(Activity activity, ViewGroup container) {
        this.activity = activity;
        return a(LayoutInflater.from(activity), container, null);
    }
}
