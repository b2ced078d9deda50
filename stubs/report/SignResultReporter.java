/* Stand-in for the cashier pay SDK's sign result reporter (report.SignResultReporter), which no registry serves: it logs each auto-renew sign result. */
package report;

import android.util.Log;

import org.json.JSONObject;

/** Takes the end of a sign: code 0 signed, 1 failed, 2 cancelled, with the SDK's error code and message. */
public class SignResultReporter {
    private static final SignResultReporter INSTANCE = new SignResultReporter();

    public static SignResultReporter getInstance() {
        return INSTANCE;
    }

    public void report(int code, int errorCode, String message, JSONObject extra) {
        Log.i("PolySign", "sign result " + code + ", error " + errorCode + ": " + message);
    }
}
