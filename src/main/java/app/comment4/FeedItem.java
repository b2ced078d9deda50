/*
 * Holds one feed entry and the fields of a reply page, such as the hot and normal reply lists, as
 * public fields that other code fills. The constructor lets the $ic interceptor take over
 * construction and otherwise sets hidden to false.
 */
package app.comment4;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.List;

public class FeedItem {
	public static Interceptable $ic;
	public transient FieldHolder $fh;
	public int level;
	public Article article;
	public List items;
	public boolean hidden;
	public Article detail;
	public String extra;
	public String logId;
	public String nid;
	public int count;
	public boolean isTop;
	public String cover;
	public List tags;
	public String url;
	public Long timestamp;
	public String id;
	public String type;

	public FeedItem() {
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
		hidden = false;
	}

	// Fields of a reply page as CommentParser fills them.
	public String errno;
	public String replyId;
	public boolean isOver;
	public int start;
	public String sharePrefix;
	public String commentConf;
	public int isShow;
	/**
	 * hotList and list are typed as List<Article>, while items and tags are raw lists with no
	 * element type.
	 */
	public List<Article> hotList;
	public List<Article> list;
	public String downSwitch;
	public String viewTemplate;
	public CommentTitle title;
}
