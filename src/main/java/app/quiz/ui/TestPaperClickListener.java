/*
 * Opens the paper view for one test paper, passing its set number, its subject and the total
 * number of papers in the list as a string.
 */
package app.quiz.ui;

import android.content.Intent;
import android.view.View;

import pk.quanerio.asftestprepration.Activities.TestPreparationPaperView;

public class TestPaperClickListener implements View.OnClickListener {
    public final PaperListAdapter adapter;
    public final int position;

    public TestPaperClickListener(PaperListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, TestPreparationPaperView.class);
        // This is the size of the whole list at click time, e.g. "12" for twelve papers, not this
        // paper's own count.
        String count = String.valueOf(adapter.items.size());
        intent.putExtra("setNumber", adapter.items.get(position).setNumber);
        intent.putExtra("subject", adapter.items.get(position).subject);
        intent.putExtra("count", count);
        adapter.context.startActivity(intent);
    }
}
