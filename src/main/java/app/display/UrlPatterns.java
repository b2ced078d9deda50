package app.display;

import java.util.regex.Pattern;

/** Url patterns the link helpers match against. */
public final class UrlPatterns {
    /** A web address. */
    public static final Pattern URL_PATTERN = android.util.Patterns.WEB_URL;

    /**
     * An outside link to a file: group 1 the scheme, 2 the host, 3 the directory path, 5 the file
     * name, 6 the query.
     */
    public static final Pattern cloudLinkPattern =
            Pattern.compile("^(https?)://([^/?#]+)(/(.*/)?)?([^/?#]*)(\\?[^#]*)?(#.*)?$");

    private UrlPatterns() {
    }
}
