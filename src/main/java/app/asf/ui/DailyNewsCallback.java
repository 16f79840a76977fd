/*
 * Builds the daily headlines list from a database read. Each child key is kept as it is in
 * headlines, and a readable label made from it goes to details, which is what the list shows. Both
 * lists are filled in the same loop and reversed together, so a row's label and its key stay at
 * the same index.
 */
package app.asf.ui;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Collections;

import pk.quanerio.asftestprepration.Activities.DailyNewsHeadlines;

public class DailyNewsCallback implements ValueEventListener {
    public final DailyNewsHeadlines activity;

    public DailyNewsCallback(DailyNewsHeadlines activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        activity.headlines.clear();
        activity.details.clear();
        activity.loadingDialog.dismiss();
        for(DataSnapshot shot: snapshot.getChildren()) {
            String url = shot.getKey();
            activity.headlines.add(url);
            // keys are dates in year-month-day form
            String[] split = url.split("-");
            // A key with fewer than two dashes leaves split too short, and split[1] or split[2]
            // throws ArrayIndexOutOfBoundsException.
            String year = split[0];
            String month = split[1];
            String day = split[2];
            // Only the two-digit forms 01 to 12 are mapped; any other month part, such as 1 or 13,
            // stays as written in the label.
            if(month.equals("01")) {
                month = "January";
            } else if(month.equals("02")) {
                month = "February";
            } else if(month.equals("03")) {
                month = "March";
            } else if(month.equals("04")) {
                month = "April";
            } else if(month.equals("05")) {
                month = "May";
            } else if(month.equals("06")) {
                month = "June";
            } else if(month.equals("07")) {
                month = "July";
            } else if(month.equals("08")) {
                month = "August";
            } else if(month.equals("09")) {
                month = "September";
            } else if(month.equals("10")) {
                month = "October";
            } else if(month.equals("11")) {
                month = "November";
            } else if(month.equals("12")) {
                month = "December";
            }
            // The label puts the day first: a key with month part 03 and day part 05 gives a label
            // beginning "05 March ", followed by the year part.
            String fullDate = day + " " + month + " " + year;
            activity.details.add(fullDate);
        }
        // Reversing flips the snapshot's child order for display; reversing both lists keeps each
        // key paired with its label.
        Collections.reverse(activity.headlines);
        Collections.reverse(activity.details);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, android.R.id.text1, activity.details);
        activity.listView.setAdapter(adapter);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
