package app.input;

/**
 * Receives keyboard height changes, with a flag for whether the height differs from the last
 * report, and dismissal requests.
 */
public interface InputCallback {

    void onStateChanged(int height, boolean changed);

    void dismiss();
}
