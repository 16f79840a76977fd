/*
 * Shows one day's news headlines as swipeable tabs, one tab per headline section. onCreate reads a
 * hyphenated date extra, uses it for the title and for the Firebase node it listens to. On each
 * update the listener refills the parallel lists tabNames and the static contents, saves the names
 * to this activity's preferences, and calls setupTabs to rebuild the pager. Each NewsTabFragment
 * reads those saved names back and loads the content at its own position into its WebView. The
 * static fontSize and newsWebView let the menu resize the page on screen, and onDestroy detaches
 * the listener.
 */
package pk.quanerio.asftestprepration.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import b.u.z;

import common.util.text.helper.QueryFactory;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import pk.quanerio.asftestprepration.R;

public class DailyNewsHeadlinesDetail extends AppCompatActivity{

    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Shared by every fragment: each fragment overwrites it with its own WebView, and the menu
     * handler replaces it with the WebView of the page being shown.
     */
    public static WebView newsWebView;
    public c.b.b.b.a.p.e_2 interstitialAd;

    public static String date, currentTab;

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor ;

    public ProgressDialog progressDialog;

    /**
     * Static, so the chosen size carries over to new pages and later instances; the menu keeps it
     * between 14 and 18.
     */
    public static int fontSize = 15;
    public List<String> tabNames = new ArrayList<>();
    /**
     * Parallel to tabNames, so index i holds the HTML for tab i; it is static because the static
     * fragment class reads it by section number.
     */
    public static List<String> contents = new ArrayList<>();
    public DatabaseReference query;
    public ValueEventListener queryListener;

