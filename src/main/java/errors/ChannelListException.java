package errors;

/**
 * A pay answer that could not be used: text that is not JSON, or a code other than 0 with the
 * server's message.
 */
public class ChannelListException extends Exception {
    public ChannelListException(String message) {
        super(message);
    }
}
