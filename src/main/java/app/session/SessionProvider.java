/*
 * Always returns the shared default session, so callers get a null key and id.
 */
package app.session;

public class SessionProvider {

    public static SessionInfo getSession() {
        return SessionInfo.DEFAULT;
    }
}
