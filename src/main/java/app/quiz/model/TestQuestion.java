package app.quiz.model;

/**
 * One question of a test paper with its options A to D and the answer text.
 */
public class TestQuestion {

    public String id;
    public String question;
    public String optionA;
    public String optionB;
    public String optionC;
    public String optionD;
    public String answer;
    public String subject;

    public TestQuestion(String id, String question, String optionA, String optionB, String optionC, String optionD, String answer, String subject) {
        this.id = id;
        this.question = question;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.answer = answer;
        this.subject = subject;
    }

    public String getQuestion() {
        return question;
    }
}
