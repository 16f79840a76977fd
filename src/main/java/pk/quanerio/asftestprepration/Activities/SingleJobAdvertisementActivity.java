package pk.quanerio.asftestprepration.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import b.u.z;

import c.b.b.b.a.d_2;

import com.google.android.gms.ads.AdView;

import pk.quanerio.asftestprepration.R;

/**
 * Shows one job advertisement: the job's name as the title and its page in a WebView.
 */
public class SingleJobAdvertisementActivity extends AppCompatActivity {
    public WebView webView;
    public String jobAddName,jobAddLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_job_advertisement);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        z.a(this, getString(R.string.Admob_appID));
        AdView mAdView = (AdView) findViewById(R.id.adViewSingleJobAdvertisement);
        c.b.b.b.a.d_2 adRequest = new d_2.a_2().a();
        mAdView.a(adRequest);

        // CurrentJobsActivity sends these keys for the tapped job.
        Intent intent = getIntent();
        jobAddName = intent.getStringExtra("JobAddName");
        jobAddLink = intent.getStringExtra("JobAddLink");
        setTitle(jobAddName);

        webView = (WebView) findViewById(R.id.wvSingleJobAdvertisement);
        // Links on the page open in this WebView rather than in a browser.
        webView.setWebViewClient(new WebViewClient());

        // When offline, the Wi-Fi settings open and nothing is loaded here. The page is loaded in
        // onRestart once the user comes back.
        if (!isNetworkAvailable()) {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } else {
            webView.loadUrl(jobAddLink);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestart() {
        // When still offline, the dialog's OK finishes the activity instead of leaving a blank
        // page.
        if (!isNetworkAvailable()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("No Internet try, again later");
            alertDialogBuilder.setPositiveButton("ok",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            finish();
                        }
                    });
            alertDialogBuilder.show();
        } else {
            webView.loadUrl(jobAddLink);
        }
        super.onRestart();
    }

    /**
     * Returns true only when there is an active network that is both connected and available.
     * Every false result also shows a toast.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        }
        return false;
    }
}
