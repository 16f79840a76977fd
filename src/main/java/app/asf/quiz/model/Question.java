/*
 * Holds one quiz question as public fields that the constructor sets once: the question text, four
 * option texts, the answer as text and the subject. The answer is a plain string and is not tied
 * to an option field.
 */
package app.asf.quiz.model;

/**
 * One quiz question with its four options, the answer text and the subject.
 */
public class Question {

    public String id;
    public String question;
    public String option1;
    public String option2;
    public String option3;
    public String option4;
    public String answer;
    public String subject;

    public Question(String id, String question, String option1, String option2, String option3, String option4, String answer, String subject) {
        this.id = id;
        this.question = question;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.answer = answer;
        this.subject = subject;
    }
}
