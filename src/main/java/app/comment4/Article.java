/*
 * Holds one feed article or comment row as plain public fields that other code fills and reads,
 * with no synchronization of its own. Every method and the constructor first consult the static
 * $ic interceptor: a non-null InterceptResult replaces the method body, and a null one lets the
 * body run. getDisplayName picks display text from shareHolder, title and userName, and canPlay
 * builds on it, so changing that fallback order also changes canPlay. getTags creates the tags
 * list on first use and returns that same instance afterwards.
 */
package app.comment4;

import android.text.TextUtils;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;
import java.util.List;

public class Article {
	/**
	 * Shared by every instance; while it is null, each method simply runs its own body.
	 */
	public static Interceptable $ic;
	/**
	 * Marked transient, so Java serialization skips it.
	 */
	public transient FieldHolder $fh;
	public int level;
	public boolean isTop;
	public boolean isStar;
	public boolean isLocked;
	public String shareTitle;
	public String coverUrl;
	public int playCount;
	public String coverType;
	public ShareHolder shareHolder;
	public String adSource;
	public int likeCount;
	public String relatedName;
	public String voteCount;
	public String reason;
	public String sign;
	public String videoUrl;
	public boolean isAutoPlay;
	public String docId;
	public String rawTitle;
	public String region;
	public boolean isCached;
	public String shareUrl;
	public int retryCount;
	public String sourceIcon;
	public String contentType;
	public Tag extraInfo;
	public String summary;
	public Long timeStamp;
	/**
	 * True only when parentId is non-empty and not the string "0": null, "" and "0" give false,
	 * and "123" gives true. TextUtils.equals tolerates a null parentId.
	 */
	public boolean hasScore() {
		Interceptable ic = $ic;
		if (ic != null) {
			InterceptResult invokeV;
			// A non-null result overrides the body; a null result falls through to the computed
			// value.
			if ((invokeV = ic.invokeV(1048578, this)) != null) {
				return invokeV.booleanValue;
			}
		}
		return !TextUtils.isEmpty(this.parentId)
				&& !TextUtils.equals(this.parentId, "0");
	}
	public int loadState;
	public String avatarUrl;
	public boolean isHot;
	/**
	 * True only when isUped is exactly "1"; null, "" or "true" all give false.
	 */
	public boolean isVideo() {
		Interceptable ic = $ic;
		if (ic != null) {
			InterceptResult invokeV;
			if ((invokeV = ic.invokeV(1048579, this)) != null) {
				return invokeV.booleanValue;
			}
		}
		return TextUtils.equals(this.isUped, "1");
	}
	/**
	 * Needs non-empty content, createTime above zero and non-empty display text. With content "hi"
	 * and createTime 0 the result is false, and getDisplayName is never called because && stops at
	 * the first false term.
	 */
	public boolean canPlay() {
		Interceptable ic = $ic;
		if (ic != null) {
			InterceptResult invokeV;
			if ((invokeV = ic.invokeV(1048580, this)) != null) {
				return invokeV.booleanValue;
			}
		}
		return !TextUtils.isEmpty(this.content) && this.createTime > 0
				&& !TextUtils.isEmpty(this.getDisplayName());
	}
	public String rawFlag;
	public String sourceName;
	public List tags;
	public String authorName;
	public String videoFlag;
	public String pageUrl;
	public String publishTime;
	public String scoreText;
	public int shareCount;
	public String subtitle;
	public String scoreValue;
	public CommentAuthorInfo commentInfo;
	public String iconUrl;
	public boolean isOffline;
	public int sortKey;
	public boolean isAd;
	public boolean isRecommend;
	public String title;
	public String channelId;
	public int rank;
	public String categoryName;
	public String tagText;
	public int index;
	public String mediaId;
	public AuthorHolder authorHolder;
	public int readCount;
	public String displayTitle;
	public Article parentArticle;
	public List images;
	public LinkInfo linkInfo;
	public ArticleExtra extension;
	public Article() {
		// ================ 自动插入：生命周期外部探针 ================
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InitContext context = TitanRuntime.newInitContext();
			interceptable.invokeUnInit(65536, context);
			int flag = context.flag;
			// When bit 1 of the context flag is set, invokeInitBody builds the object and the
			// constructor returns. None of the defaults below are then assigned here, so fields
			// keep Java's zero values, such as retryCount 0 and isVisible false.
			if ((flag & 1) != 0) {
				int i = flag & 2;
				context.thisArg = this;
				interceptable.invokeInitBody(65536, context);
				return;
			}
		}
		// These defaults differ from zero values: retryCount starts at 1, sortIndex and sortKey at
		// -1, isVisible at true, and emptyText at "" instead of null.
		loadState = 0;
		emptyText = "";
		retryCount = 1;
		isAd = false;
		sortIndex = -1;
		shareCount = 0;
		isRecommend = false;
		sortKey = -1;
		rank = 0;
		index = 0;
		isVisible = true;
		isShare = false;
		readCount = 0;
		position = 0;
	}
	/**
	 * Lets the interceptor supply the instance; otherwise this is the same as calling the
	 * constructor.
	 */
	public static Article create() {
		{
			Interceptable ic = $ic;
			if (ic != null) {
				InterceptResult invokeV;
				if ((invokeV = ic.invokeV(65537, null)) != null) {
					return (Article) invokeV.objValue;
				}
			}
		}
		return new Article();
	}
	/**
	 * 获取显示文本：优先分享文本，其次标题，最后显示链接
	 *
	 * @return
	 *         显示文本
	 */
	public String getDisplayName() {
		{
			Interceptable ic = $ic;
			if (ic != null) {
				InterceptResult invokeV;
				if ((invokeV = ic.invokeV(1048576, this)) != null) {
					return (String) invokeV.objValue;
				}
			}
		}
		// Falls back in this order: shareHolder.text when shareHolder exists and its text is
		// non-empty, then a non-empty title, then userName as is, even if it is null. With
		// shareHolder null, title "" and userName "abc", the result is "abc".
		if (shareHolder != null && !TextUtils.isEmpty(shareHolder.text))
			return shareHolder.text;
		if (!TextUtils.isEmpty(title))
			return title;
		return userName;
	}
	public int sortIndex;
	/**
	 * Stores value when it is non-empty and otherwise stores subValue unchanged, so displayTitle
	 * is null when value is empty and subValue is null. With value "" and subValue "b",
	 * displayTitle becomes "b".
	 */
	public void setTitle(String value, String subValue) {
		Interceptable ic = $ic;
		// Any non-null interceptor result skips the assignment; its content is not used.
		if (ic != null && ic.invokeLL(1048581, this, value, subValue) != null) {
			return;
		}
		if (!TextUtils.isEmpty(value)) {
			displayTitle = value;
		} else {
			displayTitle = subValue;
		}
	}
	public String lang;
	public String displayUrl;
	public List getTags() {
		{
			Interceptable ic = $ic;
			if (ic != null) {
				InterceptResult invokeV;
				if ((invokeV = ic.invokeV(1048577, this)) != null) {
					return (List) invokeV.objValue;
				}
			}
		}
		// Creates the list lazily, so the body never returns null and repeated calls return the
		// same list. Items a caller adds stay in tags.
		if(tags == null) {
			tags = new ArrayList<>();
		}
		return tags;
	}
	public boolean isVisible;
	public String emptyText;
	public boolean isShare;
	public int position;
	public String nid;

	/** The row type in the comment list: 0 a comment, 1 the status row, 2 the header. */
	public int state;
	// Fields of a comment as CommentParser fills them from the comment API.
	public String topicId;
	public String replyId;
	public String parentId;
	public String uk;
	public String userName;
	public String avatar;
	public String avatarMember;
	public String content;
	public long createTime;
	public String area;
	public String personalPageSchema;
	public String replyToUserName;
	public String replyToUk;
	public String replyToPersonalPageSchema;
	public int replyCount;
	/**
	 * isVideo compares this field against "1".
	 */
	public String isUped;
	public String authorUped;
	public String authorFavor;
	public String vType;
	public String verified;
	public String sharePrefix;
	public String sourceOwner;
	public String type;
	public String isSelf;
	public String isLz;
	public String isSubscribe;
	public String isFriend;
	public String relationStatus;
	public String isDowned;
	public String pendant;
	public String cmtFrom;
	public String hotGodIcon;
	public String rumorIcon;
	public String dialogPlaceholder;
	public String commentBelowTag;
	public String firstCommentIcon;
	public String bjhUserName;
	public String bjhReplyedUserName;
	public boolean isAuthor;
	public boolean isAuthorFans;
	public boolean bjhIsAuthor;
	public boolean bjhReplyedIsAuthor;
	public boolean authorNameReplaceLz;
	public boolean isHotGod;
	public boolean isBot;
	public int triple;
	public int prohibited;
	public Tag relation;
	public List decorations;
	public ShareHolder star;
	public CommentQuote quote;
	public Article syncTextComment;
	public AuthorHolder topicCommand;
	/** The kept replies under a top-level comment. */
	public List<Article> replyList;
	public int subReplyCount;
	/** On the last kept reply of a comment: whether more replies wait on the server, and how many. */
	public boolean isLastReply;
	public boolean hasMoreReplies;
	public int remainingReplyCount;
}
