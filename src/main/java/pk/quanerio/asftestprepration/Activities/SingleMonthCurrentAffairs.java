/*
 * Shows one month's current-affairs entries read from the Firebase Realtime Database and opens a
 * tapped entry in singleDayAffairsActivity. onCreate reads the intent extras, shows a progress
 * dialog and calls loadAffairs. The value listener in loadAffairs fills the parallel titles and
 * values lists and binds titles to the ListView. The item click listener then reads both lists at
 * the same position. onRestart reloads when a network is present and otherwise shows a dialog that
 * closes the screen, and both back and the home button go through onBackPressed.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import b.u.z;

import c.b.b.b.a.d_2;
import c.b.b.b.a.p.c_2;
import c.b.b.b.a.p.e_2;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DatabaseReference;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

import pk.quanerio.asftestprepration.R;

public class SingleMonthCurrentAffairs extends AppCompatActivity {
    public ListView listView;
    public DatabaseReference request;
    /**
     * These two lists stay index-aligned: titles.get(i) is a child's key and values.get(i) is that
     * same child's value, and the item click depends on this.
     */
    public ArrayList<String> titles,values;
    /**
     * These are copied from the intent extras. catagory chooses the top-level branch; for
     * PastPapers the child is picked by name, otherwise by number.
     */
    public String number,name,catagory;
    public ProgressDialog progressDialog;
    public e_2 interstitialAd;

    @Override
    public void onBackPressed() {

        if(interstitialAd.a() || interstitialAd.b()) {
            interstitialAd.a.d();
        }
        // finishAffinity closes this activity and every activity below it in the task that shares
        // its affinity, so back leaves the whole flow instead of returning to the previous screen.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_month_current_affairs);
        // The up arrow this enables is handled in onOptionsItemSelected, where it is routed
        // through onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        z.a(this, getString(R.string.Admob_appID));
        final AdView adView = (AdView) findViewById(R.id.adViewSingleMonth);
        d_2 adRequest = new d_2.a_2().a();
        adView.a(adRequest);
        interstitialAd = new e_2(this);
        // ad unit id and the first request go to the wrapped interstitial
        interstitialAd.a.a(getString(R.string.interstitial_addUnit));
        interstitialAd.a.a(new c_2.a_2().a().a);

        listView = (ListView) findViewById(R.id.lvSingleMonth);
        titles = new ArrayList<>();
        values=new ArrayList<>();
        progressDialog =new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // The dialog stays up until the first onDataChange or onCancelled dismisses it.
        progressDialog.show();
        Intent intent =getIntent();
        number=intent.getStringExtra("number");
        name=intent.getStringExtra("name");
        catagory=intent.getStringExtra("catagory");
        String serviceName=intent.getStringExtra("serviceName");
        String deprtName=intent.getStringExtra("deprtName");
        setTitle(name);
        loadAffairs();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Home takes the same path as back, so the up arrow also ends the whole affinity
                // group.
                onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestart() {

        // onRestart runs when the activity comes back from the stopped state, for example after
        // the user returns from another screen.
        if (!isNetworkAvailable()){
            progressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("No Internet try, again later");
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // finish closes only this activity, not the rest of the task.
                    finish();
                }
            });
            builder.show();

        }else {
            // loadAffairs resolves the reference again and registers a value listener on it.
            loadAffairs();
        }
        super.onRestart();
    }

    public final void loadAffairs() {
        // catagory must not be null, or equals throws. With catagory "PastPapers" and name "X" the
        // path is PastPapers/X; with any other catagory and number "5" it is catagory/5.
        if (catagory.equals("PastPapers")){
            request=FirebaseDatabase.getInstance().getReference().child(catagory).child(name);
        }else{
            request=FirebaseDatabase.getInstance().getReference().child(catagory).child(number);
        }


        // A value listener fires once with the current data and again on each change of the node,
        // so the list is redrawn on every server update.
        request.addValueEventListener(new ValueEventListener(){

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "error" + databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onDataChange(DataSnapshot documentSnapshot) {
                // The lists are cleared first so that a repeat callback replaces the entries
                // instead of appending to them.
                titles.clear();
                values.clear();
                progressDialog.dismiss();

                for (DataSnapshot docSnp :documentSnapshot.getChildren()){
                    String title =docSnp.getKey();
                    // The value is turned into text with toString. A nested node gives its map
                    // form, and a child with no value makes getValue() return null, so toString
                    // would throw.
                    String value =docSnp.getValue().toString();
                    titles.add(title);
                    values.add(value);
                }
                // Both lists are reversed together so their indexes still match. For example, keys
                // a, b, c with values x, y, z become c, b, a and z, y, x.
                Collections.reverse(values);
                Collections.reverse(titles);
                ArrayAdapter<String> da =new ArrayAdapter<String>(SingleMonthCurrentAffairs.this, android.R.layout.simple_list_item_1, android.R.id.text1, titles);
                listView.setAdapter(da);

            }
        });
        // The click listener is set at once, before data arrives, and position indexes whatever
        // the two lists hold at tap time.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), singleDayAffairsActivity.class);
                intent.putExtra("title",titles.get(position));
                intent.putExtra("data",values.get(position));
                startActivity(intent);

            }
        });


    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so that test comes first.
        // The method returns true only when the network is both connected and available.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        }else {
            // Each failed check shows this toast, in addition to any dialog the caller shows.
            Toast.makeText(getApplicationContext(),"No Internet connection!", Toast.LENGTH_LONG).show();
        }
        return false;
    }
}
