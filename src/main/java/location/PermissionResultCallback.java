package location;

/** Hears whether the location permission was granted. */
public interface PermissionResultCallback {
    void onPermissionResult(boolean granted);
}
