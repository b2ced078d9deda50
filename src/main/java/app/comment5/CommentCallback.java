package app.comment5;

/**
 * Gets the answer of a comment request: code 0 and the parsed data, or a non-zero code and a
 * message.
 */
public interface CommentCallback<T> {
    void onResult(int code, T data, String msg);
}
