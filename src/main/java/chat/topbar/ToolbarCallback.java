/*
 * Receives a toolbar's back and action button events through its two callbacks.
 */
package chat.topbar;

public interface ToolbarCallback {
    void onBack();

    void onAction();
}
