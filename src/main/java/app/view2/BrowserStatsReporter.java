/*
 * Reporting hooks for container start, page, load, show, click, cancel, visibility, close, event,
 * failure and error; NoOpBrowserStatsReporter ignores all of them.
 */
package app.view2;

public interface BrowserStatsReporter {

    void reportStart();

    void reportPage(String t);

    void reportFailure(String type, Integer from, String detail);

    void reportEvent(String e);

    void reportLoad(String w);

    void reportCancel(String c);

    void reportVisibility(boolean visibility);

    void reportClose();

    void reportError(String type, Integer from, String detail);

    void reportShow(String s);

    void reportClick(String c);
}
