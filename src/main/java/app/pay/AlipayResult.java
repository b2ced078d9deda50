/*
 * Copies the resultStatus, result and memo entries of the payV2 result map into fields. Other keys
 * are ignored, and a null map leaves all three fields null.
 */
package app.pay;

import android.text.TextUtils;

import java.util.Map;

public class AlipayResult {
    public String result;
    public String resultStatus;
    public String memo;

    public AlipayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        // TextUtils.equals returns false for a null key, so such an entry is skipped without
        // throwing.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }
}
