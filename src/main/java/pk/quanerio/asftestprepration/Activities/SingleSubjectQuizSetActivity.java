/*
 * Lists the question sets of one subject as a three-column grid of QuizPaper items, read from the
 * Firebase Realtime Database. onCreate shows a progress dialog that cannot be cancelled, then
 * either sends the user to Wi-Fi settings when no network is up or calls loadQuizSets.
 * loadQuizSets picks the database path from the subject extra. Its listener rebuilds quizSets and
 * a new QuizPaperListAdapter on every data change. onRestart repeats the network check and either
 * reloads or shows a dialog that closes the screen.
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

import app.quiz.ui.QuizPaperListAdapter;

import androidx.appcompat.app.AppCompatActivity;
import b.u.z;

import c.b.b.b.a.d_2;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.google.android.gms.ads.AdView;

import app.quiz.model.QuizPaper;

import java.util.ArrayList;

import pk.quanerio.asftestprepration.R;

public class SingleSubjectQuizSetActivity extends AppCompatActivity {
    public String subject;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public ArrayList<QuizPaper> quizSets;
    public DatabaseReference request;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_subject_quiz_set);

        // The default Firebase app is initialised for this context before
        // FirebaseDatabase.getInstance is used in loadQuizSets.
        FirebaseApp.initializeApp(this);
        z.a(this, getString(R.string.Admob_appID));
        final AdView adView = (AdView) findViewById(R.id.adViewSingleSubjectQuizSet);
        d_2 adRequest = new d_2.a_2().a();
        adView.a(adRequest);

        recyclerView =(RecyclerView) findViewById(R.id.rvSingleSubjectQuizSet);
        quizSets =new ArrayList<>();

        progressDialog =new ProgressDialog(this);
        progressDialog.setMessage("Loading..");
        // Back and outside taps cannot close the dialog; only the listener callbacks or the
        // offline branch of onRestart dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        Intent intent =getIntent();
        subject=intent.getStringExtra("subject");
        setTitle(subject);
        if (!isNetworkAvailable()){
            // loadQuizSets is not called on this path, so the progress dialog stays up. When the
            // user comes back from settings, onRestart runs the check again and loads if a network
            // is now up.
            startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS) );
        }else {
            loadQuizSets();
        }
    }

    @Override
    public void onRestart() {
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
            loadQuizSets();
        }

        super.onRestart();
    }

    public final void loadQuizSets() {
        // subject must not be null. "ASFPastPapers" is read straight from the root, while any
        // other subject, for example "Math", is read from Quiz Mood/Math.
        if (subject.equals("ASFPastPapers")){
            setTitle("ASF Past Papers");
            request=FirebaseDatabase.getInstance().getReference().child(subject);
        }else {
            request=FirebaseDatabase.getInstance().getReference().child("Quiz Mood").child(subject);
        }
        request.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot queryDocumentSnapshots) {

                // A missing node makes exists() false, and this case gets a toast instead of an
                // empty grid.
                if (!queryDocumentSnapshots.exists()){
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),"Please Check Your Internet Connection",Toast.LENGTH_LONG).show();
                }else {
                    progressDialog.dismiss();
                    // The list is cleared so that a repeat callback does not add each set a second
                    // time.
                    quizSets.clear();
                    for (DataSnapshot quizSet: queryDocumentSnapshots.getChildren()) {
                        String questionSet=quizSet.getKey();
                        // Null keys and a child named "icon" are skipped, so only the remaining
                        // child keys become QuizPaper entries tagged with this subject.
                        if (!(questionSet==null) && !(questionSet.equals("icon"))){
                            quizSets.add(new QuizPaper(questionSet, subject));
                        }
                    }
                    adapter = new QuizPaperListAdapter(quizSets, SingleSubjectQuizSetActivity.this);
                    // The grid shows three cards per row; a new layout manager and adapter are set
                    // on each data change.
                    GridLayoutManager gridLayoutManager =new GridLayoutManager(getApplicationContext(),3);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "error" + databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
    
    /**
     * Returns true only when an active network exists and is both connected and available.
     * Otherwise it shows a toast and returns false.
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
