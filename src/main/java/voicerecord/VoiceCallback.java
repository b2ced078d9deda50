package voicerecord;

/** The answer of a request to the voice service. */
public interface VoiceCallback {
    void onSuccess(int statusCode, String responseString);

    void onFailure(int errCode, String errString, Throwable error);
}
