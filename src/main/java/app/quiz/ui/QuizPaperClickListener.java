/*
 * Starts the question screen for one quiz paper, passing its set number and subject, the total
 * paper count as a string, and "QuizMood" as the parent tag.
 */
package app.quiz.ui;

import android.content.Intent;
import android.view.View;

import pk.quanerio.asftestprepration.Activities.QuizQuestionActivity;

public class QuizPaperClickListener implements View.OnClickListener {
    public final QuizPaperListAdapter adapter;
    public final int position;

    public QuizPaperClickListener(QuizPaperListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, QuizQuestionActivity.class);
        // This is the size of the whole list, not of this paper, e.g. "5" when five papers are
        // listed.
        String count = String.valueOf(adapter.items.size());
        intent.putExtra("parent", "QuizMood");
        intent.putExtra("setNumber", adapter.items.get(position).setNumber);
        intent.putExtra("subject", adapter.items.get(position).subject);
        intent.putExtra("count", count);
        adapter.context.startActivity(intent);
    }
}
