package yz;

/** Result of a log upload. */
public interface LogUploadListener {
    void onSuccess();

    void onFailure(String reason);
}
