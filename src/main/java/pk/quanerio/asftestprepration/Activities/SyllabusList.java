/*
 * Shows one syllabus screen whose database path comes from the name and parent extras. It hands
 * Firebase value events to SyllabusListCallback and list taps to SyllabusClickListener, and both
 * receive this activity. With parent "Syllabus", the listener is attached to the whole Syllabus
 * node and the title is fixed; otherwise it reads parent/name and uses name as the title. Back and
 * the up arrow both call finishAffinity.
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

import app.asf.ui.SyllabusClickListener;
import app.asf.ui.SyllabusListCallback;

import java.util.ArrayList;

import pk.quanerio.asftestprepration.R;

public class SyllabusList extends AppCompatActivity {
    public String name,parent;
    public ListView listView;
    public DatabaseReference request;
    /**
     * Both lists are public and start empty, and nothing in this file adds to them.
     */
    public ArrayList<String> items;
    public ArrayList<String> entries;
    public ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity together with those below it in the task that share
        // its affinity.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        z.a(this, getString(R.string.Admob_appID));
        final AdView adView = (AdView) findViewById(R.id.adViewSyllabusList);
        d_2 adRequest = new d_2.a_2().a();
        adView.a(adRequest);

        listView = (ListView) findViewById(R.id.lvSyllabusList);
        items = new ArrayList<>();
        entries = new ArrayList<>();

        progressDialog =new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        Intent intent =getIntent();
        name=intent.getStringExtra("name");
        parent=intent.getStringExtra("parent");

        // parent must not be null, or equals throws. When opened from SyllabusActivity, parent is
        // "Syllabus", so the name extra plays no part in the path.
        if (parent.equals("Syllabus")){
            setTitle("Syllabus");
            request=FirebaseDatabase.getInstance().getReference().child("Syllabus");
        }else {
            setTitle(name);
            // For example, parent "P" and name "N" read the node P/N.
            request=FirebaseDatabase.getInstance().getReference().child(parent).child(name);
        }
        request.addValueEventListener(new SyllabusListCallback(SyllabusList.this));

        listView.setOnItemClickListener(new SyllabusClickListener(SyllabusList.this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Home is routed to onBackPressed, which ends the affinity group as the back key
                // does.
                onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
