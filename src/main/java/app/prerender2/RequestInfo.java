/*
 * Describes a request by URL, headers, validity and accepted MIME types.
 */
package app.prerender2;

import java.util.Map;

public interface RequestInfo {

    String getUrl();

    Map getHeader();

    boolean isValid();

    boolean accepts(String mimetype);

}
