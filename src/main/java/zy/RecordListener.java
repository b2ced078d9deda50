/*
 * Events of a recording session: start, stop, cancel, finish with results, and completion notices.
 */
package zy;

public interface RecordListener {
    void onCancel();

    void onFinish(String text, String jsonArrayString, String pinyin, String audioPath);

    void onStart();

    void onStop();

    void notifyRecordFinish();

    void notifyPageFinish(String id, String message, int status, String extra);
}
