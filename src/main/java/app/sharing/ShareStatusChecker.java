/*
 * Declares the availability query and status-text contract, with a shared DEFAULT fallback.
 */
package app.sharing;

public interface ShareStatusChecker {

    ShareStatusChecker DEFAULT = new DefaultShareStatusChecker();

    boolean isAvailable();

    String getStatusText();
}
