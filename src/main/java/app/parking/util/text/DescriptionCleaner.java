/*
 * Turns event description HTML into plain text with the platform's Html parser; the single enum
 * constant serves as the shared instance.
 */
package app.parking.util.text;

import android.text.Html;

/**
 * Turns an event's HTML description into the plain text that a calendar reminder can hold.
 */
public enum DescriptionCleaner {

    // The one cleaner the app uses
    DEFAULT;

    /**
     * Tags are dropped and entities decoded; paragraphs and line breaks become new lines, and the
     * white space around the text is trimmed.
     */
    public String clean(String html) {
        // The trim also drops the trailing new lines that the parser leaves after a closing
        // paragraph.
        return Html.fromHtml(html).toString().trim();
    }
}
