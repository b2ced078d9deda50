/*
 * Contract for turning one string into another, and TextFilter delegates to it.
 */
package app.text.filter;

public interface TextProcessor {

    String process(String text);
}
