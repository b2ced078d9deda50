/*
 * Carries one page of a comment list together with article data, as public fields that other code
 * fills and reads. The constructor first offers construction to the static $ic interceptor; unless
 * the interceptor takes over, it only sets status.
 */
package app.comment4;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.List;

import app.comment2.CommentFallModel;
import app.comment2.CommentPanelModel;

public class ArticleDetail {
	public static Interceptable $ic;
	public transient FieldHolder $fh;
	public int count;
	public List items;
	public String status;
	public Article article;
	public CommentPanelModel flag;
	public CommentFallModel ext;
	public String cover;
	public int type;
	public String nid;
	public String extra;
	public String score;
	public String title;
	public String source;
	public Long timestamp;
	public String pageId;
	public String mark;
	public String url;
	public String author;
	public String logId;
	public boolean enabled;
	public String tag;
	public boolean top;
	public int level;
	public ArticleInfo detail;

	public ArticleDetail() {
		// ================ 自动插入：生命周期外部探针 ================
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InitContext context = TitanRuntime.newInitContext();
			interceptable.invokeUnInit(65536, context);
			int flag = context.flag;
			// With bit 1 of the flag set, invokeInitBody builds the object and the constructor
			// returns before status is assigned, so status stays null.
			if ((flag & 1) != 0) {
				int i = flag & 2;
				context.thisArg = this;
				interceptable.invokeInitBody(65536, context);
				return;
			}
		}
		// On the normal path, status starts as "0" rather than null.
		status = "0";
	}

	// Fields of a comment list page as CommentParser fills them.
	public String errno;
	public String topicId;
	public String replyId;
	public boolean isOver;
	public int start;
	public String commentMount;
	public String commentEvaluate;
	public int totalCount;
	public String commentConf;
	public String sharePrefix;
	public String isSourceOwner;
	public int isShow;
	public ArticleInfo tips;
	public String viewTemplate;
	public String downSwitch;
	public String avatar;
	public boolean isGod;
	public String topicTitle;
	public CommentPanelModel panelModel;
	public CommentFallModel fallModel;
	public Article material;
	/**
	 * Typed as List<Article>, unlike the raw items list.
	 */
	public List<Article> list;
}
