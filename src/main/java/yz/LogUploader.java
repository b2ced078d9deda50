package yz;

import java.util.List;

/** Uploads the logs of a time window; found in ui.ServiceLocator under SERVICE_KEY. */
public interface LogUploader {
    String SERVICE_KEY = "yalog.LogUploader";

    void upload(String role, String cmd, List<String> localIds, long sizeLimit, long startTime, long endTime,
            LogUploadListener listener);
}
