/*
 * Shows one HTML item, passed in the launching Intent under "title" and "data", in a WebView, with
 * a banner ad and an interstitial set up on creation. Content loads only when a network connection
 * is found. Otherwise onCreate opens Wi-Fi settings, and on return onRestart checks again and
 * either loads the content or shows a dialog that finishes the activity. Options menu items step
 * the WebView's default font size within a bounded range.
 */
package pk.quanerio.asftestprepration.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import b.u.z;

import c.b.b.b.a.d_2;
import c.b.b.b.a.p.c_2;
import c.b.b.b.a.p.e_2;

import com.google.android.gms.ads.AdView;

import pk.quanerio.asftestprepration.R;

public class singleDayAffairsActivity extends AppCompatActivity {
    public WebView webView;

    /**
     * Set in onCreate and checked in onBackPressed before the activity is left.
     */
    public c.b.b.b.a.p.e_2 interstitialAd;
    public String htmlContent;
    public int fontSize;

    @Override
    public void onBackPressed() {
        if (this.interstitialAd.a() || this.interstitialAd.b()) {
            interstitialAd.a.d();
        }
      getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_day_affairs);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Block screenshots and screen recording of the content
        if (android.os.Build.VERSION.SDK_INT >= 19)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        z.a(this, getString(R.string.Admob_appID));
        AdView mAdView = (AdView) findViewById(R.id.adViewSingleDayAffairs);
        c.b.b.b.a.d_2 adRequest = new d_2.a_2().a();
        mAdView.a(adRequest);

        //=======================Admob========================
        // Initialize InterstitialAd
        this.interstitialAd = new c.b.b.b.a.p.e_2(this);

        interstitialAd.a.a(getString(R.string.interstitial_addUnit));
        interstitialAd.a.a(new c_2.a_2().a().a);

        // Reset to 15 on every creation; savedInstanceState is not used, so a chosen size is lost
        // on recreation.
        fontSize = 15;
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String data = intent.getStringExtra("data");
        setTitle(title);

        webView = (WebView) findViewById(R.id.wvDailyAffairs);
        htmlContent = "<![CDATA[" + data;

        // When offline the WebView stays empty; onRestart loads the content once the user comes
        // back with a connection.
        if (!isNetworkAvailable()) {
            Intent settingIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(settingIntent);

        } else {


            webView.loadDataWithBaseURL("", htmlContent, "text/html", "utf-8", null);
            webView.getSettings().setDefaultFontSize(fontSize);

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {

            case android.R.id.home:

                onBackPressed();

                break;
            case R.id.increase_textsize:
                // The cap is 18: at 17 the check fails and the size becomes 18, then at 18 the
                // toast shows. The size is reapplied either way.
                if(fontSize>17)
                    Toast.makeText(getApplicationContext(),"Maximum Size",Toast.LENGTH_LONG).show();
                else
                    ++fontSize;

                webView.getSettings().setDefaultFontSize(fontSize);
                break;

            case R.id.decrease_textsize:
                // The floor is 14: at 15 the check fails and the size becomes 14, then at 14 the
                // toast shows.
                if(fontSize<15)
                    Toast.makeText(getApplicationContext(),"Mimimum Size",Toast.LENGTH_LONG).show();
                else {
                    --fontSize;

                    webView.getSettings().setDefaultFontSize(fontSize);
                }
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestart() {
        // Runs when the activity returns to the foreground, such as after the Wi-Fi settings
        // screen opened by onCreate.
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
            // Reloads the same HTML with the current font size, so a size chosen before leaving is
            // kept.
            webView.loadDataWithBaseURL("", htmlContent, "text/html", "utf-8", null);
            webView.getSettings().setDefaultFontSize(fontSize);
        }

        super.onRestart();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // A null result means there is no active network and falls through to false.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            if (activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected())
                return true;
        }

        // Every false result also shows this toast, so offline onRestart shows it together with
        // its dialog.
        Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;

    }

}
