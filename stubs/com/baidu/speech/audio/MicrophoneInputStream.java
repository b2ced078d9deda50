/* Stand-in for the speech SDK's microphone stream, which no registry serves: reads the shared microphone (MicrophoneServerAudio). */
package com.baidu.speech.audio;

import java.io.IOException;
import java.io.InputStream;

public class MicrophoneInputStream extends InputStream {
    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) == 1 ? one[0] & 0xff : -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        byte[] chunk = offset == 0 && length == buffer.length ? buffer : new byte[length];
        int n = MicrophoneServerAudio.readByteMic(chunk, MicrophoneServerAudio.MIC_NORMAL);
        if (chunk != buffer) {
            System.arraycopy(chunk, 0, buffer, offset, n);
        }
        return n;
    }

    @Override
    public void close() {
        MicrophoneServerAudio.release();
    }
}
