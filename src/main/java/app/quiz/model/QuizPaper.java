package app.quiz.model;

/**
 * One quiz set of a subject; setNumber is the set's key.
 */
public class QuizPaper {

    public String setNumber;
    public String subject;

    public QuizPaper(String setNumber, String subject) {
        this.setNumber = setNumber;
        this.subject = subject;
    }

    /**
     * The text on the set's button, e.g. "Set 3".
     */
    public String getLabel() {
        return "Set " + setNumber;
    }
}