    @Override
    public void onBackPressed() {
        if (!interstitialAd.a()) {
            interstitialAd.b();
        }
        interstitialAd.a.d();
        // CLEAR_TOP brings back an existing MainActivity and drops the activities above it, and
        // finish removes this screen too.
        Intent intent = new Intent(DailyNewsHeadlinesDetail.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_headlines_detail);

        // Create the InterstitialAd and set the adUnitId.
        interstitialAd = new c.b.b.b.a.p.e_2(this);
        // Defined in res/values/strings.xml
        interstitialAd.a.a(getString(R.string.interstitial_addUnit));

        c.b.b.b.a.p.c_2 adRequest = new c.b.b.b.a.p.c_2.a_2().a();
        interstitialAd.a.a(adRequest.a);
        Window window = getWindow();

        date = getIntent().getStringExtra("date");
        // The "date" extra must be non-null and have at least three '-'-separated parts, read as
        // year, month, day; otherwise this line or the indexing below throws.
        String[] seperated = date.split("-");
        String year = seperated[0];
        String monthNumber = seperated[1];
        String day = seperated[2];

        // A month part outside "01".."12", such as "1", is left as the raw text, so the title
        // shows the number.
        String monthName = monthNumber;

        if(monthNumber.equals("01"))
            monthName = "January";
        else if(monthNumber.equals("02"))
            monthName = "February";
        else if(monthNumber.equals("03"))
            monthName = "March";
        else if(monthNumber.equals("04"))
            monthName = "April";
        else if(monthNumber.equals("05"))
            monthName = "May";
        else if(monthNumber.equals("06"))
            monthName = "June";
        else if(monthNumber.equals("07"))
            monthName = "July";
        else if(monthNumber.equals("08"))
            monthName = "August";
        else if(monthNumber.equals("09"))
            monthName = "September";
        else if(monthNumber.equals("10"))
            monthName = "October";
        else if(monthNumber.equals("11"))
            monthName = "November";
        else if(monthNumber.equals("12"))
            monthName =  "December";

        // For a month part of "03" the title reads "<day> March <year>".
        setTitle(day+" "+monthName+" "+year);

        // Status bar colouring uses APIs from Lollipop (API 21) on, so older devices keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please Wait");
        // The dialog cannot be dismissed by the user; both listener callbacks dismiss it, so it
        // stays up until Firebase answers.
        progressDialog.setCancelable(false);
        progressDialog.show();

        viewPager = findViewById(R.id.container_newsHeadlines);
        tabLayout = findViewById(R.id.tabs_newsHeadlines);

        // These two listeners keep tabs and pager in step in both directions: swiping moves the
        // tab indicator, and tapping a tab changes the page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        setupTabs();

        // Headlines for a day live under "News Headlines/<date>", one child per section, with the
        // key as the tab title and a string value as its HTML.
        query = FirebaseDatabase.getInstance().getReference().child("News Headlines").child(date);
        // getPreferences is private to this activity; the fragments read the same file through
        // getActivity().getPreferences.
        preferences = getPreferences(Context.MODE_PRIVATE);
        editor = preferences.edit();
        // addValueEventListener fires once with the current data and again on every change; the
        // listener is kept so onDestroy can remove it.
        query.addValueEventListener(queryListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                progressDialog.dismiss();
                // Both lists are cleared first so that a repeated callback replaces the tabs
                // instead of appending duplicates.
                tabNames.clear();
                contents.clear();
                // With no node for the date only a toast is shown; the lists stay empty and the
                // tabs are not rebuilt.
                if (!dataSnapshot.exists()) {
                    Toast.makeText(DailyNewsHeadlinesDetail.this, "wait", Toast.LENGTH_LONG).show();
                }
                else {
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        tabNames.add(snapshot.getKey());
                        // Each child value must be a String, or this cast throws.
                        contents.add((String) snapshot.getValue());
                    }
                    StringBuilder list = new StringBuilder();
                    for(String set: tabNames) {
                        // Names are joined with a trailing comma, e.g. "World" and "Sports" give
                        // "World,Sports,"; String.split drops the trailing empty piece when
                        // reading back.
                        list.append(set).append(",");
                    }
                    editor.remove("tabNames").apply();
                    editor.putString("tabNames", list.toString());
                    // commit writes synchronously, so the names are on disk before setupTabs
                    // creates pages that read them.
                    editor.commit();
                    // Built after the names are saved, because the pages read them.
                    setupTabs();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progressDialog.dismiss();
                // The error is shown through its string form; the tabs keep whatever they had
                // before.
                Toast.makeText(DailyNewsHeadlinesDetail.this, "" + databaseError, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Static so the fragment manager can recreate it; its only input is the "section_number"
     * argument set by TabPagerAdapter.
     */
    public static class NewsTabFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            int section;
            View rootView = inflater.inflate(R.layout.fragment_news_headlines_detail, container, false);
            newsWebView = rootView.findViewById(R.id.wvDailyNewsHeadlinesDetail);
            // The tag is the page position, which lets onOptionsItemSelected find the shown page's
            // WebView with viewPager.findViewWithTag.
            newsWebView.setTag(getArguments().getInt("section_number"));

            z.a(getActivity(), getActivity().getString(R.string.Admob_appID));
            AdView mAdView = rootView.findViewById(R.id.adViewNewsHeadlinesDetail);
            c.b.b.b.a.d_2 adRequest = new c.b.b.b.a.d_2.a_2().a();
            mAdView.a(adRequest);

            SharedPreferences sharedPreferences = getActivity().getPreferences(Context.MODE_PRIVATE );

            FirebaseDatabase.getInstance().getReference().child("schedual_movies");

            String tabString = sharedPreferences.getString("tabNames","");
            String[] items = tabString.split(",");
            List<String> tabNames = new ArrayList<>();
            for (String item : items) {
                tabNames.add(item);
            }
            // Only the index equal to the section number loads content, so a section at or past
            // the number of saved names shows an empty page.
            for (int i=0;i<tabNames.size();i++){
                section = getArguments().getInt("section_number");
                if (section == i) {
                    currentTab = tabNames.get(i);
                    currentTab.trim();

                    String helpMeHere = QueryFactory.concat("<![CDATA[", contents.get(i));

                    // The HTML is loaded as a string with an empty base URL and no history URL.
                    newsWebView.loadDataWithBaseURL("",helpMeHere,"text/html","utf-8",null);
                    WebSettings settings = newsWebView.getSettings();
                    // New pages take the current shared size, so a page created after a resize
                    // matches the others.
                    settings.setDefaultFontSize(fontSize);
                }
            }
            return rootView;
        }

        public NewsTabFragment() {
            List<String> briefingList = new ArrayList<>();
            List<String> economicEvent = new ArrayList<>();
            List<String> favoriteCityEvent = new ArrayList<>();
        }
    }

    /**
     * Inner class, created fresh by setupTabs; getItem builds a new fragment per position, passing
     * the position as "section_number".
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Fixed when the adapter is built; setupTabs passes the current tab count, so a change in
         * the data needs a new adapter.
         */
        public int pageCount;


        public TabPagerAdapter (FragmentManager fm,int pageCount) {
            super(fm);
            this.pageCount = pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new NewsTabFragment();
            Bundle args = new Bundle();
            args.putInt("section_number",position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

    }

    @Override
    public void onDestroy() {
        // Stops Firebase callbacks after destroy, since they touch the dialog and views of this
        // activity.
        query.removeEventListener(queryListener);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The tag was set from an int argument and getCurrentItem is boxed the same way, so equals
        // matches the page; this is null while there are no pages.
        newsWebView = viewPager.findViewWithTag(viewPager.getCurrentItem());
        switch(id)
        {
            // The action bar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.increase_textsize: {
                // At 17 the size becomes 18; at 18 it stays 18, though the current size is still
                // applied below.
                if (fontSize <= 17) {
                    fontSize++;
                }
                // newsWebView is the shown page's WebView, found by its position tag above; with no
                // page yet, the size waits for the pages built later.
                if (newsWebView != null) newsWebView.getSettings().setDefaultFontSize(fontSize);
            }
            break;
            case R.id.decrease_textsize: {
                // At 15 the size becomes 14; at 14 nothing changes and the page is not touched.
                if (fontSize >= 15) {
                    fontSize--;
                    if (newsWebView != null) newsWebView.getSettings().setDefaultFontSize(fontSize);
                }
            }
            break;
        }
        // The super result is returned for every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the tabs with one tab per name, so the adapter's page count is the number of names.
     * On the first call in onCreate the list is still empty.
     */
    public final void setupTabs(){
        tabLayout.removeAllTabs();
        for(int i =0;i<tabNames.size();i++){
            TabLayout.Tab tab = tabLayout.newTab();

            //set tab title to its name
            tab.setText(tabNames.get(i));
            tabLayout.addTab(tab);
        }

        //setup the adapter and set the adapter to viewPager
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
    }
}
