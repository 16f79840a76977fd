/*
 * Reads the children of the "Quiz Mood" node, turns each into a NamedValue of its key and child
 * count, and shows them in a vertical RecyclerView through the adapter that subjectAdapter()
 * returns. onCreate shows a progress dialog and loads only when a network is up; onRestart checks
 * again and either loads or shows a dialog whose OK closes the screen. The value listener stays
 * attached, so every later change to the node rebuilds the list and makes a fresh adapter. A
 * subclass changes what a row opens by overriding subjectAdapter alone.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.asf.model.NamedValue;
import app.quiz.ui.QuizMoodAdapter;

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
 * Lists the subjects under "Quiz Mood" with their number of sets; a row opens
 * SelectPaperNumberActivty through QuizMoodClickListener.
 */
public class QuizMoodActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    /**
     * Replaced by a new adapter on every data change, not updated in place.
     */
    public RecyclerView.Adapter adapter;
    /**
     * Emptied and refilled by onDataChange; each new adapter is given this same list.
     */
    public ArrayList<NamedValue> subjects;
    /**
     * Each loadSubjects call points this at the same node again and adds another listener to it.
     */
    public DatabaseReference request;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_mood);

        z.a(this, getString(R.string.Admob_appID));
        final AdView adView = (AdView) findViewById(R.id.adViewQuizMood);
        d_2 adRequest = new d_2.a_2().a();
        adView.a(adRequest);

        recyclerView =(RecyclerView) findViewById(R.id.rvQuizMood);
        subjects =new ArrayList<>();

        progressDialog =new ProgressDialog(this);
        progressDialog.setMessage("Loading..");
        // The user cannot close it with back; it closes in onDataChange, onCancelled or the
        // offline branch of onRestart, so when offline it stays up until the user returns from
        // settings.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // When offline, this opens Wi-Fi settings and loads nothing; onRestart loads on return.
        if (!isNetworkAvailable()){
            startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS) );
        }else {
            loadSubjects();
        }
    }

    @Override
    public void onRestart() {
        // onRestart runs on every return to this screen, including the return from Wi-Fi settings,
        // so it also covers the case where onCreate loaded nothing.
        if (!isNetworkAvailable()) {
            progressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("No Internet try, again later");
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The activity's finish, reached from inside the anonymous listener.
                    finish();
                }
            });
            builder.show();
        } else{
            loadSubjects();
        }

        // The superclass call comes after the branch, so loading or the dialog starts first.
        super.onRestart();
    }

    public final void loadSubjects() {
        // The key contains a space and must match the database's node name exactly.
        request=FirebaseDatabase.getInstance().getReference().child("Quiz Mood");
        request.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Dismissed first, so an empty node still removes the spinner and leaves an empty
                // list.
                progressDialog.dismiss();
                // Cleared first so a reload on restart does not duplicate subjects.
                subjects.clear();
                // The value of each row is the subject's number of sets.
                for (DataSnapshot subject: dataSnapshot.getChildren()) {
                    // The count covers every child, not only sets; for example, a subject with
                    // children "1", "2" and "icon" becomes NamedValue("English", 3). The long
                    // count is cast to int.
                    subjects.add(new NamedValue(subject.getKey(), (int) subject.getChildrenCount()));
                }
                // Called on each change, so an override decides the rows every time the data is
                // rebuilt.
                adapter = subjectAdapter();
                LinearLayoutManager layoutManager =new LinearLayoutManager(getApplicationContext());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progressDialog.dismiss();
                // "error" is joined to the message with no space in between.
                Toast.makeText(getApplicationContext(), "error" + databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /** The rows' adapter: here a row opens the sets of Quiz Mood; PreprationActivity lists the quizzes. */
    public RecyclerView.Adapter subjectAdapter() {
        return new QuizMoodAdapter(subjects, this);
    }

    /**
     * Returns true only when the active network exists, is connected and is available; every false
     * result also shows a toast.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // The null check comes first, so isConnected is never called on a missing network.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        }
        return false;
    }
}
