/*
 * Lists the child keys of the "PastPapers" database node as testing services. Tapping one opens
 * PastPaperSelectDepartment with that key as the "name" extra. A connectivity check runs on create
 * and again on every restart. Offline on create, it opens Wi-Fi settings instead of loading.
 * Offline on restart, it shows a dialog whose button closes the screen.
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

public class PastPaperSelectTestingService extends AppCompatActivity {

    public DatabaseReference dataRef;
    public ListView listView;
    /**
     * Holds the service keys in database order; the adapter shows this same list, so a tapped
     * position indexes it directly.
     */
    public ArrayList<String> subjectNames;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_paper_select_testing_service);

        z.a(PastPaperSelectTestingService.this, getString(R.string.Admob_appID));
        AdView mAdView = (AdView) findViewById(R.id.adPastPaperSelectTestingSerive);
        c.b.b.b.a.d_2 adRequest;
        adRequest = new c.b.b.b.a.d_2.a_2().a();

        mAdView.a(adRequest);

        listView = (ListView) findViewById(R.id.lvPastPaperSelectTestingSerive);
        subjectNames = new ArrayList<>();
        new ArrayList<>();

        // Cancelable by default. It is dismissed by the database callbacks, or by the offline
        // branch of onRestart.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        if (!checkInternet()){
            // The settings screen stops this activity, so coming back goes through onRestart and
            // the connection is checked again.
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }else{
            loadServices();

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
                    PastPaperSelectTestingService.this.finish();
                }
            });
            ad.show();
        }else{
            loadServices();
        }
        super.onRestart();
    }

    public final void loadServices(){
        // The listener stays registered, so each later change in the node clears and refills the
        // list and sets a fresh adapter.
        dataRef = FirebaseDatabase.getInstance().getReference().child("PastPapers");
        dataRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                progressDialog.dismiss();
                // The error text is appended directly after "error", with no separator.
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
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                        PastPaperSelectTestingService.this,
                        android.R.layout.simple_list_item_1,
                        android.R.id.text1, subjectNames);

                listView.setAdapter(arrayAdapter);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), PastPaperSelectDepartment.class);
                // PastPaperSelectDepartment uses this key as the child of "PastPapers" to read
                // departments from.
                intent.putExtra("name", subjectNames.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Returns true only for an active network that reports both connected and available. A null
     * network, as in airplane mode, also returns false, after a toast.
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
