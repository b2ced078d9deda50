package app.upload;

import org.json.JSONObject;

/**
 * The UploadCallback interface defines expected callback operations for handling upload results.
 */
public interface UploadCallback {
    /**
     * Both outcomes carry the label, so one callback can tell uploads apart.
     */
    void onSuccess(String label, JSONObject result);

    void onFailure(String label, JSONObject error);
}
