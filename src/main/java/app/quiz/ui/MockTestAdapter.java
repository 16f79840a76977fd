/*
 * Shows one card per mock test set by pairing each entry of items with the cursor row at the same
 * position. Binding reads the score and lock state from that row: locked sets show a lock icon and
 * their question count, and unlocked sets show a progress bar and their score. A tap re-reads the
 * lock state, then either opens the question screen for that set or shows a toast. The holder
 * reads the adapter's cursor and items directly, so both must stay aligned and open while the list
 * is shown.
 */
package app.quiz.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import util.text.QueryFactory;
import app.asf.model.TitledCount;
import pk.quanerio.asftestprepration.Activities.QuizQuestionActivity;
import pk.quanerio.asftestprepration.R;

public class MockTestAdapter extends RecyclerView.Adapter {
    public ArrayList<TitledCount> items = new ArrayList<>();
    public Context context;
    public MockTestAdapter.MockTestViewHolder holder;
    /**
     * Row i must describe the same set as items.get(i), because binding and clicks both move the
     * cursor to the adapter position before reading it.
     */
    public Cursor cursor;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MockTestAdapter.MockTestViewHolder vh = (MockTestAdapter.MockTestViewHolder) holder;
        Integer mcqs = items.get(position).count;

        Integer set = items.size();
        cursor.moveToPosition(position);
        // column 2 holds the score, column 4 the lock state
        Integer score = Integer.parseInt(cursor.getString(2));
        // This is integer division on the parsed score, so a score of 250 gives 2, shown as "2/"
        // plus the count in the unlocked branch. A non-numeric column 2 makes parseInt throw
        // NumberFormatException.
        Integer lastAttemptedSet = (score/100);
        // The match is exact and case-sensitive, so any value other than "locked" takes the else
        // branch. A null column throws here.
        if(cursor.getString(4).equals("locked")) {
            vh.iconView.setBackgroundResource(R.drawable.iconlocked70);
            vh.progressBar.setVisibility(View.GONE);
            vh.lockedLabel.setText("Locked");
            vh.subjectName.setText(items.get(position).title + "\n" + mcqs + " MCQS");
        } else {
            vh.iconView.setBackgroundResource(R.drawable.iconunlocked70);
            vh.progressBar.setVisibility(View.VISIBLE);
            vh.lockedLabel.setText(lastAttemptedSet + "/" + mcqs);
            // Integer division again: a score of 250 with 50 MCQs sets progress 5, and a count of
            // 0 throws ArithmeticException.
            Integer progressGet = (score/mcqs);
            vh.progressBar.setProgress(progressGet);
            vh.subjectName.setText(items.get(position).title + "\n" + score + " Score");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mock_test_singleitemdesign, parent, false);
        holder = new MockTestAdapter.MockTestViewHolder(view, context);
        return holder;
    }

    public MockTestAdapter(Cursor cursor, ArrayList<TitledCount> items, Context context) {
        this.cursor = cursor;
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The class is non-static so onClick can read the enclosing adapter's cursor and items.
     */
    public class MockTestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView subjectName, lockedLabel;
        public ImageView iconView;
        public Context context;
        public ProgressBar progressBar;

        @SuppressLint("NewApi")
        public MockTestViewHolder(View itemView, Context context) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.context = context;
            subjectName = (TextView) itemView.findViewById(R.id.tvSubjectName);
            lockedLabel = (TextView) itemView.findViewById(R.id.tvLocked);
            iconView = (ImageView) itemView.findViewById(R.id.ivSubjectIcon2);
            ConstraintLayout layout = (ConstraintLayout) itemView.findViewById(R.id.mainCardView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pbMockTestProgress);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            cursor.moveToPosition(position);
            // Only the exact string "unlocked" opens the quiz; every other value shows the toast.
            if(cursor.getString(4).equals("unlocked")) {
                Intent intent = new Intent(context, QuizQuestionActivity.class);
                // The set number is the zero-based adapter position as a string, and count is the
                // total number of sets.
                intent.putExtra("setNumber", String.valueOf(position));
                intent.putExtra("subject", items.get(position).title);
                intent.putExtra("count", items.size() + "");
                intent.putExtra("parent", "MockTestActivity");
                context.startActivity(intent);
            } else {
                Toast.makeText(context, QueryFactory.begin("The Level is ").append(cursor.getString(4)).toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
