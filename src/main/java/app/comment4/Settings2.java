/*
 * Holds a single locale string that starts empty. When the class is first loaded, a class-init
 * interceptor may install the static $ic hook, which is therefore in place before any instance is
 * built.
 */
package app.comment4;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class Settings2 {
	public static Interceptable $ic;
	public transient FieldHolder $fh;
	public String locale;

	static {
		// Runs once per class load. An interceptor in the result is stored into $ic, and bit 1 of
		// the result's flags triggers the follow-up invokePostClinit call with the same key.
		ClassClinitInterceptable ic = ClassClinitInterceptorStorage.$ic;
		if (ic != null) {
			InterceptResult invokeResult0 = ic.invokeClinit(
					-2005361146, "Lxb/n;");
			if (invokeResult0 != null) {
				Interceptable field = invokeResult0.interceptor;
				if (field != null) {
					$ic = field;
				}
				if ((invokeResult0.flags & 1) != 0) {
					ic.invokePostClinit(
							-2005361146, "Lxb/n;");
				}
			}
		}
	}

	public Settings2() {
		// ================ 自动插入：生命周期外部探针 ================
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InitContext context = TitanRuntime.newInitContext();
			interceptable.invokeUnInit(65537, context);
			int flag = context.flag;
			// Bit 1 hands construction to invokeInitBody, which leaves locale unassigned by this
			// constructor.
			if ((flag & 1) != 0) {
				int i = flag & 2;
				context.thisArg = this;
				interceptable.invokeInitBody(65537, context);
				return;
			}
		}
		locale = "";
	}
}
