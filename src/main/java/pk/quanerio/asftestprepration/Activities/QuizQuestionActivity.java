/*
 * Runs one timed multiple-choice quiz in one of three modes, chosen by the "parent" extra: a quiz
 * set ("QuizMood"), a mock test with lives and a score ("MockTestActivity"), or the day's
 * questions. onCreate reads the extras, finds the views, builds the countdown and the click
 * listeners, and calls loadQuestions, whose Firebase listener fills questions, orders them and
 * calls showCurrentQuestion. Each answer, skip or time-out locks the shown question through
 * isAnswered, updates the counters and, after a short delay, either moves currentIndex forward or,
 * on the last question, cancels the timer and goes through finishQuizWithAd to the result dialog
 * for the mode. Mock tests also work out lives from wrong and skipped answers, and they keep
 * scores and unlock the next mock in MockTestDatabase.
 */
package pk.quanerio.asftestprepration.Activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;
import b.u.z;

import c.b.b.b.a.d_2;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.google.android.gms.ads.AdView;

import app.asf.ui.QuizTimerRunnable;
import app.asf.data.MockTestDatabase;
import app.asf.quiz.model.Question;

import pk.quanerio.asftestprepration.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Random;

public class QuizQuestionActivity extends AppCompatActivity {
    /**
     * The question on screen. Every answer, skip and time-out handler compares its option texts
     * with its answer text, so the right option is found by text and not by position.
     */
    public Question currentQuestion;
    /**
     * Filled and ordered by loadQuestions and indexed by currentIndex. Its size is used for the
     * "n/size" label, for the mock lives (size/5) and for the stored percentage.
     */
    public ArrayList<Question> questions;
    /**
     * Incremented by the option handlers only. In mock mode, showMockResultDialog adds
     * skippedCount into wrongCount before it shows the result.
     */
    public int correctCount =0;
    public int wrongCount =0;
    /**
     * One-based position of the shown question (currentIndex + 1). It is shown as "n/size" and
     * compared with 1 to hide Previous and Skip on the first question.
     */
    public int questionNumber =0;
    /**
     * Parsed from the "count" extra. Together with setNumber it gives quizSetName, and in mock
     * mode setNumber + 1 == questionCount marks the last mock. It is passed on unchanged when the
     * next mock is started.
     */
    public int questionCount;
    /**
     * Padding in pixels, applied again after every background change, because
     * setBackgroundResource can replace a view's padding with the drawable's own padding.
     */
    public int paddingTop = 15;
    public int paddingLeft = 15;
    public int paddingRight = 15;
    public int paddingBottom = 15;
    /**
     * Number of Previous presses. The non-mock result subtracts it from correctCount to get the
     * shown score.
     */
    public int previousCount= 0;
    /**
     * Incremented once per skip or time-out, inside the delayed step. In mock mode each one costs
     * a life, just as a wrong answer does.
     */
    public int skippedCount =0;
    /**
     * Index into questions of the shown question. It starts at 0, moves up by one per advance and
     * down by one per Previous press, and is never reset when the list is reloaded.
     */
    public int currentIndex;
    /**
     * Parsed from the "setNumber" extra. In mock mode it is the cursor row of this mock in
     * MockTestDatabase; its display name uses setNumber + 1 and the next mock uses setNumber + 2.
     */
    public int setNumber;
    /**
     * In mock mode, correctCount * 100, recomputed on each question; for example, 7 correct gives
     * 700.
     */
    public int scoreValue;
    public TextView questionView;
    public TextView option1View;
    public TextView option2View;
    public TextView option3View;
    public TextView option4View;
    /**
     * Non-cancelable "Loading.." dialog, shown in onCreate and dismissed when the load succeeds or
     * fails, or when onRestart finds no network.
     */
    public ProgressDialog progressDialog;
    public MockTestDatabase dbHelper;
    public Button questionNumberButton;
    public Button timerButton;
    public Button skipButton;
    public Button previousButton;
    public Button scoreButton;
    public Button livesButton;
    public TextView subjectView;
    public String parent;
    /**
     * Firebase location read by loadQuestions; which path is used depends on parent.
     */
    public DatabaseReference query;
    public ArrayList<String> tagList;
    /**
     * Countdown for the shown question, created once in onCreate and restarted by
     * showCurrentQuestion.
     */
    public CountDownTimer timer;
    /**
     * The number the next tick writes on timerButton before it counts down.
     */
    public int secondsLeft = 60;
    public String subject;
    public String timeTaken;
    public c.b.b.b.a.p.e_2 interstitialAd;
    /**
     * True from onCreate until a result dialog opens.
     */
    public boolean isActive;
    public int unusedCount =0;
    /**
     * Child key for a QuizMood set under "Quiz Mood"/subject, worked out in onCreate from the
     * count and set number.
     */
    public String quizSetName;
    /**
     * Once isFinished or isStopped is true, the next tick cancels the countdown instead of
     * updating it. Only showMockResultDialog sets them.
     */
    public boolean isFinished=false;
    public boolean isStopped=false;
    /**
     * Mock lives, worked out as questions.size()/5 minus wrong and skipped answers. The question
     * flow checks it only against 0.
     */
    public int livesLeft;
    // Set by the first answer, skip or time-out of the shown question; showCurrentQuestion clears it.
    public boolean isAnswered;



