package app.asf.ui;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import c.b.c.i.a_2;
import c.b.c.i.b_2;
import c.b.c.i.p;

import pk.quanerio.asftestprepration.Activities.ASFActActivity;

/**
 * Fills the activity's parallel names and urls lists from each element of snapshot.b(), then
 * rebinds the list view.
 */
public class AsfListCallback implements p {
    public final ASFActActivity activity;

    public AsfListCallback(ASFActActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 snapshot) {
        // Both lists are cleared and filled together, so index i in names and index i in urls
        // describe the same row.
        activity.names.clear();
        activity.urls.clear();
        activity.loadingDialog.dismiss();
        for (a_2 data : snapshot.b()) {
            String name = data.d();
            String url = data.e().toString();
            activity.names.add(name);
            activity.urls.add(url);
        }
        // The adapter wraps activity.names itself, so rows appear in the order the loop added
        // them.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, android.R.id.text1, activity.names);
        activity.listView.setAdapter(adapter);
    }

    @Override
    public void a(b_2 error) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), "error" + error.b, Toast.LENGTH_LONG).show();
    }
}
