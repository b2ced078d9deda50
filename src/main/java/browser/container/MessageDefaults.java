/*
 * Helper for calling MessageDispatcher.dispatchMessage with an optional second argument: bit 0x2
 * of n replaces it with null, and any non-null o throws UnsupportedOperationException. For
 * example, n = 2 sends dispatchMessage(s, null).
 */
package browser.container;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class MessageDefaults {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public static /* synthetic */ void msg2fe$default(final MessageDispatcher messageDispatcher, final String s, String s2, final int n, final Object o) {
        if (o == null) {
            if ((n & 0x2) != 0x0) {
                s2 = null;
            }
            messageDispatcher.dispatchMessage(s, s2);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: msg2fe");
    }
}
