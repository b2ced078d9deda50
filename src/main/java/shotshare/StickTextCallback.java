package shotshare;

/** Told the sticker's new text as it is typed. */
public interface StickTextCallback {
    void onStickTextChanged(String text);
}
