/*
 * Lists quiz papers as buttons labelled from each QuizPaper, using the same item layout as the
 * test paper list. Each bind attaches a QuizPaperClickListener for that position. The listener
 * reads this adapter's items and context to open the question screen.
 */
package app.quiz.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.quiz.model.QuizPaper;
import pk.quanerio.asftestprepration.R;

public class QuizPaperListAdapter extends RecyclerView.Adapter {
    public ArrayList<QuizPaper> items = new ArrayList<>();
    public Context context;
    /**
     * Every onCreateViewHolder call overwrites this field, so it refers to the last holder
     * created.
     */
    public QuizPaperListAdapter.QuizPaperListViewHolder holder;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuizPaperListViewHolder vh = (QuizPaperListViewHolder) holder;
        vh.button.setText(items.get(position).getLabel());
        // The listener is replaced on every bind, so a recycled button opens the paper now at its
        // position, not the one it showed before.
        vh.button.setOnClickListener(new QuizPaperClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.papers_singleitemdesign, parent, false);
        holder = new QuizPaperListAdapter.QuizPaperListViewHolder(view, context);
        return holder;
    }

    /**
     * Items are held by reference, and the listeners read them at click time, so positions must
     * still match then.
     */
    public QuizPaperListAdapter(ArrayList<QuizPaper> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class QuizPaperListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Button button;

        @SuppressLint("NewApi")
        public QuizPaperListViewHolder(View itemView, Context context) {
            super(itemView);
            itemView.setOnClickListener(this);
            button = (Button) itemView.findViewById(R.id.btnPaperNumber);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
        }
    }
}
