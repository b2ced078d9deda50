/* Stand-in for the Baidu HTTP SDK's failure kinds (com.baidu.searchbox.http.response), which no registry serves. */
package com.baidu.searchbox.http.response;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/** Tells a request's failure apart: timeout, no network, or cancelled. */
public class ResponseException extends IOException {
    public static final String CANCELED = "Canceled";

    public ResponseException(String message) {
        super(message);
    }

    public static boolean isTimeoutException(Exception e) {
        return e instanceof SocketTimeoutException
                || (e instanceof InterruptedIOException && "timeout".equals(e.getMessage()));
    }

    public static boolean isNoNetwork(Exception e) {
        return e instanceof UnknownHostException || e instanceof ConnectException
                || e instanceof NoRouteToHostException;
    }

    public static boolean isCancel(Exception e) {
        return e instanceof IOException && e.getMessage() != null
                && e.getMessage().equalsIgnoreCase(CANCELED);
    }
}
