/*
 * Holds a preload code and a delay in milliseconds, and derives two flags and a packed integer
 * code from them. The constructor sets the defaults 10 and 5000 unless an installed interceptor
 * takes over initialization. The flag methods and getCode read the public fields on each call, so
 * later changes to the fields show up in their results. toString calls getCode and both flag
 * methods, so the interceptor can redirect each of them separately.
 */
package blink.preload;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.Locale;

public class PreloadSwitch {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    private static final int DEF_PRELOAD_CODE = 10;
    private static final int DEF_DELAY_IN_MS = 5000;

    public int preloadCode;

    public int delayInMs;

    public PreloadSwitch() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // If the interceptor sets bit 1 of the flag, it runs its own init body on this object
            // and returns early, so this constructor does not assign the defaults below.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        preloadCode = DEF_PRELOAD_CODE;
        delayInMs = DEF_DELAY_IN_MS; // default 5s
    }

    /**
     * 预加载开关
     */
    public boolean isPreloadEnable2() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Preload counts as enabled while the delay is under 90000 ms: the default 5000 gives
        // true, and 90000 or more gives false.
        return 90000 > delayInMs;
    }

    /**
     * 判断当前进程是否支持系统Blink 内核
     */
    public boolean isSysBlink2() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // True only for code 20, so the default code 10 gives false.
        return 20 == preloadCode;
    }

    /**
     * 计算预加载开关协议
     */
    public int getCode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048578, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Integer division turns the delay into hundreds of milliseconds, and the result is
        // clamped to 0..999 to fit three decimal digits: 5000 gives 50, 120000 gives 1200 and is
        // clamped to 999, and a negative delay gives 0.
        int freqCode = delayInMs / 100;
        if (freqCode < 0) {
            freqCode = 0;
        }
        if (freqCode > 999) {
            freqCode = 999;
        }
        // Puts the preload code in the thousands and the delay in the low three digits, so the
        // defaults give 10 * 1000 + 50 = 10050.
        return (preloadCode) * 1000 + freqCode;
    }

    @Override
    public String toString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048579, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return String.format(Locale.getDefault(), "%s \n PreloadSwitch:: Code(%d) isPreloadEnable(%b) isSysBlink(%b) delayInMs(%d)", super.toString(), getCode(), isPreloadEnable2(), isSysBlink2(), delayInMs);
    }
}
