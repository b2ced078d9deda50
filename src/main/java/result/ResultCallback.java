package result;

/** The answer to a request: granted or not. */
public interface ResultCallback {
    void onResult(boolean granted);
}
