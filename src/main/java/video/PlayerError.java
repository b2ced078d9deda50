/*
 * Mutable record of a player error: a numeric code, a message, a causing Exception and four more
 * strings. The constructor copies all seven arguments into public fields.
 */
package video;

public class PlayerError {
    public int code;
    public String message;
    public Exception cause;

    public String source;
    public String format;
    public String detail;
    public String extra;


    public PlayerError(int code, String message, Exception cause, String source, String format, String detail, String extra) {
        this.code = code;
        this.message = message;
        this.cause = cause;

        this.source = source;
        this.format = format;
        this.detail = detail;
        this.extra = extra;
    }
}
