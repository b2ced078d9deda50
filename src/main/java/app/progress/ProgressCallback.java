/*
 * Callback for progress as two longs and a final int-and-string result.
 */
package app.progress;

public interface ProgressCallback {
    void onProgress(long j, long j2);

    void onResult(int i, String str);
}
