/*
 * Callback reporting whether validation succeeded, with the associated MenuDialogAdapter data.
 */
package simcard;

import simcarddata.MenuDialogAdapter;

public interface ValidateResultListener {
    void onValidated(boolean validated, MenuDialogAdapter data);
}
