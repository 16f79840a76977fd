/*
 * Shows the past papers of one service and department and opens a tapped paper's text. onCreate
 * checks the extras and the network, and loadPapers listens to PastPapers/serviceName/deprtName.
 * Each delivery refills two parallel lists that the row clicks index into. The loading dialog
 * stays up until the first answer or error arrives. onRestart repeats the network check, so
 * returning from the Wi-Fi settings either loads the papers or offers to close.
 */
package pk.quanerio.asftestprepration.Activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import b.u.z;

import c.b.b.b.a.d_2;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import pk.quanerio.asftestprepration.R;

/**
 * Lists the papers stored under PastPapers/serviceName/deprtName; tapping one opens
 * singleDayAffairsActivity with its title and text. Opened without "serviceName" (from home or the
 * drawer), it hands over to PastPaperSelectTestingService instead.
 */
public class PastPapersActivity extends AppCompatActivity {

    public DatabaseReference dataRef;
    public ListView listView;
    /**
     * items holds the child keys and entries their values, at the same index, so a row's position
     * picks both its title and its text.
     */
    public ArrayList<String> items;
    public ArrayList<String> entries;
    public ProgressDialog progressDialog;
    public String serviceName,deprtName;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // DepartmentClickListener sends these keys, spelled as here.
        serviceName = intent.getStringExtra("serviceName");
        deprtName = intent.getStringExtra("deprtName");
        // Without a service the choice starts at the list of services.
        if (serviceName == null) {
            // Returning right after finish() skips the layout and the list, so no other method of
            // this instance may run with a null serviceName.
            startActivity(new Intent(getApplicationContext(), PastPaperSelectTestingService.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_past_papers);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        z.a(PastPapersActivity.this, getString(R.string.Admob_appID));
        AdView mAdView = (AdView) findViewById(R.id.adViewPastPapers);
        c.b.b.b.a.d_2 adRequest = new d_2.a_2().a();
        mAdView.a(adRequest);

        listView = (ListView) findViewById(R.id.lvPastPapers);
        items = new ArrayList<>();
        entries = new ArrayList<>();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        setTitle(deprtName);

        // When offline, the Wi-Fi settings open and the dialog keeps showing; onRestart picks up
        // from there when the user comes back.
        if (!checkInternet()){
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }else{
            loadPapers();
        }
    }

    @Override
    public void onRestart() {
        if (!checkInternet()){
            // The dialog is dismissed before the alert appears. OK closes the screen rather than
            // leaving an empty list behind.
            progressDialog.dismiss();
            AlertDialog.Builder ad = new AlertDialog.Builder(this);
            ad.setMessage("No Internet try, again later");
            ad.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PastPapersActivity.this.finish();
                }
            });
            ad.show();
        }else{
            // Each call to loadPapers adds one more listener on the path. Every listener clears
            // both lists before filling them, so the rows still appear only once.
            loadPapers();
        }
        super.onRestart();
    }

    public final void loadPapers(){
        // With serviceName "ASF" and deprtName "Inspector", this reads PastPapers/ASF/Inspector.
        dataRef = FirebaseDatabase.getInstance().getReference().child("PastPapers").child(serviceName).child(deprtName);
        dataRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "error" + databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first keeps keys and values aligned when a later write delivers the
                // snapshot again.
                items.clear();
                entries.clear();
                progressDialog.dismiss();
                // Children come in key order, with whole numbers first in numeric order and then
                // text. For example, "2" comes before "10", and "10" comes before "a".
                for (DataSnapshot ds: dataSnapshot.getChildren()){
                    items.add(ds.getKey());
                    entries.add(ds.getValue().toString());
                }
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                        PastPapersActivity.this,
                        android.R.layout.simple_list_item_1,
                        android.R.id.text1, items);

                listView.setAdapter(arrayAdapter);
            }
        });
        // Setting the listener here replaces the previous one, so the clicks always read the
        // current lists.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), singleDayAffairsActivity.class);
                // singleDayAffairsActivity reads "title" and "data", which are the key and the
                // stored value of the tapped child.
                intent.putExtra("title", items.get(position));
                intent.putExtra("data", entries.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean checkInternet(){
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // Only a network that is active, connected and available counts as online. Every false
        // result also shows a toast.
        if (ni == null || !ni.isConnected() || !ni.isAvailable()){
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
            return false;
        }else return true;
    }
}
