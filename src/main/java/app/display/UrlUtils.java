package app.display;

public final class UrlUtils {

    /**
     * Returns the value of the first matching key, or null if the key is absent. A key with no '='
     * or an empty value gives "". Values are not URL-decoded. Example: in "a?x=1&y", "x" gives "1"
     * and "y" gives "".
     */
    public static String getQueryParameter(String url, final String parameter) {

        final int length = url.length();
        // With no '?' this is 0, so keys are matched from the start of the url.
        int queryParamIndex = url.indexOf("?") + 1;

        while (queryParamIndex != -1) {

            final int ampersandIndex = url.indexOf('&', queryParamIndex);
            final int currentLength =
                    (ampersandIndex == -1) ? length : ampersandIndex;  // Since query params can't contain
            // naked &, we don't have
            // to search for /? or
            // fragment #
            final int equalsIndex = url.indexOf('=', queryParamIndex);

            // If '=' appeared after the current key/value pair return a key without
            // '='.
            final int keyEndIndex = (equalsIndex > currentLength || equalsIndex == -1) ? currentLength
                    : equalsIndex;

            if (keyEndIndex - queryParamIndex != parameter.length()) {
                // The parameter names are not the same.
            } else if (url.regionMatches(queryParamIndex, parameter, 0, parameter.length())) {
                // The parameter is found and required.
                if (keyEndIndex == currentLength) { // We found an empty query parameter we were looking for.
                    return "";
                } else {
                    return url.substring(keyEndIndex + 1, currentLength);
                }
            }

            if (ampersandIndex == -1) {
                // Have reached the end
                return null;
            } else {
                queryParamIndex = ampersandIndex + 1;
            }
        }
        return null;
    }

}
