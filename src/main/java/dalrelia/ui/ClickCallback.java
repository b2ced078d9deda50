/*
 * No-argument callback that a ConfirmDialog runs when one of its buttons is clicked.
 */
package dalrelia.ui;

public interface ClickCallback {
    void onClick();
}
