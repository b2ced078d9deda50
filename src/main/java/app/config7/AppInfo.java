package app.config7;

/**
 * The speech service settings of the app: its product id, key and recognition server. DefaultAppInfo supplies fixed fallbacks.
 */
public interface AppInfo {
   String getKey();

   String getPid();

   String getDecoderUrl();
}
