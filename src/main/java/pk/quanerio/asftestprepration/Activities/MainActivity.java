/*
 * The home screen: it wires the toolbar drawer, the options menu and a grid of home buttons to the
 * app's other activities, and shows a banner and an interstitial ad. Drawer picks run through
 * onNavigationItemSelected, home buttons through homeButtonClick, and menu items through
 * onOptionsItemSelected; each builds an Intent, and a few open a dialog instead. Contact US reads
 * a phone value from the database node "Contact US" and opens a send URL with it. Store reviews
 * from the exit dialog, drawer and menu all end in openPlayStoreListing. onCreate must run first,
 * because onBackPressed reads the interstitialAd field it creates.
 */
package pk.quanerio.asftestprepration.Activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import b.u.z;

import app.support.helpers.QueryFactory;
import c.b.b.b.a.p.c_2;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import app.asf.ui.FeedbackSubmitListener;

import pk.quanerio.asftestprepration.R;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Stays null until onCreate assigns it; onBackPressed reads it without a null check.
     */
    public c.b.b.b.a.p.e_2 interstitialAd;
    public Button todaysQuestionsButton;
    /**
     * Replaced on each Contact US pick, so it holds only the most recent reference; listeners
     * attached earlier are not removed here.
     */
    public DatabaseReference contactTask;
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer absorbs the back press, so the exit dialog only appears once the drawer
        // is closed.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            if (interstitialAd.a() || interstitialAd.b()) {
                interstitialAd.a.d();
            }
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle(R.string.app_name);
            builder.setIcon(R.drawable.applogo);
            builder.setMessage("Click ok to exit\n\nKindly Review this app if your like it \uD83D\uDE42 ");
            // On API levels below 17 the Ok button only dismisses the dialog and the app stays
            // open.
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    //close the app
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        finishAffinity();
                    }

                }
            };
            builder.setPositiveButton("Ok", onClickListener);
            // An empty listener, so cancel just dismisses the dialog and leaves the activity
            // running.
            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            };
            builder.setNegativeButton("cancel", cancelListener);

            // Opens the store listing, then finish() closes only this activity, unlike
            // finishAffinity on the Ok button.
            DialogInterface.OnClickListener secondlistener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    rateApp(MainActivity.this);
                    finish();
                }
            };
            builder.setNeutralButton("Review This App", secondlistener);
            androidx.appcompat.app.AlertDialog dialog2 = builder.create();
            dialog2.show();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        z.a(this, getString(R.string.Admob_appID));
        AdView adView = (AdView) findViewById(R.id.adViewMainScreen);
        c.b.b.b.a.d_2 adRequest = new c.b.b.b.a.d_2.a_2().a();
        adView.a(adRequest);


        // Kept as a field so the click listener can reach it; the bounce animation below is
        // attached to it.
        todaysQuestionsButton = (Button) findViewById(R.id.btnTodaysQuestions);
        final Button dailyNewsButton = (Button) findViewById(R.id.btnNewsHeadlines);

        // The animation plays until the button is first clicked, which cancels it before the quiz
        // activity starts.
        final Animation bouncingAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        todaysQuestionsButton.setAnimation(bouncingAnimation);

        todaysQuestionsButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        bouncingAnimation.cancel();
                        Intent quizQuestionsIntent = new Intent(MainActivity.this, QuizQuestionActivity.class);
                        // These four string extras match the drawer's Today's Test item in
                        // onNavigationItemSelected, so change both together. The numeric values are
                        // passed as the strings "0", not as ints.
                        quizQuestionsIntent.putExtra("parent", "todaysquestions");
                        quizQuestionsIntent.putExtra("setNumber", "0");
                        quizQuestionsIntent.putExtra("count", "0");
                        quizQuestionsIntent.putExtra("subject", "Todays Questions");
                        startActivity(quizQuestionsIntent);

                    }
                });

        //initialize interstitial Ad
        interstitialAd = new c.b.b.b.a.p.e_2(this);
        interstitialAd.a.a(getString(R.string.interstitial_addUnit));
        c_2 interstitialRequest = new c_2.a_2().a();
        interstitialAd.a.a(interstitialRequest.a);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's home icon to the drawer, and as a listener it keeps the
        // icon in step as the drawer slides.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // sync the toggle indicator with the current drawer state
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        // Only the branches that set intent are started after the chain. Feedback and Contact US
        // close the drawer and return early, Rate Us starts its own activity, and an unmatched id
        // only closes the drawer.
        Intent intent = null;
        int id = menuItem.getItemId();
        if (id == R.id.nav_syllabus) {
            intent = new Intent(getApplicationContext(), SyllabusList.class);
            // Same two extras as the Syllabus home button in homeButtonClick.
            intent.putExtra("name", "");
            intent.putExtra("parent", "Syllabus");
        } else if (id == R.id.nav_pastpaper) {
            intent = new Intent(getApplicationContext(), PastPapersActivity.class);
        } else if (id == R.id.nav_prepration) {
            intent = new Intent(MainActivity.this, PreprationActivity.class);
        } else if (id == R.id.nav_news_updates) {
            intent = new Intent(getApplicationContext(), DailyNewsHeadlines.class);
        } else if (id == R.id.nav_oneLiner) {
            intent = new Intent(MainActivity.this, OneLinerSelectSubject.class);
        } else if (id == R.id.nav_quizMood) {
            intent = new Intent(MainActivity.this, QuizMoodActivity.class);
        } else if (id == R.id.nav_settings) {
            intent = new Intent(MainActivity.this, SettingsActivity.class);
        } else if (id == R.id.nav_todays_test) {
            intent = new Intent(MainActivity.this, QuizQuestionActivity.class);
            intent.putExtra("parent", "todaysquestions");
            intent.putExtra("setNumber", "0");
            intent.putExtra("count", "0");
            intent.putExtra("subject", "Todays Questions");
        }else if(id == R.id.nav_feedback){

            AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
            View mView = getLayoutInflater().inflate(R.layout.feedback, null);

            final EditText etUserName = (EditText) mView.findViewById(R.id.etUSerName);
            final EditText etUserEmail = (EditText) mView.findViewById(R.id.etUSerEmail);
            final EditText etUserFeedback = (EditText) mView.findViewById(R.id.etUSerFeedback);
            final Button btnSubmitFeedback = (Button) mView.findViewById(R.id.btnSendFeedback);

            mBuilder.setCancelable(true);
            mBuilder.setView(mView);
            final AlertDialog dialog = mBuilder.create();
            // The listener receives the three input fields and the dialog itself.
            btnSubmitFeedback.setOnClickListener(new FeedbackSubmitListener(
                    MainActivity.this,
                    etUserName,
                    etUserEmail,
                    etUserFeedback,
                    dialog));
            // The dialog is shown before the drawer is closed, and the method returns so the
            // shared close at the end is not reached.
            dialog.show();
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(Gravity.START);
            return true;

        }else if(id == R.id.nav_contactUS){

            // Looks up the "Contact US" node; its "phone" child is appended unchanged after phone=
            // in the send URL, so it must already be in the form that URL takes. If childValue
            // returns null, the text "null" is appended.
            contactTask = QueryFactory.query("Contact US");
            // A value listener stays attached, so onDataChange runs on this first read and again
            // whenever the node changes, opening the chat each time.
            contactTask.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    String contact = QueryFactory.childValue(dataSnapshot, "phone");
                    String url = "https://api.whatsapp.com/send?phone="+contact;
                    try {
                        PackageManager pm = getPackageManager();
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // which skips the view intent and shows the toast instead.
                        pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    } catch (PackageManager.NameNotFoundException e) {
                        Toast.makeText(MainActivity.this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Toast.makeText(getApplicationContext(), "No Contact Found", Toast.LENGTH_LONG).show();
                }
            });

            // Close the drawer when user select one option
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(Gravity.START);
            return true;
        }else if(id == R.id.nav_other_apps){
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
        }else if(id == R.id.nav_rateUs){
            // Starts the store activity itself, so intent stays null and only the drawer is closed
            // below.
            rateApp(MainActivity.this);
        }

        if (intent != null) {
            startActivity(intent);
        }

        // Close the drawer when user select one option
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * A static entry point that delegates to the instance method, used by the exit dialog and the
     * drawer.
     */
    public static void rateApp(final MainActivity activity) {
        activity.openPlayStoreListing();
    }

    //On click listener of user options
    public void homeButtonClick(View view) {
        // Dispatches on the clicked view's id; an id not listed here does nothing.
        Intent intent;
        switch (view.getId()) {
            case R.id.btnCurrentJobs:
                intent = new Intent(getApplicationContext(), CurrentJobsActivity.class);
                startActivity(intent);
                break;
            case R.id.btnSyllabus:
                intent = new Intent(getApplicationContext(), SyllabusList.class);
                intent.putExtra("name", "");
                intent.putExtra("parent", "Syllabus");
                startActivity(intent);
                break;
            case R.id.btnTestPrepration:
                intent = new Intent(getApplicationContext(), PreprationActivity.class);
                startActivity(intent);
                break;
            case R.id.btnPastPapers:
                intent = new Intent(getApplicationContext(), PastPapersActivity.class);
                startActivity(intent);
                break;
            case R.id.btnOneLiner:
                intent = new Intent(getApplicationContext(), OneLinerSelectSubject.class);
                startActivity(intent);
                break;

            case R.id.btnNewsHeadlines:
                intent = new Intent(getApplicationContext(), DailyNewsHeadlines.class);
                startActivity(intent);
                break;
            case R.id.btnQuizMood:
                intent = new Intent(getApplicationContext(), QuizMoodActivity.class);
                startActivity(intent);
                break;
            case R.id.btnRateUS:
                // This button opens ASFActActivity, not the store listing.
                intent = new Intent(getApplicationContext(), ASFActActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        Intent intent;
        // Each case starts its activity, then the method still returns the superclass result;
        // privacy_policy needs no break because it is the last case.
        switch (id) {
            case R.id.menu_reviewApp:
                openPlayStoreListing();
                break;
            case R.id.menu_Other_Apps:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
                startActivity(intent);
                break;
            case R.id.menu_settings:
                intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.privacy_policy:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy.example/"));
                startActivity(intent);

        }
        return super.onOptionsItemSelected(item);
    }

    public final void openPlayStoreListing() {
        // Tries the market: scheme first. If no activity handles it, the catch opens the web store
        // page for the same package id. The flags open the store in its own document task and keep
        // it out of the history stack.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        final Intent goToPlaystore = new Intent(Intent.ACTION_VIEW, uri);
        goToPlaystore.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToPlaystore);
        } catch (ActivityNotFoundException e) {
            //Implicit intent to open link in browser
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

}
