/*
 * Callback handed a LoginErrorResult each time its onCall fires.
 */
package app.text2;

import app.account.LoginErrorResult;

public interface CallbackListener {
    void onCall(LoginErrorResult result);
}
