/*
 * Holds a name, a value and a hint string, each set to empty rather than null on the normal
 * construction path.
 */
package app.comment4;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class Tag {
	public static Interceptable $ic;
	public transient FieldHolder $fh;
	public String value;
	public String hint;
	public String name;

	public Tag() {
		// ================ 自动插入：生命周期外部探针 ================
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InitContext context = TitanRuntime.newInitContext();
			interceptable.invokeUnInit(65536, context);
			int flag = context.flag;
			if ((flag & 1) != 0) {
				int i = flag & 2;
				context.thisArg = this;
				interceptable.invokeInitBody(65536, context);
				return;
			}
		}
		// Skipped when the $ic interceptor takes over construction through invokeInitBody; in that
		// case this constructor leaves all three strings null.
		name = "";
		value = "";
		hint = "";
	}
}
