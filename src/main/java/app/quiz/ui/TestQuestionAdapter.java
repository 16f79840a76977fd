/*
 * Shows a read-only list of questions with their answers, numbering each from 1 and sizing every
 * text view to the size given at construction. The answer line expands combined answers into the
 * option texts they refer to.
 */
package app.quiz.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import util.text.QueryFactory;
import app.quiz.model.TestQuestion;
import pk.quanerio.asftestprepration.R;

public class TestQuestionAdapter extends RecyclerView.Adapter {
    public ArrayList<TestQuestion> items = new ArrayList<>();
    public Context context;
    public TestQuestionAdapter.TestQuestionViewHolder holder;
    /**
     * TextView.setTextSize(float) reads this value as scaled pixels. It is read on each bind, so a
     * change takes effect as rows rebind.
     */
    public int textSize;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TestQuestionViewHolder vh = (TestQuestionViewHolder) holder;
        final TestQuestion n = items.get(position);
        // The position is zero-based, so the first row shows "1".
        vh.numberView.setText(Integer.toString(position+1));
        vh.numberView.setTextSize(textSize);
        vh.questionView.setText(n.getQuestion());
        vh.questionView.setTextSize(textSize);

        // "Both" and "Both of the above" match in any case and show options A and B, as in "Ans:
        // x,y". "All of the above" must match exactly and shows A, B and C. Any other answer is
        // shown as stored, and a null answer throws here.
        if(n.answer.equalsIgnoreCase("Both") || n.answer.equalsIgnoreCase("Both of the above"))
            vh.answerView.setText(QueryFactory.begin("Ans: ").append(n.optionA).append(",").append(n.optionB).toString());
        else if(n.answer.equals("All of the above"))
            vh.answerView.setText(QueryFactory.begin("Ans: ").append(n.optionA).append(",").append(n.optionB).append(",").append(n.optionC).toString());
        else
            vh.answerView.setText(QueryFactory.begin("Ans: ").append(n.answer).toString());
        vh.answerView.setTextSize(textSize);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.testprep_single_item, parent, false);
        holder = new TestQuestionAdapter.TestQuestionViewHolder(view, context);
        return holder;
    }

    public TestQuestionAdapter(ArrayList<TestQuestion> items, Context context, int textsize) {
        this.items = items;
        this.context = context;
        this.textSize = textsize;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The class is static; it only looks up the three text views and registers itself as the
     * item's context menu listener.
     */
    public static class TestQuestionViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        public TextView numberView, questionView, answerView;

        @SuppressLint("NewApi")
        public TestQuestionViewHolder(View itemView, Context context) {
            super(itemView);
            numberView =  (TextView) itemView.findViewById(R.id.btnTestQuestionNumber);
            questionView =  (TextView) itemView.findViewById(R.id.tvTestQuestion);
            answerView =  (TextView) itemView.findViewById(R.id.tvTestAns);
            itemView.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {

        }
    }
}
