/*
 * Receives soft keyboard show events, with the keyboard height, and hide events.
 */
package app.util;

public interface KeyboardCallback {
    void onKeyboardShown(int keyboardHeight);

    void onKeyboardHidden();
}
