/*
 * Rate-limits repeated actions by comparing the current wall-clock time with one static timestamp,
 * lastTime, which every check method and every instance share. isQuickTap and isDoubleTap always
 * overwrite lastTime, but isWithinInterval overwrites it only when the gap falls outside the
 * interval, so calling these methods in turn changes each other's answers. Each method first
 * offers the call to the static $ic interceptor and returns the interceptor's result when it gives
 * one. The class initializer creates the INSTANCE singleton unless the interceptor sets bit 0 of
 * its result flags.
 */
package app.device;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class ClickThrottle {
    public static ClickThrottle INSTANCE;
    public static Interceptable $ic;
    /**
     * Starts at 0, so the first call of any method sees a gap equal to the current epoch time and
     * falls outside every window.
     */
    public static long lastTime;
    public transient FieldHolder $fh;

    public ClickThrottle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            // When the interceptor sets bit 0, it also runs the constructor body with thisArg
            // bound to this instance.
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
            }
        }
    }

    // Falls back to an 800 ms interval when bit 0 of mask is set.
    public static boolean isWithinIntervalDefault(ClickThrottle throttle, long intervalMs, int mask, Object marker) {
        if ((mask & 1) != 0) {
            intervalMs = 800;
        }
        return throttle.isWithinInterval(intervalMs);
    }

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        init: {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(-2023861636, "Lda/e;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    // With bit 0 set, post-initialization is handed to the interceptor and the
                    // break skips creating INSTANCE.
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(-2023861636, "Lda/e;");
                        break init;
                    }
                }
            }
            INSTANCE = new ClickThrottle();
        }
    }

    public final boolean isQuickTap() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        long millis = System.currentTimeMillis();
        long dt = millis - lastTime;
        lastTime = millis;
        // Both bounds are exclusive. With lastTime 1000, a call at 2299 gives a gap of 1299 and
        // returns true, while a call at 2300 returns false. A zero or negative gap, from the same
        // millisecond or a clock moved back, is also false.
        return dt > 0 && dt < 1300;
    }

    public final boolean isDoubleTap() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048578, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        long millis = System.currentTimeMillis();
        long dt = millis - lastTime;
        lastTime = millis;
        // Accepts gaps from 1 through 800 ms, so a gap of 800 returns true and a gap of 801
        // returns false.
        return 1 <= dt && dt < 801;
    }

    // Returns true while the last recorded call lies within intervalMs; otherwise records this call.
    public final boolean isWithinInterval(long intervalMs) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeJ(1048576, this, intervalMs);
            if (result != null) {
                return result.booleanValue;
            }
        }
        long now = System.currentTimeMillis();
        boolean within = true;
        // Example with intervalMs 800 and lastTime 1000: at now 1500 the gap is 500, so it returns
        // true and lastTime stays 1000. At now 2000 the gap is 1000, so lastTime becomes 2000 and
        // it returns false. Calls inside a window never extend it, and a gap below 1 ms counts as
        // outside.
        if ((1 > now - lastTime || now - lastTime > intervalMs) == true) {
            lastTime = now;
            within = false;
        }
        return within;
    }
}
