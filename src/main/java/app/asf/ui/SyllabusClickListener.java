/*
 * Opens singleDayAffairsActivity for a tapped row, with the row's label as "title" and the entry
 * at the same index as "data".
 */
package app.asf.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import pk.quanerio.asftestprepration.Activities.SyllabusList;
import pk.quanerio.asftestprepration.Activities.singleDayAffairsActivity;

public class SyllabusClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final SyllabusList activity;

    public SyllabusClickListener(SyllabusList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent singleDayintent = new Intent(activity.getApplicationContext(), singleDayAffairsActivity.class);
        // SyllabusListCallback fills items and entries in pairs and binds items to the adapter, so
        // the clicked position picks matching elements from both lists.
        singleDayintent.putExtra("title", activity.items.get(position));
        singleDayintent.putExtra("data", activity.entries.get(position));
        activity.startActivity(singleDayintent);
    }
}
