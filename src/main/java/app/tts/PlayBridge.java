package app.tts;

import android.content.Context;

import app.speech.VoiceListener;

public final class PlayBridge {
   public static void play(Player player, Context context, String source, SpeakParams params, VoiceListener listener, boolean flag, int mask, Object handler) {
      // Any non-null handler always throws, so callers must pass null.
      if(handler != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: play");
      } else {
         // bit 16 of the mask marks the last argument as omitted; it then defaults to false
         if((mask & 16) != 0) {
            flag = false;
         }

         // Other mask bits are ignored; with mask 0 the caller's flag is kept.
         player.play(context, source, params, listener, flag);
      }
   }
}
