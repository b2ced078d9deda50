/* Stand-in for the speech SDK's queued event post, which no registry serves. */
package com.baidu.speech.postevent;

import com.baidu.speech.IEventListener;

import java.io.InputStream;
import java.util.Map;

public class DcsEvent {
    public String messageId;
    public Map paramsMap;
    public InputStream dataStream;
    public DcsEventListener listener;

    /** The caller's listener, told of the post's outcome. */
    public interface DcsEventListener {
        void onEvent(String params, String data, byte[] byteData, int offset, int length);
    }

    static DcsEventListener of(IEventListener listener) {
        return listener == null ? null
                : (params, data, byteData, offset, length) -> listener.onEvent(params, data, byteData, offset, length);
    }
}
