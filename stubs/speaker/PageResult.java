/* Stand-in for the voice-record (Lyrebird) SDK's page outcome, which no registry serves. */
package speaker;

/** How a record or edit page ended: the voice's id, a message, a status code and extra data. */
public class PageResult {
    public final String id;
    public final String message;
    public final int status;
    public final String extra;

    public PageResult(String id, String message, int status, String extra) {
        this.id = id;
        this.message = message;
        this.status = status;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "PageResult(" + id + ", " + status + ", " + message + ")";
    }
}
