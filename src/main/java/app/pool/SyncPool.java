/*
 * Wraps AbstractPool's acquire and release in a lock on one shared object, so concurrent callers
 * cannot interleave stack updates; contains stays unlocked.
 */
package app.pool;

public abstract class SyncPool extends AbstractPool {
    public Object lock = new Object();

    public SyncPool(int size) {
        super(size);
    }

    @Override
    public Poolable acquire() {
        Poolable poolable;
        synchronized (this.lock) {
            poolable = super.acquire();
        }
        return poolable;
    }

    @Override
    public void release(Poolable resource) {
        synchronized (this.lock) {
            super.release(resource);
        }
    }
}
