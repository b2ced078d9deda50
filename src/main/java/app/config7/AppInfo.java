package app.config7;

/**
 * Read-only app identity and endpoint values. DefaultAppInfo supplies fixed fallbacks.
 */
public interface AppInfo {
   String getPackageName();

   String getVersion();

   String getApiUrl();
}
