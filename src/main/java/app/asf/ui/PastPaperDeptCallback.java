package app.asf.ui;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import c.b.c.i.a_2;
import c.b.c.i.b_2;
import c.b.c.i.p;

import pk.quanerio.asftestprepration.Activities.PastPaperSelectDepartment;

/**
 * Fills items with the label of each element of dataSnapshot.b() and binds them to the list.
 */
public class PastPaperDeptCallback implements p {
    public final PastPaperSelectDepartment activity;

    public PastPaperDeptCallback(PastPaperSelectDepartment activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 dataSnapshot) {
        // Cleared first, so a repeated callback replaces the rows instead of appending.
        activity.items.clear();
        activity.progressDialog.dismiss();

        for (a_2 data : dataSnapshot.b()) {
            String label = data.d();
            activity.items.add(label);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, android.R.id.text1, activity.items);
        activity.listView.setAdapter(adapter);

    }

    @Override
    public void a(b_2 error) {
        // The dialog is dismissed on both paths, so it does not stay up after an error.
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), "error" + error.b, Toast.LENGTH_LONG).show();
    }
}
