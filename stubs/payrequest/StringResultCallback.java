/* Stand-in for the cashier pay SDK's text result callback (payrequest.StringResultCallback), which no registry serves. */
package payrequest;

public interface StringResultCallback {
    void onSuccess(String message);

    void onError(String errMsg);
}
