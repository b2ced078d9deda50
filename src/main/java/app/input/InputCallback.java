package app.input;

/**
 * Receives input state changes with a visibility flag, and dismissal requests.
 */
public interface InputCallback {

    void onStateChanged(int state, boolean visible);

    void dismiss();
}
