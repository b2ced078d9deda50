/*
 * Holds an image's name, kind and url as public strings.
 */
package app.comment4;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ImageInfo2 {
	public static Interceptable $ic;
	public transient FieldHolder $fh;
	public String name;
	public String kind;
	public String url;

	/**
	 * Apart from the $ic interceptor hook, which may hand construction to invokeInitBody, the
	 * constructor assigns nothing, so all three strings start null.
	 */
	public ImageInfo2() {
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
	}
}
