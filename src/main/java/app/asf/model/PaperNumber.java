package app.asf.model;

/**
 * One test paper of a subject; setNumber is the set's key.
 */
public class PaperNumber {

    public String setNumber;
    public String subject;

    public PaperNumber(String setNumber, String subject) {
        this.setNumber = setNumber;
        this.subject = subject;
    }

    /**
     * The text on the paper's button, e.g. "Set 3".
     */
    public String getLabel() {
        return "Set " + setNumber;
    }
}
