package upload.service;

import android.content.Context;

import app.bot.BotCard;
import app.personal.character.CharacterManagerCallback;

/**
 * Holds the service a character list hands its picked character to: the character manager's
 * CharacterManagerCallback, which passes the pick to the CharacterManagerActivity that shows the list.
 */
public final class UploadServiceHolder {
    public static final UploadServiceHolder instance = new UploadServiceHolder();

    private static final UploadService NONE = new UploadService() {
        @Override
        public boolean isAvailable(Context context) {
            return false;
        }

        @Override
        public void upload(Context context, BotCard card, String data) {
            // no screen is waiting for a pick
        }
    };

    private volatile UploadService service = new CharacterManagerCallback();

    private UploadServiceHolder() {
    }

    public static UploadService getInstance() {
        return instance.getService();
    }

    public UploadService getService() {
        return service;
    }

    public void setService(UploadService service) {
        this.service = service != null ? service : NONE;
    }
}
