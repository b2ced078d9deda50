/*
 * Callback pair for a dialog being shown and being dismissed.
 */
package dialog;

public interface DialogCallback {
    void onDialogShow();
    void onDialogDismiss();
}
