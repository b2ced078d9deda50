package wa0;

import app.sharing.AuthorInfo;

/**
 * Supplies the share services' AuthorInfo; ShareServices asks it on every call.
 */
public final class AuthorInfoFactory {

    private AuthorInfoFactory() {
    }

    public static AuthorInfo get() {
        return new AuthorInfo() {
        };
    }
}
