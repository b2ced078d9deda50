package app.upload;

import java.util.List;

import org.json.JSONObject;

import ui.StatEvent;

/**
 * Interface fields are static and final, so all implementations share one UPLOAD_EVENT instance.
 */
public interface VoyagerUploader {
    /** Statistical event for uploads */
    public static final StatEvent UPLOAD_EVENT = new StatEvent("voyager", "upload");


    /**
     * The caller supplies totalSize; it is not summed from fileList. The list is raw, so its
     * element type is unchecked.
     */
    void uploadBatch(List fileList, String uploadUrl, long totalSize, UploadCallback callback);
    void cancelUploads();

    /**
     * Upload a single file
     * @param file The file to upload
     * @param uploadUrl The upload URL
     * @param callback Callback to handle result
     */
    void uploadFile(String file, String uploadUrl, UploadCallback callback);

    /**
     * Upload a chunk of data
     * @param chunk The chunk data
     * @param chunkUrl The upload URL for chunk
     * @param chunkNumber The chunk number
     * @param callback Callback for success or failure
     */
    void uploadChunk(String chunk, String chunkUrl, int chunkNumber, UploadCallback callback);

    /**
     * Upload a file with extra data.
     *
     * @param filePath Path to the file to upload.
     * @param url Upload destination URL.
     * @param params Extra data for the upload.
     */
    void upload(String filePath, String url, JSONObject params);
}
