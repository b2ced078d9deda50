/*
 * Maps an error code to a message string using two JSON objects parsed from a config file at the
 * same relative path. One is read under the app files directory and the other through
 * FileUtils.readContextFile. Both load once, when the singleton is built. A lookup tries the local
 * object first, then the remote one, and falls back to the fixed code "07".
 */
package com.baidu.voicesearch.component.voice;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import app.config8.FileUtils;

public class ErrorMessageMapper {

    public static volatile ErrorMessageMapper instance;
    public JSONObject localMapping;
    public JSONObject remoteMapping;

    public ErrorMessageMapper(Context context) {
        init(context);
    }

    /**
     * Only the first caller's context is used for loading; later contexts are ignored.
     */
    public static ErrorMessageMapper getInstance(Context context) {
        if (instance == null) {
            synchronized (ErrorMessageMapper.class) {
                if (instance == null) {
                    instance = new ErrorMessageMapper(context);
                }
            }
        }

        return instance;
    }

    /**
     * The remote mapping is read only when AppContextProvider has a context, whatever argument is
     * passed.
     */
    public final void init(Context context) {
        // The mapping from the files directory is loaded first and is consulted first in getErrorMessage
        loadLocalMapping(context);
        if (AppContextProvider.getContext() != null) {
            loadRemoteMapping(AppContextProvider.getContext());
        }
    }

    /**
     * Despite its name, this returns the file's content, or an empty string for a null context.
     */
    public final String getLocalFilePath(Context context) {
        if (context == null) {
            return "";
        }
        return FileUtils.readFile(context.getFilesDir().getAbsolutePath() + File.separator + "mms/Config/ErrorMapping");
    }

    /**
     * Empty content clears the local mapping, but a parse failure leaves any earlier value in
     * place.
     */
    public final void loadLocalMapping(Context context) {

        String fileContent = getLocalFilePath(context);

        try {
            if (!TextUtils.isEmpty(fileContent)) {
                localMapping = new JSONObject(fileContent);
            } else {
                localMapping = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final String getRemoteFilePath(Context context) {
        return FileUtils.readContextFile(context, "mms/Config/ErrorMapping");
    }


    /**
     * Unlike the local load, empty content here keeps any earlier remote mapping.
     */
    public final void loadRemoteMapping(Context context) {

        String fileContent = getRemoteFilePath(context);

        try {
            if (!TextUtils.isEmpty(fileContent)) {
                remoteMapping = new JSONObject(fileContent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A key whose local value is an empty string falls through to the remote mapping: local
     * {"12":""} with remote {"12":"x"} yields "x".
     */
    public String getErrorMessage(String errorCode) {

        if (TextUtils.isEmpty(errorCode)) {
            return "07";
        }

        String errorMsg = "";

        if (localMapping != null && localMapping.has(errorCode)) {
            errorMsg = localMapping.optString(errorCode);
        }

        if (TextUtils.isEmpty(errorMsg) && remoteMapping != null && remoteMapping.has(errorCode)) {
            errorMsg = remoteMapping.optString(errorCode);
        }

        if (TextUtils.isEmpty(errorMsg)) {
            return "07";
        } else {
            return errorMsg;
        }
    }
}
