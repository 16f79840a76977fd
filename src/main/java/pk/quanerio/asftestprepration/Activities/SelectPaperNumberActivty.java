/*
 * Reads the node named by the intent's "catagory" and "subject" extras and shows each child key
 * except "icon" as a PaperNumber in a three-column grid, built by PaperListAdapter. A
 * non-cancelable progress dialog covers the load, which starts only when a network is up;
 * onRestart checks again and either reloads or offers a dialog that closes the screen. The value
 * listener stays attached, so each change to the node clears and rebuilds the grid with a new
 * adapter. A node that does not exist gives a toast and no grid.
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
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.asf.model.PaperNumber;
import app.quiz.ui.PaperListAdapter;

import androidx.appcompat.app.AppCompatActivity;
import b.u.z;

import c.b.b.b.a.d_2;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import pk.quanerio.asftestprepration.R;

/**
 * Shows the sets of one subject of a category as buttons in a grid three columns wide; a button
 * opens TestPreparationPaperView through TestPaperClickListener.
 */
public class SelectPaperNumberActivty extends AppCompatActivity {
    /**
     * Set once in onCreate from the intent before any load; loadPaperNumbers uses them as the two
     * path segments, and subject is also the title and is copied into each PaperNumber.
     */
    public String catagory,subject;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    /**
     * Emptied and refilled on each data change; every new adapter gets this same list.
     */
    public ArrayList<PaperNumber> paperNumbers;
    /**
     * Reassigned on each load, which adds another listener to the same node.
     */
    public DatabaseReference request;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_paper_number_activty);

        z.a(this, getString(R.string.Admob_appID));
        final AdView adView = (AdView) findViewById(R.id.adViewSelectPaperNumber);
        d_2 adRequest = new d_2.a_2().a();
        adView.a(adRequest);

        recyclerView =(RecyclerView) findViewById(R.id.rvSelectPaperNumber);
        paperNumbers =new ArrayList<>();

        progressDialog =new ProgressDialog(this);
        progressDialog.setMessage("Loading..");
        progressDialog.setCancelable(false);
        // It stays up while offline until onRestart dismisses it or the data arrives.
        progressDialog.show();

        // QuizMoodClickListener sends these keys, spelled as here.
        Intent intent =getIntent();
        catagory=intent.getStringExtra("catagory");
        subject=intent.getStringExtra("subject");
        // The title is the subject alone, with no category.
        setTitle(subject);
        // When offline, this opens Wi-Fi settings and loads nothing; onRestart loads on return.
        if (!isNetworkAvailable()){
            startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS) );
        }else {
            loadPaperNumbers();
        }
    }

    @Override
    public void onRestart() {
        // Runs on every return to the screen, including the return from Wi-Fi settings, so it
        // performs the first load if onCreate skipped it.
        if (!isNetworkAvailable()) {
            progressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("No Internet try, again later");
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.show();
        } else{
            loadPaperNumbers();
        }

        // The superclass call comes after the reload or the dialog.
        super.onRestart();
    }

    public final void loadPaperNumbers() {
        // The path has two levels; for example, catagory "Quiz Mood" and subject "English" read
        // the node /Quiz Mood/English.
        request=FirebaseDatabase.getInstance().getReference().child(catagory).child(subject);
        request.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot queryDocumentSnapshots) {
                // A missing node still dismisses the dialog; on a first load no adapter is set, so
                // the grid stays empty and only the toast shows.
                if (!queryDocumentSnapshots.exists()){
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),"Please Check Your Internet Connection",Toast.LENGTH_LONG).show();
                }else {
                    progressDialog.dismiss();
                    // Cleared first so a reload on restart does not duplicate sets.
                    paperNumbers.clear();
                    // Children come in the order the snapshot gives them, and the buttons follow
                    // that order.
                    for (DataSnapshot paperSet: queryDocumentSnapshots.getChildren()) {
                        String setNumber=paperSet.getKey();
                        // The "icon" entry is not a set.
                        if (!(setNumber==null) && !(setNumber.equals("icon"))){
                            paperNumbers.add(new PaperNumber(setNumber, subject));
                        }
                    }
                    // The activity is passed as the adapter's context, and the new adapter
                    // replaces any earlier one.
                    adapter = new PaperListAdapter(paperNumbers, SelectPaperNumberActivty.this);
                    // Three columns, so for example seven sets fill two full rows and one button
                    // on a third.
                    GridLayoutManager gridLayoutManager =new GridLayoutManager(getApplicationContext(),3);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // No message here; the dialog closes and whatever grid was shown stays as it was.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Returns true only for an active network that is connected and available; each false result
     * shows a toast.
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
