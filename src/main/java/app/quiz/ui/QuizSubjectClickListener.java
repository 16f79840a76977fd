/*
 * Opens the quiz set screen for the subject at the position captured when the card was bound,
 * passing only the subject name.
 */
package app.quiz.ui;

import android.content.Intent;
import android.view.View;

import pk.quanerio.asftestprepration.Activities.SingleSubjectQuizSetActivity;

public class QuizSubjectClickListener implements View.OnClickListener {
    public final QuizSubjectAdapter adapter;
    /**
     * The position indexes adapter.items when tapped, so the item must still be at this position.
     */
    public final int position;

    public QuizSubjectClickListener(QuizSubjectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, SingleSubjectQuizSetActivity.class);
        intent.putExtra("subject", adapter.items.get(position).name);
        adapter.context.startActivity(intent);
    }
}
