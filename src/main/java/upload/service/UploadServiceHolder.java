package upload.service;

/**
 * The name the character list's binders give the upload service's holder: the holder object is
 * a$a, whose service is the character manager's pick callback.
 */
public final class UploadServiceHolder {
    public static final a$a instance = a$a.instance;

    private UploadServiceHolder() {
    }

    public static UploadService getInstance() {
        return instance.getService();
    }
}
