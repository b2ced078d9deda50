/*
 * Download component contract: report availability, start and stop; EMPTY supplies a do-nothing
 * fallback.
 */
package download;

public interface DownloadCenter {
    /**
     * 没有下载时应当采取的空实现
     */
    DownloadCenter EMPTY = new EmptyDownloadCenter();

    boolean isAvailable();

    void start();

    void stop();
}
