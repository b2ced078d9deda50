/*
 * Keeps one shared StubCharacterSource, which SdkHolder hands out as the SourceProvider.
 */
package app.tts;

public final class DelegateHolder {
   public static final StubCharacterSource INSTANCE = new StubCharacterSource();
}
