package ui;

/**
 * Thrown by a ServiceFactory that cannot create its service.
 */
public class AuthorInfo extends Exception {
    public AuthorInfo(String message) {
        super(message);
    }
}
