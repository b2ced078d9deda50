/*
 * Callback interface with an int-code result method and a boolean query.
 */
package app.dialog3;

public interface DialogListener {

    void onResult(int requestCode);

    boolean isDismissable();
}
