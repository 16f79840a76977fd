/*
 * Lists the departments under the past-paper testing service chosen on the previous screen. The
 * "name" extra selects the child of "PastPapers" to listen on. Handling of the database data and
 * of list taps is passed to PastPaperDeptCallback and DepartmentClickListener, each given this
 * activity, whose fields are public.
 */
package pk.quanerio.asftestprepration.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import b.u.z;

import c.b.b.b.a.d_2;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import com.google.android.gms.ads.AdView;

import app.asf.ui.DepartmentClickListener;
import app.asf.ui.PastPaperDeptCallback;

import java.util.ArrayList;

import pk.quanerio.asftestprepration.R;

public class PastPaperSelectDepartment extends AppCompatActivity{

    public DatabaseReference dataRef;
    public ListView listView;
    public ArrayList<String> items;
    public ProgressDialog progressDialog;
    public String subjectName;

    /**
     * The dispatcher runs any registered back callbacks first, and otherwise the default handling,
     * which finishes this screen.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_paper_select_department);
        // The up arrow is routed to onBackPressed in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        z.a(PastPaperSelectDepartment.this, getString(R.string.Admob_appID));
        AdView mAdView = (AdView) findViewById(R.id.adViewPastPaperSelectDepartment);
        c.b.b.b.a.d_2 adRequest = new d_2.a_2().a();
        mAdView.a(adRequest);

        listView = (ListView) findViewById(R.id.lvPastPaperSelectDepartment);
        items = new ArrayList<>();
        new ArrayList<>();

        // Shown here and not dismissed anywhere in this class.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        Intent intent = getIntent();
        // Set by PastPaperSelectTestingService to the tapped service's key, and used for both the
        // database path and the title.
        subjectName = intent.getStringExtra("name");

        dataRef = FirebaseDatabase.getInstance().getReference().child("PastPapers").child(subjectName);
        dataRef.addValueEventListener(new PastPaperDeptCallback(this));
        listView.setOnItemClickListener(new DepartmentClickListener(this));
        // For example, a name of "X" gives the title "Select Department of X".
        setTitle("Select Department of "+subjectName);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
        }


        return super.onOptionsItemSelected(item);
    }
}
