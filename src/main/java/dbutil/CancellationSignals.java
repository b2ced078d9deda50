package dbutil;

import android.os.CancellationSignal;

/** Makes the signal that lets a cancelled coroutine abort a running database query. */
public final class CancellationSignals {
    private CancellationSignals() {
    }

    public static CancellationSignal create() {
        return new CancellationSignal();
    }
}
