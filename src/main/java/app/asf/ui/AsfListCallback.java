/*
 * Turns a database read into the rows of ASFActActivity's list: each child's key becomes a row
 * label in names, and its value, as text, goes into urls. SubjectClickListener later reads both
 * lists at the tapped position to open that row.
 */
package app.asf.ui;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import pk.quanerio.asftestprepration.Activities.ASFActActivity;

/**
 * Fills the activity's parallel names and urls lists from each element of snapshot.getChildren(), then
 * rebinds the list view.
 */
public class AsfListCallback implements ValueEventListener {
    public final ASFActActivity activity;

    public AsfListCallback(ASFActActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Both lists are cleared before refilling, so a repeated delivery replaces rather than
        // appends, and index i in names keeps matching index i in urls.
        activity.names.clear();
        activity.urls.clear();
        activity.loadingDialog.dismiss();
        for (DataSnapshot data : snapshot.getChildren()) {
            String name = data.getKey();
            String url = data.getValue().toString();
            activity.names.add(name);
            activity.urls.add(url);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, android.R.id.text1, activity.names);
        activity.listView.setAdapter(adapter);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // On a failed read the loading dialog is still dismissed, and a toast shows "error" joined
        // straight to the message.
        activity.loadingDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), "error" + error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
