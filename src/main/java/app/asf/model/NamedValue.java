/*
 * Mutable holder that pairs a name with an integer value.
 */
package app.asf.model;

public class NamedValue {

    public String name;
    public int value;

    public NamedValue(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
