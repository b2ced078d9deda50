/*
 * Provides the single ShareEntryHandler. Static initialization either lets an interceptor run in
 * its place, recording that interceptor in $ic, or stores BridgeFactory's handler. getInstance
 * consults $ic first, then the stored handler, substituting ShareEntryHandler.DEFAULT when none
 * exists.
 */
package socialshare.bridge;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class ShareEntryHolder {
	public static ShareEntryHandler instance;
	public static Interceptable $ic;
	public transient FieldHolder $fh;

	static {
		// A hotfix interceptor may take over class initialization; otherwise resolve the implementation.
		ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeClinit(1946348573, "Lxy/b$b;");
			if (result != null) {
				Interceptable interceptor = result.interceptor;
				if (interceptor != null) {
					$ic = interceptor;
				}
				// A set bit 1 means the interceptor owns initialization, so only invokePostClinit
				// runs and the factory is not consulted.
				if ((result.flags & 1) != 0) {
					interceptable.invokePostClinit(1946348573, "Lxy/b$b;");
				} else {
					instance = BridgeFactory.getShareEntryHandler();
				}
			} else {
				instance = BridgeFactory.getShareEntryHandler();
			}
		} else {
			instance = BridgeFactory.getShareEntryHandler();
		}
	}

	public static ShareEntryHandler getInstance() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			// A non-null result bypasses the stored instance entirely, so an installed interceptor
			// can supply a different handler on each call.
			InterceptResult result = interceptable.invokeV(65537, null);
			if (result != null) {
				return (ShareEntryHandler) result.objValue;
			}
		}
		// Null after a null factory result or an intercepted initialization; DEFAULT fills the gap
		// and is kept for later calls.
		if (instance == null) {
			instance = ShareEntryHandler.DEFAULT;
		}
		return instance;
	}
}
