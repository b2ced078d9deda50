package com.baidu.searchbox.services.scancode.result;

/**
 * What a scanned code was parsed into: its type and the text to show for it.
 */
public abstract class ParsedResult {
    private ParsedResultType type;

    protected ParsedResult(ParsedResultType type) {
        this.type = type;
    }

    public ParsedResultType getType() {
        return type;
    }

    public void setType(ParsedResultType type) {
        this.type = type;
    }

    public abstract String getDisplayResult();
}
