/*
 * Passes text through a static, replaceable TextProcessor that starts as a TextTransformer. Null
 * or empty input returns an empty string without reaching the processor.
 */
package app.text.filter;

import kotlin.jvm.JvmStatic;
import text.transform.TextTransformer;

public final class TextFilter {

    public static final TextFilter INSTANCE;
    /**
     * Public and non-final, so any caller can swap the processor for every later call.
     */
    public static TextProcessor processor;

    static {
        INSTANCE = new TextFilter();
        processor = new TextTransformer();
    }

    @JvmStatic
    public static final String process(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }

        return processor.process(text);
    }
}
