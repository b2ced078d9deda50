/*
 * Mutable holder for a response's payload, timing values and an untyped chunk list, which is
 * created empty.
 */
package net.velvero;

import java.util.ArrayList;
import java.util.List;

public class ResponseData {
    public ResponseData() {
        this.chunks = new ArrayList();
    }

    public List chunks;
    public byte[] payload;
    public long receivedAt;
    public long durationMs;
    public long sentAt;
}
