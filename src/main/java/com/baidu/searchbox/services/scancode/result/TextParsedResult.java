package com.baidu.searchbox.services.scancode.result;

/**
 * A code whose text is shown as it is.
 */
public class TextParsedResult extends ParsedResult {
    private final String text;

    public TextParsedResult(String text) {
        super(ParsedResultType.TEXT);
        this.text = text;
    }

    @Override
    public String getDisplayResult() {
        return text;
    }
}
