/*
 * Opens singleDayAffairsActivity for a tapped row, passing the row's name as "title" and the
 * matching urls entry as "data".
 */
package app.asf.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import pk.quanerio.asftestprepration.Activities.ASFActActivity;
import pk.quanerio.asftestprepration.Activities.singleDayAffairsActivity;

public class SubjectClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final ASFActActivity activity;

    public SubjectClickListener(ASFActActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent singleDayintent = new Intent(activity.getApplicationContext(), singleDayAffairsActivity.class);
        // position indexes both names and urls, which AsfListCallback fills in step while binding
        // names to the adapter, so a row's title and data belong together.
        singleDayintent.putExtra("title",activity.names.get(position));
        singleDayintent.putExtra("data", activity.urls.get(position));
        activity.startActivity(singleDayintent);
    }
}
