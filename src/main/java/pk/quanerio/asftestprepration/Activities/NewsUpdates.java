/*
 * Shows news pages in swipeable tabs whose names and links come from the "News Updates" node of
 * the Firebase Realtime Database. onCreate sets up the window, an empty tab bar and a pager, then
 * listens on that node. On each change the listener rebuilds two parallel lists, saves them as
 * comma-joined strings in the "ShowTimes" preferences, and calls setupTabs to recreate the tabs
 * and a pager adapter sized to them. Each NewsFragment page reads those saved strings back and
 * picks the link at its own index. It fetches that page with Jsoup on a worker thread and shows
 * the resulting HTML in a WebView on the UI thread.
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
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import b.u.z;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jsoup.nodes.Document;

import org.jsoup.Jsoup;

import pk.quanerio.asftestprepration.R;

/**
 * Owns the tab lists and the database listener for the life of the screen; the listener registered
 * in onCreate is detached again in onDestroy.
 */
public class NewsUpdates extends AppCompatActivity {

    /**
     * Static and written by every NewsFragment as it builds its view, so it holds the tab of the
     * fragment created last. Because the pager also builds neighbouring pages, this may not be the
     * tab on screen.
     */
    public static String currentTabName;
    public ProgressDialog progressDialog;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public c.b.b.b.a.p.e_2 interstitialAd;
    public DatabaseReference dataRef;
    /**
     * Kept so that onDestroy can remove exactly the instance that was registered.
     */
    public ValueEventListener dataListener;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Parallel lists: index i of tabNames and tabLinks come from the same database child. Only the
     * listener's onDataChange fills them.
     */
    public List<String> tabNames = new ArrayList<>();
    public List<String> tabLinks = new ArrayList<>();

    /**
     * Back always ends on MainActivity. CLEAR_TOP closes any activities above an existing
     * MainActivity in the task, and finish() removes this screen in case it is not above it.
     */
    @Override
    public void onBackPressed(){
        if (!interstitialAd.a()){
            interstitialAd.b();
        }
        interstitialAd.a.d();
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_updates);
        interstitialAd = new c.b.b.b.a.p.e_2(this);
        interstitialAd.a.a(getString(R.string.interstitial_addUnit));
        interstitialAd.a.a(new c.b.b.b.a.p.c_2.a_2().a().a);

        Window window = this.getWindow();

        // Full month name, two-digit day and four-digit year, formatted with the device's default
        // locale.
        String date = new SimpleDateFormat("MMMM dd, yyyy").format(new Date());
        setTitle("TODAY'S PAPER | " + date);


        // clear FLAG_TRANSLUCENT_STATUS flag:
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // The up arrow this shows is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Not cancelable and dismissed only by the listener's callbacks, so it blocks the screen
        // until the database first answers or fails.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();

        viewPager = (ViewPager) findViewById(R.id.container);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Keeps the two views in step both ways: swipes move the selected tab here, and tab taps
        // move the pager in the listener below.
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

        // The first call runs with both lists still empty, so it makes zero tabs and an adapter
        // count of 0; the pager stays empty until data arrives.
        setupTabs();

