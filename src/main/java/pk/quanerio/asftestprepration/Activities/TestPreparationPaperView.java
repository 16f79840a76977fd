/*
 * Shows one quiz set's questions in a vertical RecyclerView, read from the Firebase Realtime
 * Database under Quiz Mood/subject/remaining, with text-size controls in the action bar. onCreate
 * sets FLAG_SECURE and turns the setNumber and count extras into a title and the remaining node
 * key. It loads only when a network is up. The value listener rebuilds questions and a new
 * TestQuestionAdapter at the current textSize, and the menu handlers rebuild the adapter the same
 * way when the size changes. A missing node shows a dialog that finishes the screen, and back ends
 * the task's affinity group.
 */
package pk.quanerio.asftestprepration.Activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.ui.TestQuestionAdapter;

import androidx.appcompat.app.AppCompatActivity;
import b.u.z;

import c.b.b.b.a.d_2;
import c.b.b.b.a.p.c_2;
import c.b.b.b.a.p.e_2;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DatabaseReference;

import com.google.android.gms.ads.AdView;

import app.quiz.model.TestQuestion;

import java.util.ArrayList;
import java.util.Collections;

import pk.quanerio.asftestprepration.R;

public class TestPreparationPaperView extends AppCompatActivity {
    /**
     * remaining is the set's node key as a string, worked out in onCreate from setNumber and
     * count.
     */
    public String subject,remaining;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public ArrayList<TestQuestion> questions;
    public DatabaseReference request;
    public ProgressDialog progressDialog;
    /**
     * textSize starts at 15, and the menu checks keep it between 14 and 18.
     */
    public int textSize;
    public e_2 interstitialAd;

    @Override
    public void onBackPressed() {
        if(interstitialAd.a() || interstitialAd.b()) {
            interstitialAd.a.d();
        }
        // This closes this screen and the activities below it that share its affinity, not just
        // this one.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_preparation_paper_view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        textSize=15;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_SECURE stops screenshots and non-secure displays from showing the window, and
            // it is only set on KITKAT and later.
            getWindow().setFlags( WindowManager.LayoutParams.FLAG_SECURE,  WindowManager.LayoutParams.FLAG_SECURE);
        }
        z.a(this, getString(R.string.Admob_appID));
        final AdView adView = (AdView) findViewById(R.id.adViewTestPreparationPaperView);
        d_2 adRequest = new d_2.a_2().a();
        adView.a(adRequest);
        interstitialAd = new e_2(this);
        // ad unit id and the first request go to the wrapped interstitial
        interstitialAd.a.a(getString(R.string.interstitial_addUnit));
        interstitialAd.a.a(new c_2.a_2().a().a);


        recyclerView =(RecyclerView) findViewById(R.id.rvTestPreparationPaperView);
        questions =new ArrayList<>();

        progressDialog =new ProgressDialog(this);
        progressDialog.setMessage("Loading..");
        progressDialog.setCancelable(false);
        progressDialog.show();

        Intent intent =getIntent();
        subject=intent.getStringExtra("subject");
        // Both extras must be decimal integer strings; a null or non-numeric value makes parseInt
        // throw NumberFormatException.
        int currentPosition = Integer.parseInt(intent.getStringExtra("setNumber"));
        int total = Integer.parseInt(intent.getStringExtra("count"));

        // The minus total and plus total cancel out, so setNumber equals currentPosition. For
        // example, position 3 of 10 gives the title "subject Set 3".
        int setNumber =currentPosition-total+total;
        // The position counts from the other end of the keys: position 3 of 10 gives "8", position
        // 1 gives "10" and position 10 gives "1".
        remaining =String.valueOf(total-currentPosition+1);
        setTitle(subject+" Set "+setNumber);

        if (!isNetworkAvailable()){
            // loadQuestions is skipped on this path, so the non-cancellable dialog stays up until
            // onRestart finds a network after the user returns.
            startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS) );
        }else {
            loadQuestions();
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
            case R.id.decrease_textsize:
                // The test is >= 15, so the size can step down once from 15 to 14. At 14 the
                // request is refused with a toast.
                if (textSize>=15) {
                    textSize = textSize - 1;
                    // A new adapter and layout manager are set so that every row is rebound at the
                    // new size.
                    adapter = new TestQuestionAdapter(questions, TestPreparationPaperView.this, textSize);
                    LinearLayoutManager layoutManager =new LinearLayoutManager(getApplicationContext());
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                }else {
                    Toast.makeText(getApplicationContext(), "Mimimum Size", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.increase_textsize:
                // The test is <= 17, so the size can go 15, 16, 17, 18. At 18 the request is
                // refused with a toast.
                if (textSize<=17) {
                    textSize = textSize + 1;
                    adapter = new TestQuestionAdapter(questions, TestPreparationPaperView.this, textSize);
                    LinearLayoutManager layoutManager =new LinearLayoutManager(getApplicationContext());
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                }else {
                    Toast.makeText(getApplicationContext(), "Maximum Size", Toast.LENGTH_LONG).show();
                }
                break;

        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestart() {

        if (!isNetworkAvailable()){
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

        }else {
            loadQuestions();
        }
        super.onRestart();
    }

    public final void loadQuestions() {
        // subject and remaining must be set before this runs. For example, subject "Math" with
        // remaining "8" reads Quiz Mood/Math/8.
        request=FirebaseDatabase.getInstance().getReference().child("Quiz Mood").child(subject).child(remaining);
        request.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot queryDocumentSnapshots) {
                // A missing set node does not throw; it is reported through showErrorDialog, which
                // closes the screen.
                if (!queryDocumentSnapshots.exists()){
                    progressDialog.dismiss();
                    showErrorDialog();
                }else {
                    progressDialog.dismiss();
                    questions.clear();
                    for (DataSnapshot quizSet: queryDocumentSnapshots.getChildren()) {
                        String id = quizSet.getKey();
                        // Each child needs question, option1 to option4 and answer. For an absent
                        // field getValue() returns null, and toString on it throws.
                        String question=quizSet.child("question").getValue().toString();
                        String option1=quizSet.child("option1").getValue().toString();
                        String option2=quizSet.child("option2").getValue().toString();
                        String option3=quizSet.child("option3").getValue().toString();
                        String option4=quizSet.child("option4").getValue().toString();
                        String answer =quizSet.child("answer").getValue().toString();
                        // entries whose question text is just "question" are skipped
                        if(question.equals("question")==false) {
                            questions.add(new TestQuestion(id, question, option1, option2, option3, option4, answer, "subject"));
                        }
                    }
                    // The questions are reversed so they show in the opposite order to the
                    // snapshot's children.
                    Collections.reverse(questions);
                    adapter = new TestQuestionAdapter(questions, TestPreparationPaperView.this, textSize);
                    LinearLayoutManager layoutManager =new LinearLayoutManager(getApplicationContext());
                    recyclerView.setLayoutManager(layoutManager);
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

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =  (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        }
        return false;
    }

    /**
     * The dialog carries the app name and logo, and its only button finishes this activity alone.
     */
    public final void showErrorDialog(){
        AlertDialog.Builder builder2=new AlertDialog.Builder( TestPreparationPaperView.this);
        builder2.setTitle(R.string.app_name);
        builder2.setIcon(R.drawable.applogo);
        builder2.setMessage("Something Went Wrong Please try again later");
        builder2.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        builder2.show();
    }
}
