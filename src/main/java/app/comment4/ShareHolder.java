/*
 * Holds share data tied to an Article, such as text, icon, link and title, together with a star
 * reply's type, user name and avatar and those of the user it answers.
 */
package app.comment4;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ShareHolder {
	public static Interceptable $ic;
	public transient FieldHolder $fh;
	public String key;
	public String size;
	/**
	 * Article.getDisplayName prefers this text over the article's title whenever it is non-empty.
	 */
	public String text;
	public String icon;
	public String link;
	public String title;
	public Article article;
	public String color;

	public ShareHolder(Article article) {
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
		// Kept as given, without a null check.
		this.article = article;
	}

	// A star's reply as CommentParser fills it.
	public String type;
	public String userName;
	public String mrId;
	public String avatar;
	public String replyedType;
	public String replyedUserName;
	public String replyedAvatar;
}
