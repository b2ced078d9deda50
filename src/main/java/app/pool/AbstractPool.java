/*
 * Keeps idle Poolable objects in a fixed-size array used as a stack. acquire pops the last stored
 * object, or calls create when none is stored, and resets it before returning it. release pushes
 * an object unless it is already stored; if the array is full, it destroys the object instead.
 */
package app.pool;

public abstract class AbstractPool {
    public Object[] items;
    public int count;

    /**
     * A non-positive size becomes 2, so the array always has at least two slots.
     */
    public AbstractPool(int initialCount) {
        if (initialCount <= 0) {
            initialCount = 2;
        }
        this.items = new Object[initialCount];

    }

    public abstract Poolable create();

    public Poolable acquire() {
        if (this.count <= 0) {
            Poolable result = create();
            result.reset();
            return result;
        }
        Poolable pooled = (Poolable) this.items[this.count - 1];
        this.items[this.count - 1] = null;
        this.count--;
        pooled.reset();
        return pooled;
    }

    public final boolean contains(Poolable resource) {
        for (int i = 0; i < this.count; i++) {
            if (this.items[i] == resource) {
                return true;
            }
        }
        return false;
    }

    public void release(Poolable resource) {
        if (!contains(resource)) {
            // When full, the resource is not stored, and destroy runs on it instead.
            if (this.count < this.items.length) {
                this.items[this.count] = resource;
                this.count++;
            } else {
                resource.destroy();
            }
        }
    }
}
