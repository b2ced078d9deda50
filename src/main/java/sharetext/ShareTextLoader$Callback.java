package sharetext;

/** Told the share picture's text once it is loaded, on the loader's thread. */
public interface ShareTextLoader$Callback {
    void onTextLoaded(String text);
}
