package pk.quanerio.asftestprepration.Activities;

import androidx.recyclerview.widget.RecyclerView;

import app.quiz.ui.QuizSubjectAdapter;

/**
 * Lists the subjects under "Quiz Mood" for test preparation, as QuizMoodActivity does; a row opens
 * SingleSubjectQuizSetActivity through QuizSubjectClickListener.
 */
public class PreprationActivity extends QuizMoodActivity {

    @Override
    public RecyclerView.Adapter subjectAdapter() {
        return new QuizSubjectAdapter(subjects, this);
    }
}
