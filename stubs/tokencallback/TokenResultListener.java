/* Stand-in for the sign-in SDK's token listener (tokencallback.TokenResultListener), which no registry serves. */
package tokencallback;

import tokenresult.TplTokenResult;

public interface TokenResultListener {
    void onStart();

    void onFinish();

    void onSuccess(TplTokenResult result);

    void onFailure(TplTokenResult result);
}
