package util.text;

/**
 * Starts the texts the adapters build.
 */
public class QueryFactory {

    public static StringBuilder begin(String text) {
        return new StringBuilder(text);
    }
}
