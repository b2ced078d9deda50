/* Stand-in for the voice-record (Lyrebird) SDK's entry, which no registry serves. */
package speaker;

public final class SdkVersion {
    private SdkVersion() {
    }

    /** A new page view of the SDK. */
    public static AuthorInfo create() {
        return new AuthorInfo();
    }
}
