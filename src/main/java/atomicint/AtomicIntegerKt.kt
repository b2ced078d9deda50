/*
 * Lets an AtomicInteger be read and written as a plain value property.
 */
package atomicint

import java.util.concurrent.atomic.AtomicInteger

var AtomicInteger.value: Int
    inline get() = get()
    inline set(value) {
        set(value)
    }