        // retrieve data
        dataRef = FirebaseDatabase.getInstance().getReference().child("News Updates");
        // The "ShowTimes" preferences hand the lists to NewsFragment, which reads the same
        // "tabNames" and "tabLinks" keys.
        prefs = getSharedPreferences("ShowTimes", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        dataRef.addValueEventListener(dataListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                progressDialog.dismiss();
                // The lists are cleared before the exists check, so an empty node leaves them
                // empty. The old tabs and saved strings stay, because the save and setupTabs run
                // only in the else branch.
                tabNames.clear();
                tabLinks.clear();
                if(!dataSnapshot.exists()){
                    Toast.makeText(NewsUpdates.this, "wait", Toast.LENGTH_LONG).show();
                }else {
                    for(DataSnapshot snap: dataSnapshot.getChildren()){
                        tabNames.add(snap.getKey());
                        // Every child's value must be a string; the cast throws for numbers or
                        // nested maps.
                        tabLinks.add((String) snap.getValue());
                    }

                    // Example: children A→u1 and B→u2 give "A,B," and "u1,u2,". The trailing comma
                    // disappears again when NewsFragment splits the string. A name or link that
                    // itself contains a comma splits into extra entries and shifts the pairing.
                    StringBuilder names = new StringBuilder();
                    StringBuilder links = new StringBuilder();
                    for(String a: tabNames){
                        names.append(a);
                        names.append(",");
                    }

                    for(String a: tabLinks){
                        links.append(a);
                        links.append(",");
                    }
                    prefsEditor.putString("tabNames", names.toString());
                    prefsEditor.putString("tabLinks", links.toString());
                    // commit writes synchronously, so the strings are stored before setupTabs
                    // creates pages that read them.
                    prefsEditor.commit();

                    // Called only after both lists are filled and saved, because it reads tabNames
                    // and sizes the adapter from the tab count, and the pages it builds read the
                    // saved lists.
                    setupTabs();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progressDialog.dismiss();
                // Shows the error's string form; the tabs keep whatever they last showed.
                Toast.makeText(NewsUpdates.this, databaseError+"", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Without this the listener would keep firing and touch this activity's views after it is
        // gone.
        dataRef.removeEventListener(dataListener);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_simple, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The up arrow takes the same path as the back key, to MainActivity.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the tabs with one tab per entry in tabNames. Then it replaces the pager adapter with
     * one sized to the tab count and shows the first page.
     */
    public final void setupTabs(){
        // Removing first means repeated calls replace the tabs rather than append to them.
        tabLayout.removeAllTabs();
        for (int i=0; i<tabNames.size(); i++){
            tabLayout.addTab(tabLayout.newTab().setText(tabNames.get(i)));
        }

        // The tab count equals tabNames.size() after the loop, and the adapter keeps that count
        // until the next call.
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Each refresh returns to the first page.
        viewPager.setCurrentItem(0);
    }

    /**
     * A fragment showing the news page of one tab in a web view.
     */
    public static class NewsFragment extends Fragment {


        public NewsFragment() {
        }

        /**
         * Per-fragment copies rebuilt from preferences in onCreateView; the class is static, so it
         * cannot reach the activity's lists.
         */
        private List<String> tabNames = new ArrayList<>();
        private List<String> tabLinks = new ArrayList<>();
        private List<String> timeList = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_news_updates, container, false);

            WebView webView = (WebView) rootView.findViewById(R.id.webViewNewsUpdates);
            // Lets scripts inside the fetched page run once it is loaded.
            webView.getSettings().setJavaScriptEnabled(true);

            z.a(getActivity(), getActivity().getString(R.string.Admob_appID));
            AdView mAdView = (AdView) rootView.findViewById(R.id.adViewNewsUpdates);
            c.b.b.b.a.d_2 adRequest = new c.b.b.b.a.d_2.a_2().a();
            mAdView.a(adRequest);

            // retrieve data
            SharedPreferences prefs = requireActivity().getSharedPreferences(
                    "ShowTimes", Context.MODE_PRIVATE);
            FirebaseDatabase.getInstance().getReference().child("schedual_movies");
            // With nothing saved yet, each default yields a one-entry list holding "Pakistan".
            String listofNamesString = prefs.getString("tabNames", "Pakistan");
            String listofLinksString = prefs.getString("tabLinks", "Pakistan");

            // String.split drops trailing empty strings, so "A,B," gives ["A","B"] and the count
            // matches the tabs.
            String[] listofNames = listofNamesString.split(",");
            tabNames = new ArrayList<>();
            for (int i=0; i<listofNames.length; i++){
                tabNames.add(listofNames [i]);
            }

            String[] listofLinks = listofLinksString.split(",");
            tabLinks = new ArrayList<>();
            for (int i=0; i<listofLinks.length; i++){
                tabLinks.add(listofLinks [i]);
            }

            // Finds the entry whose index equals this page's section_number. If that number is not
            // below the name count, nothing loads and the web view stays blank. The link list must
            // be at least as long as the name list, or get(i) throws.
            for (int i=0; i<tabNames.size(); i++){
                if(getArguments().getInt("section_number")==i){
                    currentTabName = (tabNames.get(i));
                    loadPage(tabLinks.get(i), webView);
                }
            }

            return rootView;
        }

        /**
         * Android forbids network access on the main thread, so the fetch runs on a new thread.
         * Only the final WebView call is posted back, because a WebView must be used on the UI
         * thread.
         */
        public void loadPage(final String url, final WebView webView){
            class PageLoader implements Runnable{
                /**
                 * The owning fragment, used only at the end to find the activity to post to.
                 */
                private final NewsFragment catcher;
                private final String url;
                private final WebView webView;
                public PageLoader(NewsFragment catcher, String newsUrl, WebView webView){
                    this.catcher = catcher;
                    this.url = newsUrl;
                    this.webView = webView;
                }

                class PageDisplayer implements Runnable{
                    private final Document doc;
                    private final PageLoader loader;

                    public PageDisplayer(PageLoader loader, Document doc){
                        this.loader = loader;
                        this.doc = doc;
                    }

                    @Override
                    public void run() {
                        // nothing to show when the page could not be fetched
                        if (doc == null) {
                            return;
                        }
                        // Serialises the trimmed document back to HTML.
                        String html = doc.html();
                        // Using the page URL as base lets relative links and images resolve
                        // against the site; the history URL is empty.
                        loader.webView.loadDataWithBaseURL(loader.url, html, "text/html", "utf-8", "");
                    }
                }

                @Override
                public void run() {
                    Document doc = null;
                    try {
                        // Blocks this worker thread until the page is downloaded and parsed.
                        doc = Jsoup.connect(url).get();

                        // strip the site's header, navigation, ads and logo
                        doc.getElementsByClass("mast " +
                                " leading-none " +
                                " text-center " +
                                " mt-4 " +
                                " mb-3 " +
                                " mx-2").remove();

                        doc.getElementsByClass("nav " +
                                " nav--primary " +
                                " nav--responsive " +
                                " nav--dawn-primary " +
                                " ").remove();

                        doc.getElementsByClass("ad " +
                                " px-1 " +
                                " block " +
                                " py-2 " +
                                " border-b " +
                                " border-b-grey-default " +
                                " border-b-solid " +
                                " mb-4 " +
                                " sm:hidden    "+
                                "h-mobileleaderboard-container").remove();

                        doc.getElementsByClass("js-ad " +
                                " clearfix    "+
                                "h-mobileleaderboard").remove();

                        doc.getElementsByClass("mb-4 " +
                                " border-b " +
                                " border-b-grey-default " +
                                " border-b-solid").remove();

                        doc.getElementsByClass("text-hide " +
                                " logo " +
                                " mt-2 " +
                                " mb-1 " +
                                " logo--small " +
                                " logo--white").remove();



                    } catch (IOException e) {
                        // If the fetch throws, doc stays null and the posted PageDisplayer does
                        // nothing.
                        e.printStackTrace();
                    }
                    // Posted even after a failure; PageDisplayer handles the null. A fragment no
                    // longer attached has no activity to post to.
                    android.app.Activity activity = catcher.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new PageDisplayer(this, doc));
                    }
                }
            }

            // Each call starts its own untracked thread, one per view creation, and nothing
            // cancels it.
            Thread t = new Thread(new PageLoader(this, url, webView));
            t.start();
        }
    }

    /**
     * A [FragmentPagerAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * The page count is fixed here; setupTabs builds a new adapter instead of updating this
         * one.
         */
        public SectionsPagerAdapter(FragmentManager fm, int pageCount) {
            super(fm);
            this.pageCount = pageCount;
        }

        public int pageCount;

        @Override
        public Fragment getItem(int position) {
            // The position becomes "section_number", which onCreateView matches against the index
            // into the saved lists.
            NewsFragment fragment = new NewsFragment();
            Bundle args = new Bundle();
            args.putInt("section_number", position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }
}