    /**
     * The views are looked up before loadQuestions is called, so they exist when its Firebase
     * callback fills them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before the findViewById calls below can find their views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_question);
        // Shows the up arrow; onOptionsItemSelected sends it to the same quit dialog as the back
        // key.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        z.a(this, getString(R.string.Admob_appID));
        AdView myAd = findViewById(R.id.adViewQuizQuestion);
        d_2 adRequest = new d_2.a_2().a();
        myAd.a(adRequest);
        interstitialAd = new c.b.b.b.a.p.e_2(this);
        interstitialAd.a.a(getString(R.string.interstitial_addUnit));
        c.b.b.b.a.p.c_2 request = new c.b.b.b.a.p.c_2.a_2().a();
        interstitialAd.a.a(request.a);

        final Handler handler = new Handler();
        // QuizTimerRunnable gets this activity and the handler.
        handler.post(new QuizTimerRunnable(this, handler));

        isActive = true;
        questionView = (TextView) findViewById(R.id.tvQuesion);
        option1View = (TextView) findViewById(R.id.tvOption1);
        option2View = (TextView) findViewById(R.id.tvOption2);
        option3View = (TextView) findViewById(R.id.tvOption3);
        option4View = (TextView) findViewById(R.id.tvOption4);
        questionNumberButton = (Button) findViewById(R.id.btnQuesionNumber);
        timerButton = (Button) findViewById(R.id.btnTimer);
        skipButton = (Button) findViewById(R.id.btnSkip);
        previousButton = (Button) findViewById(R.id.btnPrevious);
        subjectView = (TextView) findViewById(R.id.tvQuestionSubject);
        scoreButton = (Button) findViewById(R.id.btnScore);
        livesButton = (Button) findViewById(R.id.btnLifes);
        ConstraintLayout linearLayout = (ConstraintLayout) findViewById(R.id.Constraint_Layout_Buttons);

        //getting data via intent
        Intent intent = getIntent();
        // parent picks the mode everywhere later on. It is compared with equals on this value, so
        // a missing "parent" extra makes the first such check throw a NullPointerException.
        parent = intent.getStringExtra("parent");
        subject = intent.getStringExtra("subject");
        // Both fields still hold their default 0 here, so both labels start at "0".
        scoreButton.setText(new StringBuilder().append(scoreValue).toString());
        livesButton.setText(new StringBuilder().append(livesLeft).toString());

        dbHelper = new MockTestDatabase(this);
        questions = new ArrayList<>();
        tagList = new ArrayList<>();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading..");
        progressDialog.setCancelable(false);
        progressDialog.show();

        String setNumberFirst = intent.getStringExtra("setNumber");
        // Integer.parseInt throws NumberFormatException when the "setNumber" extra is missing or
        // not a number.
        setNumber = Integer.parseInt(setNumberFirst);

        String count;
        int currentQuiz;
        int originalCount;
            count = intent.getStringExtra("count");
            questionCount = Integer.parseInt(count);
            currentQuiz = Integer.parseInt(setNumberFirst);
            originalCount = Integer.parseInt(count);
            // Counts the set key down from the total. For example, count "10" and setNumber "3"
            // give quizSetName "8"; setNumber "1" gives "10".
            quizSetName =((String) String.valueOf(originalCount - currentQuiz + 1));

        //Set title of activity
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        String todaysDate = new SimpleDateFormat("dd-MMMM-yyyy").format(date);
        // QuizMood shows "<subject> Set <setNumber>", a mock shows just its subject, and any other
        // parent shows "TODAY'S TEST | " with today's date, for example "05-March-2024".
        setTitle(parent.equals("QuizMood") ? (subject + " Set " + currentQuiz ): (parent.equals("MockTestActivity") ? subject : "TODAY'S TEST | "+ todaysDate));

        // The timer and all click listeners are set up whether or not a network is available at
        // this point. Offline, Wi‑Fi settings are opened, and onRestart loads the questions when
        // the user returns.
        if (isNetworkAvailable() == false) {
            Intent settingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(settingsIntent);
        } else {
            // The Firebase listener set up here answers on the main thread after onCreate has
            // returned, so the timer assigned below exists by the time showCurrentQuestion starts
            // it.
            loadQuestions();
        }


            // The countdown runs 62 s with 1 s ticks. Each tick shows secondsLeft and then
            // decrements it, so the label starts at 60. showCurrentQuestion resets secondsLeft and
            // starts this same timer for every question.
            timer = new CountDownTimer(62000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // After the mock result has set isFinished or isStopped, a tick that is still
                    // running stops its own countdown here.
                    if (!isFinished && !isStopped) {
                        timerButton.setText(String.valueOf(secondsLeft));
                        secondsLeft--;
                    } else {
                        cancel();
                    }
                }

                @Override
                public void onFinish() {
                    // Time ran out: the correct option is highlighted, and after 2 s the question
                    // counts as skipped. The quiz then moves on, or finishes if this was the last
                    // question. A question already answered is left to its own step.
                    if (isAnswered) return;
                    isAnswered = true;
                    // The four checks are separate ifs, so every option whose text equals the
                    // answer is highlighted.
                    if (currentQuestion.option1.equals(currentQuestion.answer)) {
                        option1View.setBackgroundResource(R.drawable.fillprimarycolor_tv);
                        option1View.setTextColor(Color.WHITE);
                        option1View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        option1View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickcorrect40, 0, 0, 0);

                    }
                    if (currentQuestion.option2.equals(currentQuestion.answer)) {
                        option2View.setBackgroundResource(R.drawable.fillprimarycolor_tv);
                        option2View.setTextColor(Color.WHITE);
                        option2View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        option2View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickcorrect40, 0, 0, 0);

                    }
                    if (currentQuestion.option3.equals(currentQuestion.answer)) {
                        option3View.setBackgroundResource(R.drawable.fillprimarycolor_tv);
                        option3View.setTextColor(Color.WHITE);
                        option3View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        option3View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickcorrect40, 0, 0, 0);

                    }
                    if (currentQuestion.option4.equals(currentQuestion.answer)) {
                        option4View.setBackgroundResource(R.drawable.fillprimarycolor_tv);
                        option4View.setTextColor(Color.WHITE);
                        option4View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        option4View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickcorrect40, 0, 0, 0);

                    }
                    // The 2 s delay leaves the right answer on screen before the next question
                    // replaces it.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // There is a next question only while currentIndex < size - 1. For
                            // example, with 20 questions, index 18 moves on to 19 and index 19
                            // finishes the quiz.
                            if (currentIndex < questions.size() - 1) {
                                // The skip is counted in the delayed step, so it is already in
                                // skippedCount when showCurrentQuestion works out the mock lives.
                                skippedCount++;
                                currentIndex++;
                                currentQuestion = questions.get(currentIndex);
                                showCurrentQuestion();
                            } else {
                                skippedCount++;
                                // Cancelling first stops a countdown that is still running from
                                // firing again over the result dialog.
                                timer.cancel();
                                finishQuizWithAd();
                            }
                        }
                    }, 2000
                    );
                }
            };

            // Skip behaves like a time-out: it locks the question, highlights the correct option
            // and, after 2 s, counts a skip and moves on or finishes. In mock mode the button is
            // invisible, and it is also hidden on the first question in the other modes.
            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once the question has been answered, skipped or timed out, a further tap is
                    // ignored until showCurrentQuestion clears the flag.
                    if (isAnswered) return;
                    isAnswered = true;
                    if (currentQuestion.option1.equals(currentQuestion.answer)) {
                        option1View.setBackgroundResource(R.drawable.fillprimarycolor_tv);
                        option1View.setTextColor(Color.WHITE);
                        option1View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        option1View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickcorrect40, 0, 0, 0);

                    }
                    if (currentQuestion.option2.equals(currentQuestion.answer)) {
                        option2View.setBackgroundResource(R.drawable.fillprimarycolor_tv);
                        option2View.setTextColor(Color.WHITE);
                        option2View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        option2View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickcorrect40, 0, 0, 0);

                    }
                    if (currentQuestion.option3.equals(currentQuestion.answer)) {
                        option3View.setBackgroundResource(R.drawable.fillprimarycolor_tv);
                        option3View.setTextColor(Color.WHITE);
                        option3View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        option3View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickcorrect40, 0, 0, 0);

                    }
                    if (currentQuestion.option4.equals(currentQuestion.answer)) {
                        option4View.setBackgroundResource(R.drawable.fillprimarycolor_tv);
                        option4View.setTextColor(Color.WHITE);
                        option4View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        option4View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickcorrect40, 0, 0, 0);

                    }
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (currentIndex < questions.size() - 1) {
                                skippedCount++;
                                currentIndex++;
                                currentQuestion = questions.get(currentIndex);
                                showCurrentQuestion();
                            } else {
                                skippedCount++;
                                // The result dialog is not shown if the activity is already
                                // finishing. A BadTokenException, which Android throws when a
                                // dialog is attached to a window that is gone, is logged instead
                                // of crashing.
                                if (!QuizQuestionActivity.this.isFinishing()) {
                                    try {
                                        timer.cancel();
                                        finishQuizWithAd();
                                    } catch (WindowManager.BadTokenException e) {
                                        Log.e("WindowManagerBad ", e.toString());
                                    }
                                }
                            }

                        }
                    }, 2000);
                }
            });

            // Steps back one question. It does not check isAnswered, and showCurrentQuestion
            // clears the flag, so the earlier question can be answered again and counted again.
            // The button is hidden on the first question, where currentIndex - 1 would be -1, and
            // it is always invisible in mock mode.
            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each press adds to previousCount, which the non-mock result subtracts from
                    // correctCount.
                    previousCount++;
                    currentIndex--;
                    currentQuestion = questions.get(currentIndex);
                    showCurrentQuestion();
                }
            });

            // The four option handlers share one pattern. The first tap locks the question. A
            // right pick gets the primary fill and a tick and adds one to correctCount. A wrong
            // pick gets the accent fill and the wrong icon, adds one to wrongCount, and highlights
            // every other option that matches the answer. After a delay the quiz shows the next
            // question or, on the last one, cancels the timer and finishes.
            option1View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAnswered) return;
                    isAnswered = true;
                    // The picked option is right when its text equals the answer text, so the
                    // check does not depend on where loadQuestions placed the option.
                    if (currentQuestion.option1.equals(currentQuestion.answer)) {
                        option1View.setBackgroundResource(R.drawable.fillprimarycolor_tv);
                        option1View.setTextColor(Color.WHITE);
                        option1View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        option1View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickcorrect40, 0, 0, 0);
                        correctCount++;
                        Handler handler = new Handler();
                        // For this option both outcomes wait 2000 ms before moving on.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (currentIndex < questions.size() - 1) {
                                    currentIndex++;
                                    currentQuestion = questions.get(currentIndex);
                                    showCurrentQuestion();
                                } else {
                                    timer.cancel();
                                    finishQuizWithAd();
                                }
                            }
                        }, 2000);

                    } else {
                        // wrongCount goes up right away, so the next showCurrentQuestion in mock
                        // mode already counts this answer against the lives.
                        wrongCount++;
                        option1View.setBackgroundResource(R.drawable.fillaccentcolor_tv);
                        option1View.setTextColor(Color.WHITE);
                        option1View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickwrong40, 0, 0, 0);
                        option1View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        // Only the other three options are checked, since option 1 is already
                        // known to be wrong.
                        if (currentQuestion.option2.equals(currentQuestion.answer)) {
                            option2View.setBackgroundResource(R.drawable.fillprimarycolor_tv);
                            option2View.setTextColor(Color.WHITE);
                            option2View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickcorrect40, 0, 0, 0);
                            option2View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        }
                        if (currentQuestion.option3.equals(currentQuestion.answer)) {
                            option3View.setBackgroundResource(R.drawable.fillprimarycolor_tv);
                            option3View.setTextColor(Color.WHITE);
                            option3View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickcorrect40, 0, 0, 0);
                            option3View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        }
                        if (currentQuestion.option4.equals(currentQuestion.answer)) {
                            option4View.setBackgroundResource(R.drawable.fillprimarycolor_tv);
                            option4View.setTextColor(Color.WHITE);
                            option4View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickcorrect40, 0, 0, 0);
                            option4View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        }
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (currentIndex < questions.size() - 1) {
                                    currentIndex++;
                                    currentQuestion = questions.get(currentIndex);
                                    showCurrentQuestion();
                                } else {
                                    timer.cancel();
                                    finishQuizWithAd();
                                }
                            }
                        }, 2000);
                    }
                }
            });

            // Same flow as option 1, with option 2 as the pick.
            option2View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAnswered) return;
                    isAnswered = true;
                    if (currentQuestion.option2.equals(currentQuestion.answer)) {
                        option2View.setBackgroundResource(R.drawable.fillprimarycolor_tv);
                        option2View.setTextColor(Color.WHITE);
                        option2View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        option2View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickcorrect40, 0, 0, 0);
                        correctCount++;
                        Handler handler = new Handler();
                        // A right pick on this option waits only 1000 ms, while a wrong pick waits
                        // 2000 ms.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (currentIndex < questions.size() - 1) {
                                    currentIndex++;
                                    currentQuestion = questions.get(currentIndex);
                                    showCurrentQuestion();
                                } else {
                                    timer.cancel();
                                    finishQuizWithAd();
                                }
                            }
                        }, 1000);

                    } else {
                        wrongCount++;
                        option2View.setBackgroundResource(R.drawable.fillaccentcolor_tv);
                        option2View.setTextColor(Color.WHITE);
                        option2View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        option2View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickwrong40, 0, 0, 0);
                        // The checks cover options 1, 3 and 4, the ones not picked.
                        if (currentQuestion.option1.equals(currentQuestion.answer)) {
                            option1View.setBackgroundResource(R.drawable.fillprimarycolor_tv);
                            option1View.setTextColor(Color.WHITE);
                            option1View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickcorrect40, 0, 0, 0);
                            option1View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        }
                        if (currentQuestion.option3.equals(currentQuestion.answer)) {
                            option3View.setBackgroundResource(R.drawable.fillprimarycolor_tv);
                            option3View.setTextColor(Color.WHITE);
                            option3View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickcorrect40, 0, 0, 0);
                            option3View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        }
                        if (currentQuestion.option4.equals(currentQuestion.answer)) {
                            option4View.setBackgroundResource(R.drawable.fillprimarycolor_tv);
                            option4View.setTextColor(Color.WHITE);
                            option4View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickcorrect40, 0, 0, 0);
                            option4View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        }
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (currentIndex < questions.size() - 1) {
                                    currentIndex++;
                                    currentQuestion = questions.get(currentIndex);
                                    showCurrentQuestion();
                                } else {
                                    timer.cancel();
                                    finishQuizWithAd();
                                }
                            }
                        }, 2000);
                    }
                }
            });

            // Same flow as option 1, with option 3 as the pick: 1000 ms delay when right, 2000 ms
            // when wrong.
            option3View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAnswered) return;
                    isAnswered = true;
                    if (currentQuestion.option3.equals(currentQuestion.answer)) {
                        option3View.setBackgroundResource(R.drawable.fillprimarycolor_tv);
                        option3View.setTextColor(Color.WHITE);
                        option3View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        option3View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickcorrect40, 0, 0, 0);
                        correctCount++;
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (currentIndex < questions.size() - 1) {
                                    currentIndex++;
                                    currentQuestion = questions.get(currentIndex);
                                    showCurrentQuestion();
                                } else {
                                    timer.cancel();
                                    finishQuizWithAd();
                                }
                            }
                        }, 1000);

                    } else {
                        wrongCount++;
                        option3View.setBackgroundResource(R.drawable.fillaccentcolor_tv);
                        option3View.setTextColor(Color.WHITE);
                        option3View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickwrong40, 0, 0, 0);
                        option3View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

                        // The checks cover options 1, 2 and 4, the ones not picked.
                        if (currentQuestion.option1.equals(currentQuestion.answer)) {
                            option1View.setBackgroundResource(R.drawable.fillprimarycolor_tv);
                            option1View.setTextColor(Color.WHITE);
                            option1View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickcorrect40, 0, 0, 0);
                            option1View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        }
                        if (currentQuestion.option2.equals(currentQuestion.answer)) {
                            option2View.setBackgroundResource(R.drawable.fillprimarycolor_tv);
                            option2View.setTextColor(Color.WHITE);
                            option2View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickcorrect40, 0, 0, 0);
                            option2View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        }

                        if (currentQuestion.option4.equals(currentQuestion.answer)) {
                            option4View.setBackgroundResource(R.drawable.fillprimarycolor_tv);
                            option4View.setTextColor(Color.WHITE);
                            option4View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickcorrect40, 0, 0, 0);
                            option4View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        }
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (currentIndex < questions.size() - 1) {
                                    currentIndex++;
                                    currentQuestion = questions.get(currentIndex);
                                    showCurrentQuestion();
                                } else {
                                    timer.cancel();
                                    finishQuizWithAd();
                                }
                            }
                        }, 2000);
                    }
                }
            }
            );

            // Same flow as option 1, with option 4 as the pick: 1000 ms delay when right, 2000 ms
            // when wrong.
            option4View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAnswered) return;
                    isAnswered = true;
                    if (currentQuestion.option4.equals(currentQuestion.answer)) {
                        option4View.setBackgroundResource(R.drawable.fillprimarycolor_tv);
                        option4View.setTextColor(Color.WHITE);
                        option4View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        option4View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickcorrect40, 0, 0, 0);
                        correctCount++;
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (currentIndex < questions.size() - 1) {
                                    currentIndex++;
                                    currentQuestion = questions.get(currentIndex);
                                    showCurrentQuestion();
                                } else {
                                    timer.cancel();
                                    finishQuizWithAd();
                                }
                            }
                        }, 1000);

                    } else {
                        wrongCount++;
                        option4View.setBackgroundResource(R.drawable.fillaccentcolor_tv);
                        option4View.setTextColor(Color.WHITE);
                        option4View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        option4View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickwrong40, 0, 0, 0);
                        // The checks cover options 1, 2 and 3, the ones not picked.
                        if (currentQuestion.option1.equals(currentQuestion.answer)) {
                            option1View.setBackgroundResource(R.drawable.fillprimarycolor_tv);
                            option1View.setTextColor(Color.WHITE);
                            option1View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickcorrect40, 0, 0, 0);
                            option1View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        }
                        if (currentQuestion.option2.equals(currentQuestion.answer)) {
                            option2View.setBackgroundResource(R.drawable.fillprimarycolor_tv);
                            option2View.setTextColor(Color.WHITE);
                            option2View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickcorrect40, 0, 0, 0);
                            option2View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        }
                        if (currentQuestion.option3.equals(currentQuestion.answer)) {
                            option3View.setBackgroundResource(R.drawable.fillprimarycolor_tv);
                            option3View.setTextColor(Color.WHITE);
                            option3View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickcorrect40, 0, 0, 0);
                            option3View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        }
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (currentIndex < questions.size() - 1) {
                                    currentIndex++;
                                    currentQuestion = questions.get(currentIndex);
                                    showCurrentQuestion();
                                } else {
                                    timer.cancel();
                                    finishQuizWithAd();
                                }
                            }
                        }, 2000);
                    }
                }
            });

    }
    /**
     * Shared end step for the last question and for the "yes" button of the quit dialog. After the
     * interstitial call it shows the result dialog that fits parent.
     */
    private void finishQuizWithAd() {
        if(interstitialAd.a()||interstitialAd.b()) {
            interstitialAd.a.d();
        }
        showResultDialog();
    }

