/* Stand-in for the cashier pay SDK's order result callback (payrequest.MonthlyPayCallback), which no registry serves. */
package payrequest;

import org.json.JSONObject;

/** Told how a started payment ended: status 0 paid, 2 cancelled, 3 failed. */
public abstract class MonthlyPayCallback {
    public abstract void onResponse(int status, String errorReason, JSONObject payInfo);
}
