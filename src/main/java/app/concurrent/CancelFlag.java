package app.concurrent;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A one-way flag shared between callbacks: it starts at the given value and, once released,
 * stays set.
 */
public final class CancelFlag {
    private final AtomicBoolean flag;

    public CancelFlag(boolean initial) {
        flag = new AtomicBoolean(initial);
    }

    public boolean get() {
        return flag.get();
    }

    public void release() {
        flag.set(true);
    }

    public void set(boolean value) {
        flag.set(value);
    }
}
