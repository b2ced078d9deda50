/*
 * Checks availability for a Context and builds SpeakParams from an id and a name.
 */
package app.tts;

import android.content.Context;

public interface SourceProvider {
   boolean isAvailable(Context context);

   SpeakParams createSource(String id, String name);
}
