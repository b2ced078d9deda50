/*
 * Owns the process-wide ShareInterceptor. The static block resolves it through BridgeFactory
 * unless an interceptor claims class setup, in which case that interceptor may be kept in $ic.
 * getInstance asks $ic first and otherwise returns the stored interceptor, defaulting to
 * ShareInterceptor.DEFAULT.
 */
package socialshare.bridge;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class ShareInterceptorHolder {
	public static ShareInterceptor instance;
	public static Interceptable $ic;
	public transient FieldHolder $fh;

	static {
		// A hotfix interceptor may take over class initialization; otherwise resolve the implementation.
		ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeClinit(1946467737, "Lxy/f$b;");
			if (result != null) {
				Interceptable interceptor = result.interceptor;
				if (interceptor != null) {
					$ic = interceptor;
				}
				// Bit 1 signals that the interceptor performed initialization; it is given the
				// post-initialization callback, and instance remains unset.
				if ((result.flags & 1) != 0) {
					interceptable.invokePostClinit(1946467737, "Lxy/f$b;");
				} else {
					instance = BridgeFactory.getShareInterceptor();
				}
			} else {
				instance = BridgeFactory.getShareInterceptor();
			}
		} else {
			instance = BridgeFactory.getShareInterceptor();
		}
	}

	public static ShareInterceptor getInstance() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			// Any non-null result from $ic wins over the stored instance, even if a factory value
			// exists.
			InterceptResult result = interceptable.invokeV(65537, null);
			if (result != null) {
				return (ShareInterceptor) result.objValue;
			}
		}
		// Replaces a missing implementation with DEFAULT once, so later calls return the same
		// object.
		if (instance == null) {
			instance = ShareInterceptor.DEFAULT;
		}
		return instance;
	}
}
