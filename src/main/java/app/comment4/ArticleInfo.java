/*
 * Holds an article's id, title, cover, author, summary and time, plus the text and image of the
 * list tips, as public fields that this constructor never assigns.
 */
package app.comment4;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ArticleInfo {
	public static Interceptable $ic;
	public transient FieldHolder $fh;
	public String id;
	public String title;
	public ImageInfo2 image;
	public String cover;
	public String author;
	public String summary;
	public String time;

	public ArticleInfo() {
		// ================ 自动插入：生命周期外部探针 ================
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InitContext context = TitanRuntime.newInitContext();
			interceptable.invokeUnInit(65536, context);
			int flag = context.flag;
			// If the interceptor sets bit 1 of the flag, invokeInitBody runs the construction;
			// otherwise the constructor does nothing more.
			if ((flag & 1) != 0) {
				int i = flag & 2;
				context.thisArg = this;
				interceptable.invokeInitBody(65536, context);
				return;
			}
		}
	}

	// The list's tips as CommentParser fills them.
	public String emptyMessage;
	public String tagMessage;
	public String toolbarListPlaceholder;
	public String commentBoxListPlaceholder;
	public String toolbarDetailPlaceholder;
	public String commentBoxDetailPlaceholder;
	public ImageInfo2 toolbarListTip;
}
