/*
 * Holds the process-wide BitmapHandler. The static block fills instance from BridgeFactory unless
 * an interceptor claims class initialization, and it stores any interceptor it receives in $ic.
 * getInstance prefers the interceptor's answer and otherwise returns the stored handler, or
 * BitmapHandler.DEFAULT when nothing was stored.
 */
package socialshare.bridge;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class BitmapHandlerHolder {
	public static BitmapHandler instance;
	public static Interceptable $ic;
	public transient FieldHolder $fh;

	static {
		// A hotfix interceptor may take over class initialization; otherwise resolve the implementation.
		ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeClinit(1946437946, "Lxy/e$b;");
			if (result != null) {
				Interceptable interceptor = result.interceptor;
				if (interceptor != null) {
					$ic = interceptor;
				}
				// Flag bit 1 means the interceptor took over initialization and is told so through
				// invokePostClinit; instance stays unassigned on this path.
				if ((result.flags & 1) != 0) {
					interceptable.invokePostClinit(1946437946, "Lxy/e$b;");
				} else {
					instance = BridgeFactory.getBitmapHandler();
				}
			} else {
				instance = BridgeFactory.getBitmapHandler();
			}
		} else {
			instance = BridgeFactory.getBitmapHandler();
		}
	}

	public static BitmapHandler getInstance() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(65537, null);
			if (result != null) {
				return (BitmapHandler) result.objValue;
			}
		}
		// Null here when BridgeFactory returned null or initialization was taken over; caching
		// DEFAULT means later calls skip this branch.
		if (instance == null) {
			instance = BitmapHandler.DEFAULT;
		}
		return instance;
	}
}
