/*
 * Lists test papers as buttons, each labelled from its PaperNumber entry. Each bind attaches a new
 * TestPaperClickListener that carries the adapter and the bound position. A tap then opens the
 * paper view for that entry, using the adapter's items and context.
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

import app.asf.model.PaperNumber;
import pk.quanerio.asftestprepration.R;

public class PaperListAdapter extends RecyclerView.Adapter {
    public ArrayList<PaperNumber> items = new ArrayList<>();
    public Context context;
    /**
     * Every onCreateViewHolder call overwrites this field, so it refers to the last holder
     * created.
     */
    public PaperListAdapter.PaperListViewHolder holder;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaperListViewHolder vh = (PaperListViewHolder) holder;
        PaperNumber n = items.get(position);
        vh.button.setText(n.getLabel());
        // This replaces the listener from the holder's previous position, so a recycled button
        // opens the item it now shows.
        vh.button.setOnClickListener(new TestPaperClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.papers_singleitemdesign, parent, false);
        holder = new PaperListViewHolder(view, context);
        return holder;
    }

    /**
     * The list is kept by reference, not copied, so changes the caller makes appear once the
     * adapter is notified.
     */
    public PaperListAdapter(ArrayList<PaperNumber> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PaperListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Button button;

        @SuppressLint("NewApi")
        public PaperListViewHolder(View itemView, Context context) {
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
