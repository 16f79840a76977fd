/*
 * Opens the paper-number selection screen for the subject at a fixed position, tagging the request
 * "Quiz Mood" under the extra key "catagory".
 */
package app.quiz.ui;

import android.content.Intent;
import android.view.View;

import pk.quanerio.asftestprepration.Activities.SelectPaperNumberActivty;

public class QuizMoodClickListener implements View.OnClickListener {
    public final QuizMoodAdapter adapter;
    /**
     * The position is fixed at bind time and indexes adapter.items on click.
     */
    public final int position;

    public QuizMoodClickListener(QuizMoodAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, SelectPaperNumberActivty.class);
        intent.putExtra("catagory", "Quiz Mood");
        intent.putExtra("subject",adapter.items.get(position).name);
        adapter.context.startActivity(intent);
    }
}
