package app.errors;

/** An unchecked failure that names the component (tag) where it was caught. */
public class TaggedException extends RuntimeException {
    public TaggedException(String tag, Throwable cause) {
        super(tag + ": " + (cause == null ? null : cause.getMessage()), cause);
    }
}
