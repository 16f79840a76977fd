/*
 * Lists subjects for single-subject quizzes, each with its name, a question count derived from its
 * value, and an icon picked by matching the name. It uses the same item layout and icon mapping as
 * the quiz-mode list but labels every count " MCQS". Taps go through QuizSubjectClickListener to
 * the subject's quiz set screen.
 */
package app.quiz.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.asf.model.NamedValue;
import pk.quanerio.asftestprepration.R;

public class QuizSubjectAdapter extends RecyclerView.Adapter {
    public ArrayList<NamedValue> items = new ArrayList<>();
    public Context context;
    /**
     * Every onCreateViewHolder call overwrites this field, so it refers to the last holder
     * created.
     */
    public QuizSubjectAdapter.QuizSubjectViewHolder holder;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuizSubjectAdapter.QuizSubjectViewHolder vh = (QuizSubjectAdapter.QuizSubjectViewHolder) holder;
        vh.name.setText(items.get(position).name);
        // The default count is value times 30, so a value of 4 shows "120 MCQS". Only the
        // past-papers branch below rewrites it.
        Integer mcqs = items.get(position).value;
        mcqs = mcqs * 30;
        vh.mcqCount.setText(mcqs + " MCQS");
        // Names are matched exactly and case-sensitively from top to bottom, and the first match
        // sets the icon. Some drawables serve several names, such as iconnews for both "Pakistan
        // Current Affairs" and "Current Affairs".
        if (items.get(position).name.equals("Current Ministries")) {
            vh.icon.setBackgroundResource(R.drawable.iconpakistan70);
        } else if (items.get(position).name.equals("Pakistan Current Affairs")) {
            vh.icon.setBackgroundResource(R.drawable.iconnews);
        } else if (items.get(position).name.equals("Pakistan History")) {
            vh.icon.setBackgroundResource(R.drawable.iconpakistan70);
        } else if (items.get(position).name.equals("World Current Affairs")) {
            vh.icon.setBackgroundResource(R.drawable.iconworld70);
        } else if (items.get(position).name.equals("Islamic Studies")) {
            vh.icon.setBackgroundResource(R.drawable.iconislamic70);
        } else if (items.get(position).name.equals("Current Affairs")) {
            vh.icon.setBackgroundResource(R.drawable.iconnews);
        } else if (items.get(position).name.equals("General Knowledge")) {
            vh.icon.setBackgroundResource(R.drawable.iconknowledge70);
        } else if (items.get(position).name.equals("English")) {
            vh.icon.setBackgroundResource(R.drawable.iconenglish70);
        } else if (items.get(position).name.equals("MS Office")) {
            vh.icon.setBackgroundResource(R.drawable.iconms_office70);
        } else if (items.get(position).name.equals("Everyday Science")) {
            vh.icon.setBackgroundResource(R.drawable.iconscience);
        } else if (items.get(position).name.equals("Computer")) {
            vh.icon.setBackgroundResource(R.drawable.iconcomputer70);
        } else if (items.get(position).name.equals("IQ Questions")) {
            vh.icon.setBackgroundResource(R.drawable.icon_iq);
        } else if (items.get(position).name.equals("Mathematics")) {
            vh.icon.setBackgroundResource(R.drawable.iconmath70);
        } else if (items.get(position).name.equals("World Records")) {
            vh.icon.setBackgroundResource(R.drawable.iconworldrecords);
        } else if (items.get(position).name.equals("World Geography")) {
            vh.icon.setBackgroundResource(R.drawable.iconworldgeography);
        } else if (items.get(position).name.equals("World Countries Currency")) {
            vh.icon.setBackgroundResource(R.drawable.iconcountriescorrency);
        } else if (items.get(position).name.equals("World Capitals")) {
            vh.icon.setBackgroundResource(R.drawable.iconislamic70);
        } else if (items.get(position).name.equals("International Organizations")) {
            vh.icon.setBackgroundResource(R.drawable.iconorganizations);
        } else if (items.get(position).name.equals("International Annual Days")) {
            vh.icon.setBackgroundResource(R.drawable.iconannualdays);
        } else if (items.get(position).name.equals("PPSC Past Papers")) {
            // For past papers the count is rebuilt as value times 100, so a value of 3 shows "300
            // MCQS" in place of "90 MCQS".
            vh.icon.setBackgroundResource(R.drawable.iconmcq70);
            mcqs = items.get(position).value;
            mcqs = mcqs * 100;
            vh.mcqCount.setText(mcqs + " MCQS");
        } else {
            // This is the default icon for unmatched names, and the count keeps its times-30 text.
            vh.icon.setBackgroundResource(R.drawable.iconmcq70);
        }

        // The listener is set on the inner layout and keeps the position from this bind. Rebinding
        // a recycled holder replaces it.
        vh.layout.setOnClickListener(new QuizSubjectClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quizmood_singleitemdesign, parent, false);
        holder = new QuizSubjectAdapter.QuizSubjectViewHolder(view, context);
        return holder;
    }

    /**
     * Both arguments are stored as given, and the click listener reads items and context back from
     * these fields.
     */
    public QuizSubjectAdapter(ArrayList<NamedValue> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The class is static, so it holds only view references, found once at creation and reused on
     * every bind.
     */
    public static class QuizSubjectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView name, mcqCount;
        public ImageView icon;
        public ConstraintLayout layout;

        @SuppressLint("NewApi")
        public QuizSubjectViewHolder(View itemView, Context context) {
            super(itemView);
            itemView.setOnClickListener(this);
            // These ids must exist in quizmood_singleitemdesign, the layout inflated in
            // onCreateViewHolder. A missing id leaves the field null, and binding then throws.
            icon = (ImageView) itemView.findViewById(R.id.ivQuizSubjectIcon);
            name = (TextView) itemView.findViewById(R.id.tvQuizSubjectName);
            mcqCount = (TextView) itemView.findViewById(R.id.tvNumberOfMcqs);
            layout = (ConstraintLayout) itemView.findViewById(R.id.constraintLayoutQuizMoodSingleItem);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
        }
    }
}
