/* Stand-in for the Alipay SDK's authorization call (com.alipay.sdk.app.OpenAuthTask), which no registry serves: a billing SDK, it signs nothing. */
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

public class OpenAuthTask {
    public enum BizType {
        Deduct
    }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle data);
    }

    public OpenAuthTask(Activity activity) {
    }

    /** Answers as Alipay does when the user leaves without signing (6001), with no agreement data. */
    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback, boolean showLoading) {
        if (callback != null) {
            callback.onResult(6001, "unsigned", new Bundle());
        }
    }
}
