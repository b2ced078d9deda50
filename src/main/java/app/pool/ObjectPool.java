/*
 * Holds idle Poolable objects in a fixed-size array, oldest first, and counts handed-out objects
 * in inUse. acquire(type) removes the last entry whose matches(type) is true and closes the gap,
 * while acquireNewest removes the last entry. release stores an object back, evicting the oldest
 * entry when full, and discard destroys the object. Neither acquire method creates objects; both
 * return null when nothing fits.
 */
package app.pool;

import logging.Logger2;

public class ObjectPool {
    public Object[] items;

    public int capacity;
    public int count;
    /**
     * Raised by each successful acquire; reaching capacity only writes a log line and never blocks
     * an acquire.
     */
    public int inUse;

    public ObjectPool(int capacity) {
        this.inUse = 0;
        if (capacity <= 0) {
            capacity = 2;
        }
        this.capacity = capacity;
        this.items = new Object[capacity];
    }

    public Poolable acquire(String type) {
        if (this.count > 0) {
            int match = -1;
            if (this.inUse >= this.capacity) {
                Logger2.log("acquire(" + type + "), active player is overSize : " + this.capacity);
            }
            // The last matching entry is taken.
            for (int i = 0; i < this.count; i++) {
                Poolable item = (Poolable) this.items[i];
                if (item.matches(type)) {
                    match = i;
                }
            }
            if (match != -1) {
                this.inUse++;
                Poolable result = (Poolable) this.items[match];
                this.items[match] = null;
                // Shifting later entries left keeps idle objects packed in order; for example,
                // with count 4 and match 1, entries 2 and 3 move to slots 1 and 2, and slot 3 is
                // then cleared.
                for (int i = match; i < this.count - 1; i++) {
                    this.items[i] = this.items[i + 1];
                }
                this.items[this.count - 1] = null;
                this.count--;
                result.reset();
                return result;
            }
        }
        return null;
    }

    public Poolable acquireNewest() {
        if (this.count > 0) {
            if (this.inUse >= this.capacity) {
                Logger2.log("acquire(), active player is overSize : " + this.capacity);
            }
            Poolable result = (Poolable) this.items[this.count - 1];
            this.items[this.count - 1] = null;
            this.count--;
            this.inUse++;
            result.reset();
            return result;
        }
        return null;
    }

    public void release(Poolable resource) {
        if (!contains(resource)) {
            insertItem(resource);
            // reset runs after the object is stored, and runs again when it is later acquired.
            resource.reset();
        }
    }

    public final void insertItem(Poolable resource) {
        if (!contains(resource)) {
            if (this.count >= this.items.length) {
                // Full: drop the oldest entry and put the new one last.
                for (int i = 0; i < this.items.length - 1; i++) {
                    this.items[i] = this.items[i + 1];
                }
                // count equals the array length here, so this writes the last slot, overwriting
                // the copy left there by the shift.
                this.items[this.count - 1] = resource;
                return;
            }
            this.items[this.count] = resource;
            this.count++;
        }
    }

    public final boolean contains(Poolable resource) {
        for (int i = 0; i < this.count; i++) {
            if (this.items[i] == resource) {
                return true;
            }
        }
        return false;
    }

    public void discard(Poolable resource) {
        if (!contains(resource)) {
            // Only discard lowers inUse; release leaves it unchanged. The object is destroyed, not
            // returned to the idle list.
            this.inUse--;
            resource.destroy();
        }
    }
}
