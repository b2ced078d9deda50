/*
 * Typed URI; the address is both what is shown and what getURI returns.
 */
package com.baidu.searchbox.services.scancode.result;

/**
 * A code that holds a web address.
 */
public class URIParsedResult extends ParsedResult {
    private final String uri;

    public URIParsedResult(String uri) {
        super(ParsedResultType.URI);
        this.uri = uri;
    }

    public String getURI() {
        return uri;
    }

    @Override
    public String getDisplayResult() {
        return uri;
    }
}
