/*
 * Wraps an Article together with value, hint and label strings. The constructor passes the article
 * argument to the $ic interceptor, which may take over construction; otherwise it only records the
 * article.
 */
package app.comment4;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class AuthorHolder {
	public static Interceptable $ic;
	public transient FieldHolder $fh;
	public String value;
	public String hint;
	public Article article;
	public String label;

	public AuthorHolder(Article article) {
		// ================ 自动插入：生命周期外部探针 ================
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InitContext context = TitanRuntime.newInitContext();
			Object[] initArgs = new Object[1];
			initArgs[0] = article;
			context.initArgs = initArgs;
			interceptable.invokeUnInit(65536, context);
			int flag = context.flag;
			if ((flag & 1) != 0) {
				int i = flag & 2;
				context.thisArg = this;
				interceptable.invokeInitBody(65536, context);
				return;
			}
		}
		// Stored without a null check, so a holder may refer to no article.
		this.article = article;
	}
}
