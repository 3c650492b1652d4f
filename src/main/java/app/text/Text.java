package app.text;

/**
 * Builds text from appended parts.
 */
public class Text {

    /**
     * Starts a builder holding the given text; append(..) chains and toString() gives the text.
     *
     * @param text the starting text
     * @return the builder
     */
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }
}
