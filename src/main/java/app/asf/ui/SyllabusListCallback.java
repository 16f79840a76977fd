/*
 * Turns a database read into SyllabusList's rows. Labels go into items, which the list shows, and
 * each child's value as text goes into entries at the same index, for SyllabusClickListener to
 * pass on.
 */
package app.asf.ui;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import pk.quanerio.asftestprepration.Activities.SyllabusList;

/**
 * Fills the parallel items and entries lists from each element of dataSnapshot.getChildren() and shows the
 * labels.
 */
public class SyllabusListCallback implements ValueEventListener {
    public final SyllabusList activity;

    public SyllabusListCallback(SyllabusList activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Both lists are cleared before refilling, so a repeated delivery replaces them and keeps
        // the pairing by index.
        activity.items.clear();
        activity.entries.clear();
        activity.progressDialog.dismiss();

        for (DataSnapshot data : dataSnapshot.getChildren()) {
            String label = data.getKey();
            String entry = data.getValue().toString();
            activity.items.add(label);
            activity.entries.add(entry);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, android.R.id.text1, activity.items);
        activity.listView.setAdapter(adapter);

    }

    @Override
    public void onCancelled(DatabaseError error) {
        // On a failed read the progress dialog is still dismissed, and a toast shows "error"
        // joined straight to the message.
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), "error" + error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
