/*
 * Shows job listings from the Firebase "Current Jobs" node as swipeable tabs, one per child key.
 * onCreate wires the tab strip and pager to each other and builds an empty tab set. It then
 * listens to the node: each delivery collects the child keys, saves them to SharedPreferences
 * "CurrentJobs" as one comma-joined string, and rebuilds the tabs. SectionsPagerAdapter makes a
 * JobListFragment per tab, passing only its position. The fragment maps that position back to a
 * name through the saved string, lists that child's entries, and opens
 * SingleJobAdvertisementActivity with the tapped entry's link and title.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.common.util.QueryFactory;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import b.u.z;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pk.quanerio.asftestprepration.R;

public class CurrentJobsActivity extends AppCompatActivity {
    public List<String> tabNames = new ArrayList<>();
    /**
     * Static, so every fragment and activity instance shares it; each JobListFragment overwrites
     * it as its view is built. Because the pager also builds neighbouring pages, it can name a tab
     * other than the visible one.
     */
    public static String selectedJob;
    public DatabaseReference query;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;

    SectionsPagerAdapter mSectionsPagerAdapter;
    public c.b.b.b.a.p.e_2 interstitialAd;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ProgressDialog loadingDialog;




    @Override
    public void onBackPressed() {
        if (!interstitialAd.a()) {
            interstitialAd.b();
        }
        interstitialAd.a.d();
        // Passing on to the dispatcher keeps the default back handling, which finishes the
        // activity, after the calls above.
        getOnBackPressedDispatcher().onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_jobs);

        interstitialAd = new c.b.b.b.a.p.e_2(this);
        interstitialAd.a.a(getString(R.string.interstitial_addUnit));
        c.b.b.b.a.p.c_2 interstitialRequest = new c.b.b.b.a.p.c_2.a_2().a();
        interstitialAd.a.a(interstitialRequest.a);

        Window window = this.getWindow();
        setTitle("Current Jobs");

        // The status bar colour calls exist only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        // The Up arrow's press arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("Loading");
        loadingDialog.setMessage("Please Wait");
        // Not cancelable, so the dialog stays until the first data delivery or a cancellation
        // dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        viewPager = findViewById(R.id.container_currentjobs);
        tabLayout = findViewById(R.id.tabs_currentjobs);
        // The page-change listener moves the tab indicator on swipe, and the tab-selected listener
        // below moves the pager on tap; together they keep the two in step.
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
        // This first call runs while tabNames is still empty, so it clears the tabs and installs a
        // zero-page adapter until data arrives.
        setupTabs();
        query = FirebaseDatabase.getInstance().getReference().child("Current Jobs");

        // The same file and key are read by JobListFragment, which is how the tab names reach each
        // page.
        preferences = getSharedPreferences("CurrentJobs", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
                loadingDialog.dismiss();
                // The error is turned into text by string concatenation, which uses its toString.
                Toast.makeText(CurrentJobsActivity.this, "" + error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                loadingDialog.dismiss();
                // Clearing first keeps repeated deliveries from appending duplicate names.
                tabNames.clear();
                // When the node is absent, the tabs already on screen are left as they are, but
                // tabNames is now empty.
                if(!dataSnapshot.exists())
                {
                    Toast.makeText(CurrentJobsActivity.this, "wait", Toast.LENGTH_LONG).show();
                }
                else
                {
                    for (DataSnapshot v : dataSnapshot.getChildren()) {
                        tabNames.add(v.getKey());

                    }
                    // setupTabs below reverses tabNames in place, so the names are saved in reverse,
                    // which is tab order. JobListFragment relies on that when it maps section_number
                    // to a name.
                    StringBuilder stringBuilder = new StringBuilder();
                    for(String tabName: tabNames)
                    {
                        // Example: keys A, B, C build the string "C,B,A,"; when the fragment
                        // splits it, String.split drops the trailing empty piece, giving C, B, A.
                        stringBuilder.insert(0, tabName + ",");
                    }
                    preferencesEditor.putString("tabNames",stringBuilder.toString());
                    // commit writes synchronously, so the new string is stored before setupTabs
                    // creates pages that read it.
                    preferencesEditor.commit();
                    // Built after the names are saved, because the pages read them.
                    setupTabs();
                }
            }

        });
    }

    public final void setupTabs() {
        // Reverses in place, so tabNames itself ends in tab order, for example A, B, C becomes
        // tabs C, B, A; a second call without refilling would flip it back.
        Collections.reverse(tabNames);
        // Tabs from an earlier delivery are replaced, not kept.
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabNames.size(); i++) {
            TabLayout tabLayout1 = tabLayout;
            TabLayout.Tab tab = tabLayout1.newTab();
            tab.setText(tabNames.get(i));
            tabLayout.addTab(tab);
        }
        // A new adapter is made on every rebuild, with its page count taken from the tab count, so
        // page i always belongs to tab i.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(mSectionsPagerAdapter);
        // Every data change sends the user back to the first tab.
        viewPager.setCurrentItem(0);
    }

    List<String> list = new ArrayList<>();

    /**
     * Static nested class, so the framework can recreate it without an outer instance; its inputs
     * come only from its arguments and the shared preferences.
     */
    public static class JobListFragment extends Fragment {

        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> links = new ArrayList<>();
        ArrayList<String> pictures = new ArrayList<>();

        public DatabaseReference query;


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.currentjobs_fragment, container, false);
            ListView jobsList = rootView.findViewById(R.id.currentJobsListView);

            z.a(getActivity(), inflater.getContext().getString(R.string.Admob_appID));
            // Load ads into Banner Ads
            AdView mAdView = rootView.findViewById(R.id.adViewCurrentJobs);
            c.b.b.b.a.d_2 adRequest2 = new c.b.b.b.a.d_2.a_2().a();
            mAdView.a(adRequest2);


            SharedPreferences preferences1 = requireActivity().getSharedPreferences("CurrentJobs", Context.MODE_PRIVATE);
            query = QueryFactory.b("schedual_movies");
            final ArrayList<String> titles = new ArrayList<>();
            final ArrayList<String> links = new ArrayList<>();
            // "PPSC,FPSC" is used when nothing has been saved yet, for example before the
            // activity's first delivery.
            String tabNames1 = preferences1.getString("tabNames","PPSC,FPSC");
            String[] chunks=tabNames1.split(",");
            List<String> tabNamesList = new ArrayList<>();
            for (int i=0;i<chunks.length;i++){
                tabNamesList.add(chunks[i]);

            }
            // The loop only looks for the name whose index equals section_number. Example: saved
            // "C,B,A," and section 1 selects B. If section_number is past the end, no listener or
            // click handler is attached and the list stays empty.
            for(int i = 0;i< tabNamesList.size() ;i++)
            {
                // Arguments come from SectionsPagerAdapter.getItem, which always sets
                // section_number.
                if(getArguments().getInt("section_number")==i)
                {
                    selectedJob = tabNamesList.get(i);
                    query = QueryFactory.b("Current Jobs").child(selectedJob);
                    query.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onCancelled(DatabaseError error) {
                            Toast.makeText(getActivity(), "" + error, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // Cleared on each delivery so both lists hold just the current
                            // children.
                            titles.clear();
                            links.clear();
                            for (DataSnapshot v : dataSnapshot.getChildren()) {
                                titles.add(v.getKey());
                                // Each child's key is the title and its value is the link, so
                                // index i of titles pairs with index i of links; a child with a
                                // null value would throw here.
                                links.add(v.getValue().toString());
                            }
                            // Both lists are reversed together to keep that pairing. Example:
                            // children ordered a, b are shown as b, a.
                            Collections.reverse(titles);
                            Collections.reverse(links);
                            ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(),android.R.layout.simple_list_item_1,android.R.id.text1,titles);
                            jobsList.setAdapter(arrayAdapter);

                        }
                    });

                    // Reads titles and links when the tap happens, so it uses the latest delivery;
                    // positions match because the adapter is backed by titles.
                    jobsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent singleJobIntent = new Intent(getActivity(),SingleJobAdvertisementActivity.class);
                            singleJobIntent.putExtra("JobAddLink",links.get(position));
                            singleJobIntent.putExtra("JobAddName",titles.get(position));
                            startActivity(singleJobIntent);
                        }
                    });
                }
            }


            return rootView;
        }
    }

    /**
     * Inner class whose page count is fixed when it is built; setupTabs replaces the whole adapter
     * instead of changing the count.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public int pageCount;

        public SectionsPagerAdapter(FragmentManager fragmentManager, int pageCount) {
            super(fragmentManager);
            this.pageCount = pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment
            // for that position, so this is where a page gets its section_number.
            Fragment fragment = new JobListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("section_number", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {

            return pageCount;
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_simple, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            // There is no break, so after onBackPressed the code still reaches the super call
            // below.
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