    /**
     * Mock result. It stops the quiz flags, works out the wrong count and lives, saves the score
     * through updateMockScore, and may unlock the next mock row. It then shows a dialog whose
     * Retry button either restarts this mock or opens the next one.
     */
    public final void showMockResultDialog() {
        // Setting isFinished and isStopped makes the next timer tick cancel the countdown.
        isActive=false;
        isFinished = true;
        isStopped=true;
        AlertDialog.Builder builder = new AlertDialog.Builder(QuizQuestionActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.mock_test_result_layout, null);
        TextView tvCorrect = (TextView) dialogView.findViewById(R.id.tvGameCorrect);
        TextView tvWrong = (TextView) dialogView.findViewById(R.id.tvGameWrong);
        TextView tvScore = (TextView) dialogView.findViewById(R.id.tvGameScore);
        TextView tvMessage = (TextView) dialogView.findViewById(R.id.tvGameMessage);
        Button btnOK = (Button) dialogView.findViewById(R.id.btnGameOK);
        Button btnRetry = (Button) dialogView.findViewById(R.id.btnGameRetry);
        // Not cancelable, so the dialog can only be left through OK or Retry.
        builder.setCancelable(false);
        builder.setView(dialogView);

        // This adds the skips into wrongCount itself, so the lives formula below subtracts each
        // skip once. For example, 20 questions with 1 wrong and 1 skipped gives wrongCount 2 and
        // 20/5 - 2 = 2 lives left. Calling this method a second time adds the skips again.
        wrongCount +=skippedCount;
        tvCorrect.setText(new StringBuilder().append(correctCount).toString());
        tvWrong.setText(new StringBuilder().append(wrongCount).toString());

        // wrongCount already includes the skips, so attempted is right + wrong + skipped. For
        // example, 20 questions with 15 right, 3 wrong and 2 skipped gives 20.
        int attempted = correctCount + wrongCount;
        // Integer division: for example, 23 questions give 4 lives before any are lost.
        livesLeft = questions.size()/5 - wrongCount;
        livesButton.setText(new StringBuilder().append(livesLeft).toString());

        String message="";
        // Branches in order: no lives left means lost; every question attempted in the last mock
        // (setNumber + 1 == questionCount) means all mocks are done; every question attempted in
        // another mock means the next one is unlocked; anything else means the mock was left
        // early.
        if(livesLeft == 0){
            updateMockScore();
            message = "You Have Lost \uD83D\uDE14 \n \nBetter Luck Next Time\uD83D\uDC4D";
        }else if(setNumber+1 == questionCount && attempted == questions.size()){
            btnRetry.setVisibility(View.GONE);
            updateMockScore();
            message = "Congrats! You have Completed All Mock Tests \uD83D\uDE4C";
        } else if (attempted == questions.size()) {
            btnRetry.setText("Next mock");
            updateMockScore();
            if(setNumber+1 == questionCount)
                Toast.makeText(this, "You have completed all Mock Tests", Toast.LENGTH_SHORT).show();
            else {
                // Name of the next mock. For example, setNumber 3 gives "Mock Test 05".
                String mockNo = setNumber<10? "Mock Test 0" + (setNumber+2) : "Mock Test " + (setNumber+2);
                Cursor cursor = dbHelper.getAllTests();
                // Row setNumber + 1 of the test table belongs to the next mock, and column 4 holds
                // its lock status text.
                cursor.moveToPosition(setNumber+1);
                String status = cursor.getString(4);
                cursor.close();
                if (status.equals("unlocked"))
                    Toast.makeText(this, "Mock Test already Unlocked", Toast.LENGTH_LONG).show();
                else {
                    // Writes the next mock's row with score "0", percentage "0" and status
                    // "unlocked".
                    dbHelper.updateTest(String.valueOf(setNumber + 1), mockNo, "0", "0", "unlocked");
                    Toast.makeText(this, "Level Unlocked", Toast.LENGTH_LONG).show();
                }
            }
            message = "Congrats! Level Completed\uD83D\uDC4F\n \nNext Mock Test Unlocked\n\nClick to goto next Mock";
        } else {
            message = "You Have Left Mock Test \n \n Better Luck Next Time";
        }
        tvMessage.setText(message);
        // The score is 100 per right answer; for example, 12 right gives "1200". With no right
        // answers it shows "00".
        tvScore.setText(correctCount > 0 ? correctCount*100 + "" : "00");
        final AlertDialog dialog = builder.create();
        // The next mock's subject name, worked out the same way as mockNo above.
        final String subjectName = setNumber<10 ? "Mock Test 0" + (setNumber+2) : "Mock Test " + (setNumber+2);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no lives left, or a mock left before its end, retry relaunches this activity
                // with the same intent, and so the same set and extras.
                if(livesLeft==0 || attempted != questions.size()){
                    dialog.dismiss();
                    // finish() is called before startActivity, so the restarted copy replaces this
                    // one instead of stacking on top of it.
                    finish();
                    startActivity(getIntent());

                }else {
                    dialog.dismiss();
                    Intent intent = new Intent(QuizQuestionActivity.this, QuizQuestionActivity.class);
                    // Extras are passed as strings because onCreate reads them with getStringExtra
                    // and Integer.parseInt. count is sent on as this quiz was started with it.
                    intent.putExtra("setNumber", (setNumber + 1) + "");
                    intent.putExtra("subject", subjectName);
                    intent.putExtra("count", String.valueOf(questionCount));
                    intent.putExtra("parent", "MockTestActivity");
                    startActivity(intent);
                    // finish() comes after startActivity here, so the back stack ends with only
                    // the new mock.
                    finish();
                }

            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Shows currentQuestion. It clears the answer lock, restarts the 60 s countdown, resets all
     * five views to their neutral look, and sets the buttons for the mode. In mock mode it also
     * updates the score and lives, and ends the mock when the lives reach 0.
     */
    public void showCurrentQuestion() {
        secondsLeft = 60;
        isAnswered = false;
        // Cancelling before start leaves a single countdown, one that begins again from the full
        // 62 s.
        timer.cancel();
        timer.start();
        questionView.setText(currentQuestion.question);
        option1View.setText(currentQuestion.option1);
        option2View.setText(currentQuestion.option2);
        option3View.setText(currentQuestion.option3);
        option4View.setText(currentQuestion.option4);

        questionView.setBackgroundResource(R.drawable.roundcorner_tv);
        questionView.setTextColor(Color.BLACK);
        questionView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // Each option loses the fill and icon that the last answer may have left on it, and goes
        // back to the neutral colour.
        option1View.setBackgroundResource(R.drawable.roundcorner_tv);
        option1View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        option1View.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        option1View.setTextColor(Color.rgb(28, 87, 96));

        option2View.setBackgroundResource(R.drawable.roundcorner_tv);
        option2View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        option2View.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        option2View.setTextColor(Color.rgb(28, 87, 96));

        option3View.setBackgroundResource(R.drawable.roundcorner_tv);
        option3View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        option3View.setTextColor(Color.rgb(28, 87, 96));
        option3View.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        option4View.setBackgroundResource(R.drawable.roundcorner_tv);
        option4View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        option4View.setTextColor(Color.rgb(28, 87, 96));
        option4View.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Worked out from currentIndex, so a Previous press also moves the label back.
        questionNumber = currentIndex+1;

        // In mock mode the Score and Lives buttons are shown and Skip and Previous are hidden, so
        // each question ends only by an answer or a time-out.
        if(parent.equals("MockTestActivity")) {
            scoreButton.setVisibility(View.VISIBLE);
            livesButton.setVisibility(View.VISIBLE);
            skipButton.setVisibility(View.INVISIBLE);
            previousButton.setVisibility(View.INVISIBLE);
            subjectView.setText(questions.get(currentIndex).subject);
            scoreValue = correctCount*100;
            scoreButton.setText(new StringBuilder().append(scoreValue).toString());
            // The same count as in showMockResultDialog. Reaching zero ends the mock immediately.
            livesLeft = questions.size()/5 - (wrongCount+skippedCount);
            livesButton.setText(new StringBuilder().append(livesLeft).toString());
            if(livesLeft == 0) {
                // the ad is shown whether or not it has finished loading
                if (!interstitialAd.a()) {
                    interstitialAd.b();
                }
                interstitialAd.a.d();
                showMockResultDialog();
            }
        }else if (parent.equals("todaysquestions")) {
            subjectView.setText(questions.get(currentIndex).subject);
            if (questionNumber == 1) {
                previousButton.setVisibility(View.INVISIBLE);
                skipButton.setVisibility(View.INVISIBLE);
                livesButton.setVisibility(View.GONE);
                scoreButton.setVisibility(View.GONE);
            } else {
                livesButton.setVisibility(View.GONE);
                scoreButton.setVisibility(View.GONE);
                previousButton.setVisibility(View.VISIBLE);
                skipButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (questionNumber == 1) {
                previousButton.setVisibility(View.INVISIBLE);
                skipButton.setVisibility(View.INVISIBLE);
                livesButton.setVisibility(View.GONE);
                scoreButton.setVisibility(View.GONE);
            } else {
                previousButton.setVisibility(View.VISIBLE);
                skipButton.setVisibility(View.VISIBLE);
            }
            subjectView.setVisibility(View.GONE);
        }
        // For example, the third of 20 questions shows "3/20".
        questionNumberButton.setText(new StringBuilder().append(questionNumber).append("/").append(questions.size()).toString());
    }



    /**
     * Opening notice for the mock and daily modes. A mock shows its subject and its lives as
     * len/5; for example, 20 questions give "You have '4' lifes to solve '20' Questions". Any
     * other parent gets a title with today's date and the question count. It is cancelable, and OK
     * only closes it.
     */
    public final void showStartingInfo(ArrayList<Question> questions) {
        AlertDialog.Builder builder = new AlertDialog.Builder(QuizQuestionActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.today_questions_starting_info_layout, null);
        TextView tvMessage = (TextView) dialogView.findViewById(R.id.tvGameStartingMessage);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvStartinfAlertTitle);
        Button btnOK = (Button) dialogView.findViewById(R.id.btnGameOK);
        builder.setCancelable(true);
        builder.setView(dialogView);

        // The parameter hides the field of the same name; loadQuestions passes the same list in
        // any case.
        int len = questions.size();
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        String todaysDate = new SimpleDateFormat("dd-MMMM-yyyy").format(date);
        String msgTitle;
        String message;
        if(parent.equals("MockTestActivity")) {
            msgTitle = subject;
            message = "You have '" + len/5 + "' lifes to solve '" + len + "' Questions\nAfter that your quiz is over!";
        }else {
            msgTitle = "Today's Test | " + todaysDate;
                    message = "You have " + len + "' Questions" + "\n\n" +
                            "These questions were updated on daily bases!\n";
        }

        tvTitle.setText(msgTitle);
        tvMessage.setText(message);
        final AlertDialog dialog = builder.create();
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Asks before quitting. "yes" goes through finishQuizWithAd to the result dialog for the mode,
     * and "Review This App" opens the store page.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(QuizQuestionActivity.this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.drawable.applogo);
        builder.setMessage("Do You Want To Quit Quiz?"+"\n\n"
        +"Kindly Review This app if you like it \uD83D\uDE42");
        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finishQuizWithAd();
            }
        });
        builder.setNeutralButton("Review This App", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openRatingPage();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // The countdown is cancelled before the dialog appears. The No button only closes the
        // dialog.
        timer.cancel();
        builder.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow, enabled in onCreate, opens the same quit dialog as the back
        // key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs when returning to this activity, for example from Wi‑Fi settings. Offline, it offers
     * only a dialog that finishes the activity; online, it loads the questions if none are loaded
     * yet, so a quiz in progress keeps its questions and order.
     */
    @Override
    public void onRestart() {
        if (isNetworkAvailable() == false) {
            // The Loading dialog from onCreate is still up when the user comes back offline, so it
            // is closed before the message is shown.
            progressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(QuizQuestionActivity.this);
            builder.setMessage("No Internet try, again later");
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();

                }
            });
            builder.show();
        } else if (questions.isEmpty()) {
            loadQuestions();

        }
        super.onRestart();
    }

    /**
     * A mock goes to showMockResultDialog. The other modes show right, wrong, skipped and Previous
     * counts, the time field and a score, and finish the activity on OK.
     */
    public void showResultDialog() {
        if(parent.equals("MockTestActivity")){
            showMockResultDialog();
        }else {
            isActive=false;
            AlertDialog.Builder builder = new AlertDialog.Builder(QuizQuestionActivity.this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.quiz_result_layout, null);
            TextView tvCorrect = (TextView) dialogView.findViewById(R.id.tvCorrect);
            TextView tvSkipped = (TextView) dialogView.findViewById(R.id.tvSkipped);
            TextView tvWrong = (TextView) dialogView.findViewById(R.id.tvWrong);
            TextView tvPrevious = (TextView) dialogView.findViewById(R.id.tvPrevious);
            TextView tvTotalTimeTaken = (TextView) dialogView.findViewById(R.id.tvTotalTimeTaken);
            TextView tvScore = (TextView) dialogView.findViewById(R.id.tvScore);

            Button btnOK = (Button) dialogView.findViewById(R.id.btnOK);
            builder.setCancelable(true);
            builder.setView(dialogView);


            // timeTaken is set outside the methods shown here; if it was never set, the label gets
            // null.
            tvTotalTimeTaken.setText(timeTaken);
            tvCorrect.setText("" + correctCount);
            // The score is right answers minus Previous presses, shown as "00" when that is zero
            // or less. For example, 8 right and 2 Previous presses give "6".
            tvScore.setText((correctCount - previousCount) > 0 ? (correctCount - previousCount) + "" : "00");
            tvSkipped.setText("" + skippedCount);
            tvPrevious.setText("" + previousCount);
            tvWrong.setText("" + wrongCount);
            final AlertDialog dialog = builder.create();
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
        }
    }

    /**
     * Picks the Firebase path by mode and reads every child as a question. It shuffles the list
     * for the mock and daily modes and reverses it otherwise, then shows the question at
     * currentIndex. Because addValueEventListener keeps listening, any later change at that path
     * runs this body again: it clears and rebuilds the list and shows currentQuestion again at the
     * same index.
     */
    public final void loadQuestions() {
        if (parent.equals("QuizMood")) {
            // For example, subject "Physics" with quizSetName "8" reads "Quiz Mood"/"Physics"/"8".
            query = FirebaseDatabase.getInstance().getReference().child("Quiz Mood").child(subject).child(quizSetName);

        } else if(parent.equals("MockTestActivity")){
                    query = FirebaseDatabase.getInstance().getReference().child("Mock Tests").child(subject);
        }else {
            query = FirebaseDatabase.getInstance().getReference().child("Todays Questions");
        }
        query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot task) {
                // A path with no data, a failed read, or a list that ends up empty all lead to
                // showErrorDialog, whose OK finishes the activity.
                if (!task.exists()) {
                    progressDialog.dismiss();
                    showErrorDialog();
                    Toast.makeText(getApplicationContext(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                } else {
                    progressDialog.dismiss();
                    // Clearing first keeps a second callback from appending a copy of the
                    // questions that are already loaded.
                    questions.clear();
                    tagList.clear();
                    if (interstitialAd.a() || interstitialAd.b()) {
                        interstitialAd.a.d();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }
                    // Each child is one question. It needs question, option1 to option4 and answer
                    // values, and subject too in the mock and daily modes. For a missing child
                    // getValue() returns null, and toString() on it throws.
                    for (DataSnapshot document : task.getChildren()) {
                        String id = document.getKey();
                        Random random = new Random();
                        // The value picks one of the orders in the switch. Case 0 swaps options 1
                        // and 3, case 1 keeps the stored order, and case 2 swaps options 1 and 2.
                        // Option 4 stays last in every case. The answer is kept as text, so
                        // reordering does not change which option is graded right.
                        int randomPickerValue = random.nextInt(3);
                        String question = null;
                        String option1 = null;
                        String option2 = null;
                        String option3 = null;
                        String option4 = null;
                        String answer = null;
                            switch (randomPickerValue) {
                                case 0:
                                    question = document.child("question").getValue().toString();
                                    option1 = document.child("option3").getValue().toString();
                                    option2 = document.child("option2").getValue().toString();
                                    option3 = document.child("option1").getValue().toString();
                                    option4 = document.child("option4").getValue().toString();
                                    answer = document.child("answer").getValue().toString();
                                    break;
                                case 1:
                                    question = document.child("question").getValue().toString();
                                    option1 = document.child("option1").getValue().toString();
                                    option2 = document.child("option2").getValue().toString();
                                    option3 = document.child("option3").getValue().toString();
                                    option4 = document.child("option4").getValue().toString();
                                    answer = document.child("answer").getValue().toString();
                                    break;
                                case 2:
                                    question = document.child("question").getValue().toString();
                                    option1 = document.child("option2").getValue().toString();
                                    option2 = document.child("option1").getValue().toString();
                                    option3 = document.child("option3").getValue().toString();
                                    option4 = document.child("option4").getValue().toString();
                                    answer = document.child("answer").getValue().toString();

                                    break;
                                case 3:
                                    question = document.child("question").getValue().toString();
                                    option1 = document.child("option3").getValue().toString();
                                    option2 = document.child("option2").getValue().toString();
                                    option3 = document.child("option1").getValue().toString();
                                    option4 = document.child("option4").getValue().toString();
                                    answer = document.child("answer").getValue().toString();
                                    break;
                            }
                        // Children whose question text is literally "question" are left out of the
                        // list.
                        if (!question.equals("question")) {
                            if(parent.equals("todaysquestions")||parent.equals("MockTestActivity")){
                                // This local subject hides the field. It is the per-question
                                // subject that showCurrentQuestion shows in these two modes.
                                String subject = document.child("subject").getValue().toString();
                                questions.add(new Question(id,question, option1, option2, option3, option4, answer,subject));
                            }else {
                                // The other mode stores the literal "subject", and
                                // showCurrentQuestion hides the subject view in that mode.
                                questions.add(new Question(id,question, option1, option2, option3, option4, answer,"subject"));
                            }
                        }
                    }
                    // No document passed the filter above: there is no question to show.
                    if (questions.isEmpty()) {
                        showErrorDialog();
                        return;
                    }
                    if (parent.equals("todaysquestions")||parent.equals("MockTestActivity")) {
                        // The mock and daily modes get a new random question order on every load.
                        Collections.shuffle(questions);
                        showStartingInfo(questions);
                    } else {
                        // Other sets are shown in the reverse of the order the children were read.
                        Collections.reverse(questions);
                    }
                    // On the first load currentIndex is still 0.
                    currentQuestion = questions.get(currentIndex);
                    questionNumber = currentIndex + 1;
                    showCurrentQuestion();
                    questionNumberButton.setText(new StringBuilder().append(questionNumber).append("/").append(questions.size()).toString());

                }
            }

            @Override
            public void onCancelled(DatabaseError e) {
                // A cancelled or denied read closes Loading and shows the same error dialog as an
                // empty path.
                progressDialog.dismiss();
                showErrorDialog();
            }
        });
    }

    /**
     * Connected only when an active network exists, is connected and is available. Being offline
     * also shows a "No Internet connection!" toast as a side effect, so each offline check in
     * onCreate and onRestart shows it.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        }
        return false;
    }
    public final void openAppStorePage() {
        // Tries the store app's market: link for this package first.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent appStoreIntent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a task of its own.
        appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(appStoreIntent);
        } catch (ActivityNotFoundException e) {
            Intent i  = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(i);
        }
    }
    /**
     * Load-failure dialog. OK finishes the activity and the neutral button opens the store page.
     * The countdown is cancelled before the dialog is shown.
     */
    public final void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(QuizQuestionActivity.this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.drawable.applogo);
        builder.setMessage("Something Went Wrong Please try again later");
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNeutralButton("Review This App", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               openRatingPage();
            }
        });
        timer.cancel();
        builder.show();
    }
    private void openRatingPage(){
        openAppStorePage();
    }
    public final void updateMockScore() {
        // This mock's own name; for example, setNumber 3 gives "Mock Test 04".
        String s = setNumber<10 ? "Mock Test 0" + (setNumber +1) : "Mock Test " + (setNumber +1);
        String mockNumber = String.valueOf(setNumber);
        String score = String.valueOf(correctCount*100);
        // Integer percentage; for example, 15 right of 20 gives 75 and 2 right of 3 gives 66.
        int presentage = correctCount * 100 / questions.size();
        Cursor cursor = dbHelper.getAllTests();
        // Row setNumber of the test table is this mock, and column 2 holds its stored score as
        // text, which is parsed here.
        cursor.moveToPosition(setNumber);
        int dbScore = Integer.parseInt(cursor.getString(2));
        cursor.close();
        // Equal or higher scores overwrite the row: a tie still writes the row and shows "Score
        // Updated", while a lower score leaves it as it was. The write also marks this mock as
        // "unlocked".
        if(Integer.parseInt(score)>=dbScore) {
            dbHelper.updateTest(mockNumber, s, score, String.valueOf(presentage), "unlocked");
            Toast.makeText(this, "Score Updated", Toast.LENGTH_LONG).show();
        }
    }
}
