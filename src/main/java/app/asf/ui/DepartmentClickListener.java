/*
 * Opens PastPapersActivity for a tapped row, passing the row's text as "deprtName" and the
 * activity's subjectName as "serviceName".
 */
package app.asf.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import pk.quanerio.asftestprepration.Activities.PastPaperSelectDepartment;
import pk.quanerio.asftestprepration.Activities.PastPapersActivity;

public class DepartmentClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final PastPaperSelectDepartment activity;

    public DepartmentClickListener(PastPaperSelectDepartment activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent pastPaperIntent = new Intent(activity.getApplicationContext(), PastPapersActivity.class);
        // position indexes activity.items, the same list that PastPaperDeptCallback binds to the
        // adapter, so the row and its text match as long as that list is unchanged.
        String selectedFromList = activity.items.get(position);
        pastPaperIntent.putExtra("deprtName", selectedFromList);
        pastPaperIntent.putExtra("serviceName",activity.subjectName);
        activity.startActivity(pastPaperIntent);
    }
}
