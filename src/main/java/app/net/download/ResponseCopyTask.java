package app.net.download;

import java.io.PipedOutputStream;

import okhttp3.Response;

/**
 * Wraps the copy in a Runnable so it runs on a thread other than the pipe's reader, because one
 * thread using both ends can deadlock.
 */
public final class ResponseCopyTask implements Runnable {

    public final Response response;
    public final int chunkSize;
    public final Resource callback;
    public final PipedOutputStream pipeOut;
    public final long contentLength;

    public ResponseCopyTask(Response response, int chunkSize, Resource callback,
                            PipedOutputStream pipeOut, long contentLength) {
        this.response = response;
        this.chunkSize = chunkSize;
        this.callback = callback;
        this.pipeOut = pipeOut;
        this.contentLength = contentLength;
    }

    @Override
    public final void run() {
        ResponseWriter.writeResponse(response, chunkSize, callback, pipeOut, contentLength);
    }
}
