/*
 * Keeps the process-wide ShareStatus. The static block stores BridgeFactory's result unless an
 * interceptor claims initialization, and it records any supplied interceptor in $ic. getInstance
 * returns $ic's answer when present, otherwise the stored status or ShareStatus.DEFAULT.
 */
package socialshare.bridge;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class ShareStatusHolder {
	public static ShareStatus instance;
	public static Interceptable $ic;
	public transient FieldHolder $fh;

	static {
		// A hotfix interceptor may take over class initialization; otherwise resolve the implementation.
		ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeClinit(1946527319, "Lxy/h$b;");
			if (result != null) {
				Interceptable interceptor = result.interceptor;
				if (interceptor != null) {
					$ic = interceptor;
				}
				// Bit 1 from the interceptor means initialization is already done elsewhere, so it
				// is notified afterwards and instance is left null.
				if ((result.flags & 1) != 0) {
					interceptable.invokePostClinit(1946527319, "Lxy/h$b;");
				} else {
					instance = BridgeFactory.getShareStatus();
				}
			} else {
				instance = BridgeFactory.getShareStatus();
			}
		} else {
			instance = BridgeFactory.getShareStatus();
		}
	}

	public static ShareStatus getInstance() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			// A non-null result short-circuits everything below, including the null fallback.
			InterceptResult result = interceptable.invokeV(65537, null);
			if (result != null) {
				return (ShareStatus) result.objValue;
			}
		}
		// Substitutes DEFAULT when the factory gave null or was never called, and caches it for
		// later calls.
		if (instance == null) {
			instance = ShareStatus.DEFAULT;
		}
		return instance;
	}
}
