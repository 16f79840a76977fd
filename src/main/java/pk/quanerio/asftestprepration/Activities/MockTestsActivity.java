/*
 * Lists mock tests read from the database node "Mock Tests" and pairs them with lock and score
 * rows kept locally in MockTestDatabase. initTestStatus copies the test names into the local
 * table, and loadMockTests builds the list adapter from the remote children and a cursor over that
 * table. Both attach value listeners to the same node, and both are started from onCreate,
 * onRestart and onResume whenever the device is online; offline, the Wi-Fi settings screen opens
 * instead. On a first launch onCreate and onResume each run the pair, so the node gets two
 * listeners of each kind.
 */
package pk.quanerio.asftestprepration.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import b.u.z;

import app.support.helpers.QueryFactory;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import com.google.android.gms.ads.AdView;

import app.quiz.ui.MockTestAdapter;
import app.asf.data.MockTestDatabase;
import app.asf.model.TitledCount;

import java.util.ArrayList;

import pk.quanerio.asftestprepration.R;

public class MockTestsActivity extends AppCompatActivity {

    public RecyclerView mockTestsList;
    public MockTestAdapter mockTestsAdapter;
    /**
     * Local table of tests. Column 4 holds "locked" or "unlocked", and columns 2 and 3 hold the
     * two values carried over for unlocked tests.
     */
    public MockTestDatabase database;

    public ProgressDialog loadingDialog;
    /**
     * Rebuilt from the snapshot on every data change, skipping the "icon" key.
     */
    public ArrayList<TitledCount> testItems;
    public DatabaseReference mockTestsCall,mockTestNamesCall;

    /**
     * Test names in snapshot order; a name's index becomes its test id in the local table.
     */
    public ArrayList<String> testNames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_tests);
        z.a(this, getString(R.string.Admob_appID));
        AdView adView = (AdView) findViewById(R.id.adViewMockTests);
        c.b.b.b.a.d_2 adRequest = new c.b.b.b.a.d_2.a_2().a();
        adView.a(adRequest);

        database = new MockTestDatabase(this);

        mockTestsList = (RecyclerView) findViewById(R.id.rvMockTests);
        testItems = new ArrayList<>();
        testNames = new ArrayList<>();

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading..");
        // The dialog cannot be cancelled and is dismissed when the list read answers, with data or
        // an error. If the device is offline, it stays up.
        loadingDialog.setCancelable(false);

        loadingDialog.show();

        // When the user comes back from settings, onRestart and onResume check the network again
        // and load if it is up.
        if (!isNetworkAvailable()) {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(intent);
        } else {
            initTestStatus();
            loadMockTests();
        }

    }

    /**
     * True only when there is an active network that is both connected and available. Each false
     * result also shows a toast, so an offline launch shows one from onCreate and another from
     * onResume.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        }

        return false;
    }

    @Override
    public void onRestart() {
        if (!isNetworkAvailable()) {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(intent);
        } else {

            initTestStatus();
            loadMockTests();
        }

        // onRestart is followed by onResume, so returning to this activity runs the sync and the
        // load twice.
        super.onRestart();
    }

    @Override
    public void onResume() {
        if (!isNetworkAvailable()) {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(intent);
        } else {
            initTestStatus();
            loadMockTests();
        }
        super.onResume();
    }

    public final void loadMockTests(){
        mockTestsCall = QueryFactory.query("Mock Tests");
        mockTestsCall.addValueEventListener(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        // The dialog is dismissed before the existence check, so an empty node
                        // also clears it.
                        loadingDialog.dismiss();
                        if (dataSnapshot.exists()) {
                            testItems.clear();

                            for (DataSnapshot testSnapshot : dataSnapshot.getChildren()) {
                                String subjectName = testSnapshot.getKey();
                                // The count is the number of child entries under each test; for
                                // example, a test node with 20 children becomes TitledCount(name,
                                // 20).
                                int count = (int)testSnapshot.getChildrenCount();

                                //skip the icon entry
                                if (!subjectName.equals("icon")) {
                                    testItems.add(new TitledCount(subjectName, count));
                                }
                            }
                            // The cursor is passed to the adapter and left open here, and a new
                            // adapter replaces the old one on each change.
                            Cursor testData = database.getAllTests();
                            mockTestsAdapter = new MockTestAdapter(testData,testItems, MockTestsActivity.this);
                            // A grid with span count 1 lays the tests out as a single column.
                            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(MockTestsActivity.this, 1);
                            mockTestsList.setLayoutManager(layoutManager);

                            mockTestsList.setAdapter(mockTestsAdapter);

                        } else {
                            Toast.makeText(MockTestsActivity.this, "Nothing to show", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        loadingDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "error" + databaseError.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    public final void initTestStatus() {
        //fetch the test names and sync them into the local database
        mockTestNamesCall = QueryFactory.query("Mock Tests");
        mockTestNamesCall.addValueEventListener(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        testNames.clear();
                        if(testNames.size()!=0) {
                            for(int i=0; i>testNames.size();i++){
                                testNames.remove(i);
                            }
                        }
                        testNames.removeAll(testNames);
                        for (DataSnapshot testSnapshot : dataSnapshot.getChildren()) {
                            String testName = testSnapshot.getKey();
                            testNames.add(testName);
                        }

                        // data refers to the same list as testNames, not a copy.
                        ArrayList<String> data = testNames;
                        Cursor cursor = database.getAllTests();

                        // Example: for names [A, B, C] and an empty table, rows 0 A, 1 B and 2 C
                        // are inserted with values "0" and "0"; only A is unlocked.
                        if (cursor.getCount() == 0) {
                            //Initialize Database at the first usage
                            for (int i = 0; i < data.size(); i++) {
                                if (i == 0) {
                                    database.insertTest(String.valueOf(i),
                                            data.get(i),
                                            "0",
                                            "0",
                                            "unlocked");
                                } else {
                                    database.insertTest(String.valueOf(i),
                                            data.get(i),
                                            "0",
                                            "0",
                                            "locked");
                                }
                            }
                        } else if (cursor.getCount() < data.size()) {
                            //If there are more tests than stored locally
                            int i = 0;
                            while (i < data.size()) {
                                if (cursor.moveToNext()) {
                                    if (!cursor.getString(4).equals("unlocked")) {
                                        database.insertTest(String.valueOf(i),
                                                data.get(i),
                                                "0",
                                                "0",
                                                "locked");
                                        i++;
                                    } else {
                                        database.insertTest(String.valueOf(i),
                                                data.get(i),
                                                cursor.getString(2),
                                                cursor.getString(3),
                                                "unlocked");
                                        i++;
                                    }
                                }else{
                                    //if No more test is left in the local database
                                    database.insertTest(String.valueOf(i),
                                            data.get(i),
                                            "0",
                                            "0",
                                            "locked");
                                    i++;
                                }
                            }
                        }
                        // Closed on every path, including when neither branch writes.
                        cursor.close();
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                }
        );
    }
}
