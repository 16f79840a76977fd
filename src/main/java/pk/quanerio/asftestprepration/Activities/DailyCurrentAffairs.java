/*
 * Lists current-affairs entries from the "Daily Current Affairs" node, newest first, with numeric
 * keys relabelled as month names. onCreate shows a loading dialog and checks connectivity: offline
 * opens Wi-Fi settings, online calls loadAffairs. loadAffairs attaches a value listener that
 * collects child keys, relabels them, reverses them and shows them in the list. A tap sends the
 * entry's original number, worked out from its position, plus the category and label to
 * SingleMonthCurrentAffairs. onRestart checks connectivity again and either shows an alert that
 * finishes the activity or calls loadAffairs.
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

import app.common.util.QueryFactory;

import androidx.appcompat.app.AppCompatActivity;
import b.u.z;

import c.b.b.b.a.d_2;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

import pk.quanerio.asftestprepration.R;

public class DailyCurrentAffairs extends AppCompatActivity {

    public ProgressDialog loadingDialog;
    /**
     * Holds the child keys, which are then replaced by their labels in display order; tap
     * positions index into it.
     */
    public ArrayList<String> items;
    public ListView listView;
    public DatabaseReference query;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_current_affairs);
        z.a(this, getString(R.string.Admob_appID));
        // Load ads into Banner Ads
        AdView adView = findViewById(R.id.adViewDailyAffairs);
        d_2 adRequest1 = new d_2.a_2().a();
        adView.a(adRequest1);

        listView = findViewById(R.id.lvDailyCurrentAffairs);
        items = new ArrayList<>();


        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading....");
        // On the offline path below the dialog stays up; onRestart dismisses it if the device is
        // still offline.
        loadingDialog.show();
        if(!isInternetAvailable())
        {
            // Leaves the user in Wi-Fi settings; coming back triggers onRestart, which tries
            // again.
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
        else
        {
            loadAffairs();
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent dCA = new Intent(getApplicationContext(), SingleMonthCurrentAffairs.class);
                // Firebase orders keys that parse as integers numerically, so keys 1 to n arrive
                // in order and the reversed list holds key n minus position at each position.
                // Example: with 60 keys, position 0 sends "60" and position 59 sends "1". This
                // only holds when the keys are exactly 1 to n.
                dCA.putExtra("number", "" + (items.size() - position));
                dCA.putExtra("catagory", "Daily Current Affairs");
                dCA.putExtra("name",items.get(position));
                startActivity(dCA);

            }
        });
    }

    @Override
    public void onRestart() {
        if(!isInternetAvailable())
        {
            // Dismissed before the alert so it doesn't stay behind it.
            loadingDialog.dismiss();
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage("No Internet try, again later");
            alertDialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Pressing OK ends the screen, since there is nothing to show offline.
                    finish();
                }
            });
            alertDialog.show();
        }
        else
        {
            loadAffairs();
        }

        super.onRestart();
    }

    public final void loadAffairs() {
        query = QueryFactory.b("Daily Current Affairs");
        query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
                loadingDialog.dismiss();
                Toast.makeText(getApplicationContext(), ""+ error.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first makes each delivery replace the list instead of extending it.
                items.clear();
                // Dismissed on the first delivery; later deliveries call it again on the already
                // dismissed dialog.
                loadingDialog.dismiss();
                for (DataSnapshot v : dataSnapshot.getChildren()) {
                    String title = v.getKey();
                    items.add(title);
                }
                // Key k gets the month (k-1)%12+1 of the year numbered (k-1)/12 after the first.
                // Example: key 13 starts the second year, so key 14 becomes that year's second
                // month. replaceAll matches whole strings only, so keys past 60 or with other
                // spellings, such as "01", keep their raw key.
                Collections.replaceAll(items,"1","January 2019");
                Collections.replaceAll(items,"2","February 2019");
                Collections.replaceAll(items,"3","March 2019");
                Collections.replaceAll(items,"4","April 2019");
                Collections.replaceAll(items,"5","May 2019");
                Collections.replaceAll(items,"6","June 2019");
                Collections.replaceAll(items,"7","July 2019");
                Collections.replaceAll(items,"8","August 2019");
                Collections.replaceAll(items,"9","September 2019");
                Collections.replaceAll(items,"10","October 2019");
                Collections.replaceAll(items,"11","November 2019");
                Collections.replaceAll(items,"12","December 2019");

                Collections.replaceAll(items,"13","January 2020");
                Collections.replaceAll(items,"14","February 2020");
                Collections.replaceAll(items,"15","March 2020");
                Collections.replaceAll(items,"16","April 2020");
                Collections.replaceAll(items,"17","May 2020");
                Collections.replaceAll(items,"18","June 2020");
                Collections.replaceAll(items,"19","July 2020");
                Collections.replaceAll(items,"20","August 2020");
                Collections.replaceAll(items,"21","September 2020");
                Collections.replaceAll(items,"22","October 2020");
                Collections.replaceAll(items,"23","November 2020");
                Collections.replaceAll(items,"24","December 2020");

                Collections.replaceAll(items,"25","January 2021");
                Collections.replaceAll(items,"26","February 2021");
                Collections.replaceAll(items,"27","March 2021");
                Collections.replaceAll(items,"28","April 2021");
                Collections.replaceAll(items,"29","May 2021");
                Collections.replaceAll(items,"30","June 2021");
                Collections.replaceAll(items,"31","July 2021");
                Collections.replaceAll(items,"32","August 2021");
                Collections.replaceAll(items,"33","September 2021");
                Collections.replaceAll(items,"34","October 2021");
                Collections.replaceAll(items,"35","November 2021");
                Collections.replaceAll(items,"36","December 2021");

                Collections.replaceAll(items,"37","January 2022");
                Collections.replaceAll(items,"38","February 2022");
                Collections.replaceAll(items,"39","March 2022");
                Collections.replaceAll(items,"40","April 2022");
                Collections.replaceAll(items,"41","May 2022");
                Collections.replaceAll(items,"42","June 2022");
                Collections.replaceAll(items,"43","July 2022");
                Collections.replaceAll(items,"44","August 2022");
                Collections.replaceAll(items,"45","September 2022");
                Collections.replaceAll(items,"46","October 2022");
                Collections.replaceAll(items,"47","November 2022");
                Collections.replaceAll(items,"48","December 2022");


                Collections.replaceAll(items,"49","January 2023");
                Collections.replaceAll(items,"50","February 2023");
                Collections.replaceAll(items,"51","March 2023");
                Collections.replaceAll(items,"52","April 2023");
                Collections.replaceAll(items,"53","May 2023");
                Collections.replaceAll(items,"54","June 2023");
                Collections.replaceAll(items,"55","July 2023");
                Collections.replaceAll(items,"56","August 2023");
                Collections.replaceAll(items,"57","September 2023");
                Collections.replaceAll(items,"58","October 2023");
                Collections.replaceAll(items,"59","November 2023");
                Collections.replaceAll(items,"60","December 2023");

                // Reversing after relabelling puts the highest key first; the number sent on a tap
                // depends on this order.
                Collections.reverse(items);
                // A new adapter over items is set on each delivery.
                ArrayAdapter arrayAdapter = new ArrayAdapter(DailyCurrentAffairs.this,android.R.layout.simple_list_item_1,android.R.id.text1,items);
                listView.setAdapter(arrayAdapter);

            }
        });
    }
    /**
     * Every false result also shows a toast. getActiveNetworkInfo needs the ACCESS_NETWORK_STATE
     * permission.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // info is null when there is no active network; otherwise the network has to be both
        // connected and available.
        if (info == null || !info.isConnected() || !info.isAvailable()) {
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
