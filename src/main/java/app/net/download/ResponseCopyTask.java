/*
 * Bundles an OkHttp response, status code, callback, pipe output end and start time, so that
 * ResponseWriter.writeResponse runs with them on whichever thread executes this Runnable.
 */
package app.net.download;

import java.io.PipedOutputStream;

import okhttp3.Response;

public final class ResponseCopyTask implements Runnable {

    public final Response response;
    public final int statusCode;
    public final Resource callback;
    public final PipedOutputStream pipeOut;
    public final long startTime;

    public ResponseCopyTask(Response response, int statusCode, Resource callback,
                            PipedOutputStream pipeOut, long startTime) {
        this.response = response;
        this.statusCode = statusCode;
        this.callback = callback;
        this.pipeOut = pipeOut;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        // The values are fixed at construction, so each call to run passes the same response and
        // pipe to writeResponse again.
        ResponseWriter.writeResponse(response, statusCode, callback, pipeOut, startTime);
    }
}
