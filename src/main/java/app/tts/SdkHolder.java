/*
 * Singleton that returns DelegateHolder's shared instance as its SourceProvider delegate.
 */
package app.tts;

public final class SdkHolder {
   public static final SdkHolder INSTANCE = new SdkHolder();

   public final SourceProvider getDelegate() {
      return DelegateHolder.INSTANCE;
   }
}
