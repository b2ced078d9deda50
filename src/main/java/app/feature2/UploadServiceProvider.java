package app.feature2;

import app.personal.character.CharacterManagerCallback;
import upload.service.UploadService;

/**
 * The upload service that the list's holder (upload.service.a$a) hands out: the character manager's
 * callback, which passes a picked character to the manager page showing the list.
 */
public final class UploadServiceProvider {
    private static final UploadService INSTANCE = new CharacterManagerCallback();

    private UploadServiceProvider() {
    }

    public static UploadService getInstance() {
        return INSTANCE;
    }
}
