/*
 * Turns a database read into the rows of PastPaperSelectDepartment's list, one per child key.
 * DepartmentClickListener later reads the same items list at the tapped position.
 */
package app.asf.ui;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import pk.quanerio.asftestprepration.Activities.PastPaperSelectDepartment;

/**
 * Fills items with the label of each element of dataSnapshot.getChildren() and binds them to the list.
 */
public class PastPaperDeptCallback implements ValueEventListener {
    public final PastPaperSelectDepartment activity;

    public PastPaperDeptCallback(PastPaperSelectDepartment activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Clearing first makes each delivery rebuild the list, so a repeated callback does not
        // duplicate rows.
        activity.items.clear();
        activity.progressDialog.dismiss();

        for (DataSnapshot data : dataSnapshot.getChildren()) {
            String label = data.getKey();
            activity.items.add(label);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, android.R.id.text1, activity.items);
        activity.listView.setAdapter(adapter);

    }

    @Override
    public void onCancelled(DatabaseError error) {
        // On failure the progress dialog is still dismissed, and the error text follows "error"
        // with no separator.
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), "error" + error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
