package sharetype;

/** The share server's names for the share SDK's content types. */
public final class NaResponseBody {
    private NaResponseBody() {
    }

    public static String getContentType(int contentType) {
        switch (contentType) {
            case 2:
                return "text";
            case 3:
                return "image";
            default:
                return "url";
        }
    }
}
