/*
 * Shows news headlines from a list screen. onCreate shows a loading dialog and checks
 * connectivity. Offline, it dismisses the dialog and opens Wi-Fi settings. Online, it requests
 * "News Headlines" and attaches a DailyNewsCallback built with this activity as the value
 * listener. A tap starts DailyNewsHeadlinesDetail, passing the headlines entry at that position as
 * "date".
 */
package pk.quanerio.asftestprepration.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import app.asf.ui.DailyNewsCallback;
import app.common.util.QueryFactory;

import androidx.appcompat.app.AppCompatActivity;
import b.u.z;

import c.b.b.b.a.d_2;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import pk.quanerio.asftestprepration.R;

import com.google.firebase.database.DatabaseReference;

public class DailyNewsHeadlines extends AppCompatActivity {

    public ProgressDialog loadingDialog;
    /**
     * headlines and details are public and start empty; the callback gets this activity, so these
     * fields are what it can reach.
     */
    public ArrayList<String> headlines;
    public ArrayList<String> details;
    public ListView listView;
    public DatabaseReference query;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_news_headlines);

        z.a(this, getString(R.string.Admob_appID));
        AdView adView = findViewById(R.id.adViewDailyNewsHeadlines);
        d_2 adRequest = new d_2.a_2().a();
        adView.a(adRequest);

        listView = findViewById(R.id.lvDailyNewsHeadlines);
        headlines = new ArrayList<>();
        details = new ArrayList<>();

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading....");
        loadingDialog.show();
        if(!isInternetAvailable())
        {
            // Dismissed here because no listener is attached on this path to do it.
            loadingDialog.dismiss();
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
        else
        {
            query = QueryFactory.b("News Headlines");
            // A value listener receives the current data once and again on each change until
            // removed.
            query.addValueEventListener(new DailyNewsCallback(this));
        }


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent dNH =new Intent(getApplicationContext(), DailyNewsHeadlinesDetail.class);
                // The tapped position indexes headlines, so the list shown has to be in the same
                // order as that list.
                dNH.putExtra("date",headlines.get(position));
                startActivity(dNH);


            }
        });
    }


    /**
     * Returns false when there is no active network, or when it isn't both connected and
     * available; a false result also shows a toast.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isConnected() || !info.isAvailable()) {
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
