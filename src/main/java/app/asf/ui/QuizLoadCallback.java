/*
 * Builds up to 15 quiz questions from a subject snapshot. Each child key becomes a name in
 * activity.names, and its child count goes into activity.ids at the same index. Fifteen random
 * picks of subject, cnum and mood each attach a listener to a path under "Quiz Mood". Each
 * listener passes its question to addTodaysQuestion, numbered by the shared counter.
 */
package app.asf.ui;

import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import shared.support.util.query.QueryFactory;

import java.util.Random;

import pk.quanerio.asftestprepration.Activities.LoginActivity;

public class QuizLoadCallback implements ValueEventListener{
    public final LoginActivity activity;

    public QuizLoadCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // When snapshot.exists() is false, only a toast is shown and the lists keep their old contents.
        if (!snapshot.exists()) {
            Toast.makeText(activity.getApplicationContext(), "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
        } else {
            activity.names.clear();
            activity.ids.clear();
            for (DataSnapshot data : snapshot.getChildren()) {
                String subjectName = data.getKey();
                int id = (int) data.getChildrenCount();
                activity.names.add(subjectName);
                activity.ids.add(id);
            }

            // counter is reset before any lookup replies, and only the inner listeners raise it,
            // so question numbers follow the order in which replies arrive, not the loop order.
            activity.counter = 0;

            for (int i = 1; i <=15 ; i++){
                // nd ranges from 0 to names.size()-1; if there are no children, nextInt(0) throws
                // IllegalArgumentException.
                int nd = new Random().nextInt(activity.names.size());
                activity.ids.get(nd);
                Random random = new Random();

                // subjects 0 and 2 are replaced by subject 10
                if(nd==0 || nd==2) { nd = 10; }

                // A zero draw is raised to 1, so mood lies in 1 to 99 for index 10 and in 1 to 29
                // otherwise.
                int mnum = random.nextInt(nd==10 ? 100 : 30);
                if(mnum==0) { mnum = 1; }

                String subjectName = activity.names.get(nd);

                // nm is drawn below the subject's child count, with zero raised to 1. For a count
                // of 20 it lies in 1 to 19, but indices 9 and 11 take the full count, 20.
                int nm = random.nextInt((int) activity.ids.get(nd));
                if(nm==0) { nm = 1;}

                if(nd==11 || nd==9) { nm = (int) activity.ids.get(nd); }

                String cnum = String.valueOf(nm);

                String mood = String.valueOf(mnum);

                // Each pass overwrites quizQueueRef, so the field ends up holding the last
                // reference. All 15 listeners stay attached and can fire again when their data
                // changes.
                activity.quizQueueRef = FirebaseDatabase.getInstance().getReference().child("Quiz Mood")
                        .child(subjectName).child(cnum).child(mood);

                activity.quizQueueRef.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        String question = QueryFactory.field(dataSnapshot, "question");
                        String option1 = QueryFactory.field(dataSnapshot, "option1");
                        String option2 = QueryFactory.field(dataSnapshot, "option2");
                        String option3 = QueryFactory.field(dataSnapshot, "option3");
                        String option4 = QueryFactory.field(dataSnapshot, "option4");
                        String correctAnswer = QueryFactory.field(dataSnapshot, "answer");

                        // A reply whose question text equals the literal "question" is skipped and
                        // does not raise the counter.
                        if (!question.equals("question")) {
                            activity.counter++;
                            activity.addTodaysQuestion(String.valueOf(activity.counter),question,option1,option2,option3,option4,correctAnswer,subjectName);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Toast.makeText(activity, "" + databaseError, Toast.LENGTH_SHORT).show();
                    }
                });

            }
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
