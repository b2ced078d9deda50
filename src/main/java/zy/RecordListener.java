package zy;

public interface RecordListener {
    void onCancel();

    void onFinish(String text, String jsonArrayString, String pinyin, String audioPath);

    void onStart();

    void onStop();
}
