/* Stand-in for the speech SDK's microphone server (hands recorded audio to the engine over a local socket), which no registry serves. */
package com.baidu.speech.audio;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

public final class MicrophoneServer {
    private MicrophoneServer() {
    }

    /** The engine's end of one audio connection. */
    public static class SocketWrap {
        private final Socket socket;

        public SocketWrap(Socket socket) {
            this.socket = socket;
        }

        public OutputStream getOutputStream() throws IOException {
            return socket.getOutputStream();
        }

        public void close() throws IOException {
            socket.close();
        }
    }
}
