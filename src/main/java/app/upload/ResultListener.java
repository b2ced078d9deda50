package app.upload;

import org.json.JSONObject;

/**
 * Listener that receives a result together with its label.
 */
public interface ResultListener {

    /**
     * Get the label of this listener.
     */
public String getLabel();
/**
 * The label comes with each result as well as from getLabel().
 */
public void onResult(boolean success, String taskId, String label, JSONObject errorMsg, JSONObject mOtherData);



}
