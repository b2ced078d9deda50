/*
 * Contract for starting playback of a source with params, a listener and a boolean flag.
 */
package app.tts;

import android.content.Context;

import app.speech.VoiceListener;

public interface Player {
   void play(Context context, String source, SpeakParams params, VoiceListener listener, boolean flag);
}
