/*
 * Empty session: every accessor returns null, or zero for the creation time.
 */
package app.session;

public class DefaultSession implements SessionInfo {

    @Override
    public String getSessionKey() {
        return null;
    }

    @Override
    public long getCreateTime() {
        return 0;
    }

    @Override
    public String getSessionId() {
        return null;
    }
}
