/*
 * Mutable holder that pairs a title with an integer count.
 */
package app.asf.model;

public class TitledCount {

    public String title;
    public int count;

    public TitledCount(String title, int count) {
        this.title = title;
        this.count = count;
    }
}
