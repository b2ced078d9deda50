/* Stand-in for the united-scheme framework's CallbackHandler (com.baidu.searchbox.unitedscheme), which no registry serves. */
package com.baidu.searchbox.unitedscheme;

/** Receives the answer of a dispatched scheme: the callback name and the JSON result text. */
public interface CallbackHandler {
    String getCurrentPageUrl();

    void handleSchemeDispatchCallback(String callback, String result);
}
