package app.scheme.desc;

/** One scheme that a handler ran, with when it ran (ms since the epoch). */
public final class SchemeInfo {
    public final String scheme;
    public final long time;

    public SchemeInfo(String scheme, long time) {
        this.scheme = scheme;
        this.time = time;
    }

    @Override
    public String toString() {
        return scheme + "@" + time;
    }
}
