/*
 * Null-object DownloadCenter that reports itself unavailable and ignores start and stop calls.
 */
package download;

public class EmptyDownloadCenter implements DownloadCenter {
    public EmptyDownloadCenter() {
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
