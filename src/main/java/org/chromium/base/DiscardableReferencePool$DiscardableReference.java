package org.chromium.base;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public class DiscardableReferencePool$DiscardableReference {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public Object mPayload;

    /**
     * Calling this method will clear the strong reference to the "discarded" object. Not
     * thread safe.
     */
    public void discard() {
        // Dropping this strong link lets the payload be collected; get() then returns null.
        mPayload = null;
    }

    public Object get() {
        return mPayload;
    }

    /**
     * Package-private, so code outside this package obtains instances only through the pool's put.
     */
    DiscardableReferencePool$DiscardableReference(Object payload) {
        mPayload = payload;
    }
}
