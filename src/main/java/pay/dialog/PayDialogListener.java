/*
 * Two outcome callbacks: abandon choices call onConfirm, continue choices call onCancel.
 */
package pay.dialog;

public interface PayDialogListener {
    void onConfirm();
    void onCancel();
}
