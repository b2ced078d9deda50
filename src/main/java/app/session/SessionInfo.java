/*
 * Session accessors, with a shared DefaultSession instance to fall back on.
 */
package app.session;

public interface SessionInfo {

    SessionInfo DEFAULT = new DefaultSession();

    String getSessionKey();

    long getCreateTime();

    String getSessionId();
}
