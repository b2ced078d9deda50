/* Stand-in for the voice-record (Lyrebird) SDK's error when its page can't be opened, which no registry serves. */
package speaker;

public class NaResponseBody extends RuntimeException {
    public NaResponseBody(String message) {
        super(message);
    }
}
