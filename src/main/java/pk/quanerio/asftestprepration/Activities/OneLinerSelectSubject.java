/*
 * Lists the child keys of the "One Liner" database node as subjects and opens SyllabusList for the
 * one tapped. It passes the subject name and "One Liner" as the parent. A connectivity check
 * decides, on create and again on every restart, whether to load the list or send the user away.
 * Offline on create, it sends the user to Wi-Fi settings. Offline on restart, it shows a dialog
 * that closes the screen.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import b.u.z;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import pk.quanerio.asftestprepration.R;

public class OneLinerSelectSubject extends AppCompatActivity {

    public DatabaseReference dataRef;
    public ListView listView;
    /**
     * The same list instance backs the adapter and the click handler, so a tap at a position reads
     * the name shown at that position.
     */
    public ArrayList<String> subjectNames;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_liner_select_subject);

        z.a(OneLinerSelectSubject.this, getString(R.string.Admob_appID));
        AdView mAdView = (AdView) findViewById(R.id.adViewOneLinerSelectSubject);
        c.b.b.b.a.d_2 adRequest;
        adRequest = new c.b.b.b.a.d_2.a_2().a();

        mAdView.a(adRequest);

        listView = (ListView) findViewById(R.id.lvOneLinerSelectSubject);
        subjectNames = new ArrayList<>();
        new ArrayList<>();

        // Dismissed by the database callbacks or by the offline branch of onRestart. If the device
        // is offline on create, it stays up while settings are open.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        if (!checkInternet()){
            // Leaving for settings stops this activity, so returning runs onRestart, which checks
            // the connection again.
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }else{
            loadSubjects();

        }
    }

    @Override
    public void onRestart() {
        if (!checkInternet()){
            progressDialog.dismiss();
            AlertDialog.Builder ad = new AlertDialog.Builder(this);
            ad.setMessage("No Internet try, again later");
            ad.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    OneLinerSelectSubject.this.finish();
                }
            });
            ad.show();
        }else{
            loadSubjects();
        }
        super.onRestart();
    }

    public final void loadSubjects(){
        // Listens continuously: each change in the node clears and refills subjectNames and sets a
        // new adapter.
        dataRef = FirebaseDatabase.getInstance().getReference().child("One Liner");
        dataRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "error" + databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                subjectNames.clear();
                progressDialog.dismiss();
                for (DataSnapshot ds: dataSnapshot.getChildren()){
                    String key = ds.getKey();
                    subjectNames.add(key);
                }
                // The adapter wraps subjectNames directly rather than a copy.
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                        OneLinerSelectSubject.this,
                        android.R.layout.simple_list_item_1,
                        android.R.id.text1, subjectNames);

                listView.setAdapter(arrayAdapter);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), SyllabusList.class);
                intent.putExtra("name", subjectNames.get(position));
                // Tells SyllabusList which top-level node the chosen subject belongs to.
                intent.putExtra("parent", "One Liner");
                startActivity(intent);
            }
        });
    }

    /**
     * Counts as online only if there is an active network that is both connected and available;
     * otherwise it shows a toast and returns false.
     */
    public boolean checkInternet(){
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null || !ni.isConnected() || !ni.isAvailable()){
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
            return false;
        }else return true;
    }

}
