/*
 * Checks availability for a context and uploads a BotCard with string data.
 */
package upload.service;

import android.content.Context;

import app.bot.BotCard;

public interface UploadService {
   boolean isAvailable(Context context);

   void upload(Context context, BotCard card, String data);
}
