/*
 * Implements every BrowserStatsReporter hook with an empty body and holds no state. Each call
 * returns at once and ignores its arguments, including null ones. It can stand in for any reporter
 * parameter, such as the one createBrowserContainer takes.
 */
package app.view2;

/**
 * No Op.
 */
public class NoOpBrowserStatsReporter implements BrowserStatsReporter {

    public NoOpBrowserStatsReporter() {
    }

    @Override
    public void reportStart() {
    }

    @Override
    public void reportPage(String t) {
    }

    @Override
    public void reportClose() {
    }

    @Override
    public void reportFailure(String type, Integer code, String title) {

    }

    @Override
    public void reportError(String type, Integer code, String title) {

    }

    @Override
    public void reportVisibility(boolean visibility) {

    }

    @Override
    public void reportEvent(String e) {

    }

    @Override
    public void reportLoad(String w) {

    }

    @Override
    public void reportCancel(String c) {

    }

    @Override
    public void reportShow(String s) {

    }

    @Override
    public void reportClick(String c) {

    }
}
