/*
 * Lists the top-level keys under the Syllabus node of the Firebase Realtime Database and opens
 * SyllabusList for a tapped key. onCreate shows a progress dialog and loads only when a network is
 * up; otherwise it opens Wi-Fi settings. onRestart checks again and either loads or shows a dialog
 * that finishes the screen. loadSyllabus registers a value listener that rebuilds titles on every
 * change. It also sets the item click listener, which reads from that same list.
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

public class SyllabusActivity extends AppCompatActivity {
    public ListView listView;
    public DatabaseReference request;
    /**
     * Holds the child keys in snapshot order, so a ListView position is directly an index here.
     */
    public ArrayList<String> titles;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus);
        z.a(this, getString(R.string.Admob_appID));
        final AdView adView = (AdView) findViewById(R.id.adViewSyllabus);
        d_2 adRequest = new d_2.a_2().a();
        adView.a(adRequest);
        listView = (ListView) findViewById(R.id.lvSyllabus);
        titles = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();

        progressDialog =new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        if (!isNetworkAvailable()){
            // loadSyllabus is not called on this path, so the progress dialog stays up until
            // onRestart finds a network after the user returns.
            startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS) );

        }else {
            loadSyllabus();
        }
    }

    @Override
    public void onRestart() {

        // If the network is still down, the dialog offers only "ok", which closes this screen.
        // Otherwise the list is loaded again.
        if (!isNetworkAvailable()){
            progressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("No Internet try, again later");
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.show();

        }else {
            loadSyllabus();
        }
        super.onRestart();
    }

    public final void loadSyllabus() {
        // The listener is attached to the whole Syllabus node, and only its direct child keys are
        // used.
        request=FirebaseDatabase.getInstance().getReference().child("Syllabus");
        request.addValueEventListener(new ValueEventListener(){

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "error" + databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onDataChange(DataSnapshot documentSnapshot) {
                // titles is cleared before it is refilled, so repeat updates replace the list.
                titles.clear();
                progressDialog.dismiss();

                for (DataSnapshot docSnp :documentSnapshot.getChildren()){
                    String title =docSnp.getKey();
                    titles.add(title);
                }

                ArrayAdapter<String> da =new ArrayAdapter<String>(SyllabusActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, titles);
                listView.setAdapter(da);

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped key goes in as name, and parent is fixed to "Syllabus". SyllabusList
                // uses these two extras to choose its title and database path.
                Intent intent = new Intent(getApplicationContext(), SyllabusList.class);
                intent.putExtra("name",titles.get(position));
                intent.putExtra("parent","Syllabus");
                startActivity(intent);

            }
        });


    }
    /**
     * Returns true only when an active network exists and is both connected and available.
     * Otherwise it shows a toast and returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        }else {
            Toast.makeText(getApplicationContext(),"No Internet connection!", Toast.LENGTH_LONG).show();
        }
        return false;

    }

}
