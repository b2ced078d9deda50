package org.chromium.base;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps track of references whose payloads can all be discarded at once. Calling
 * {@code DiscardableReferencePool$DiscardableReference#get()} will retrieve the object if it
 * was not already discarded, or return null otherwise.
 */
public class DiscardableReferencePool {

    /**
     * Weak keys let references that callers no longer hold leave the pool on their own, so the
     * pool never keeps a reference alive.
     */
    public Set<DiscardableReferencePool$DiscardableReference> mPool =
            Collections.newSetFromMap(new WeakHashMap<DiscardableReferencePool$DiscardableReference, Boolean>());

    /** Discards all managed references, then removes them from the pool. */
    public void drain() {
        // Discard before clearing; clearing alone would leave payloads reachable through
        // references callers still hold.
        for (DiscardableReferencePool$DiscardableReference reference : mPool) {
            reference.discard();
        }
        mPool.clear();
    }

    /**
     * Adds an object to the pool.
     *
     * @param payload The object to keep track of.
     * @return A {@code DiscardableReferencePool$DiscardableReference} for the object passed in.
     */
    public DiscardableReferencePool$DiscardableReference put(Object payload) {
        DiscardableReferencePool$DiscardableReference reference = new DiscardableReferencePool$DiscardableReference(payload);
        mPool.add(reference);
        return reference;
    }

    /**
     * Discards the payload of a previously managed reference.
     *
     * @param reference The reference to discard.
     */
    public void remove(DiscardableReferencePool$DiscardableReference reference) {
        // References not in the pool, including ones already drained, keep their payload.
        if (!mPool.contains(reference)) return;
        reference.discard();
        mPool.remove(reference);
    }
}
