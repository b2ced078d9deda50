/*
 * Turns JSON text or objects from comment-service responses into the app's model objects: reply
 * and post results, status tickets, the comment list for an article, a single comment's detail
 * page, and authored material. The page parsers read the top-level errno and timestamp, then the
 * data object, and hand each comment element to fillComment, which fills one Article from its
 * JSON. fillComment in turn calls parseSyncTextComment and parseUserRelation, plus the quote and
 * decoration parsers. parseCommentList flattens each parent comment and its visible replies into
 * one list, parent first. Elements whose is_bomb is "1" are dropped in every list loop.
 */
package app.comment4;

import android.text.TextUtils;

import app.comment2.CommentFallModel;
import app.comment2.CommentPanelModel;
import app.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentParser {
  /**
   * Copies three string fields of a tip object into an ImageInfo2: tip_content into name,
   * tip_color into url and entered_content into kind, with missing keys giving empty strings. A
   * null object yields null, which parseCommentList then stores as the toolbar list tip.
   */
  public static ImageInfo2 parseInputTip(JSONObject data) {
    if (data == null) {
      return null;
    }
    ImageInfo2 commentInputConf = new ImageInfo2();

    commentInputConf.name = data.optString("tip_content");
    commentInputConf.url = data.optString("tip_color");
    commentInputConf.kind = data.optString("entered_content");

    return commentInputConf;
  }

  /**
   * Parses a reply-post response. errno and timestamp come from the top level through
   * parseResponseData, while code and toast are read only when a data object exists. Code -2
   * attaches a Label with uname, reply_id and comment_id, and -1 attaches an ErrorInfo with
   * codestr and url. Code 0 stores the data object's JSON text in a Settings2 and sets type to 2.
   * Other codes leave these fields unset. Without data the result is still returned, with only
   * errno and timestamp filled.
   */
  public static CommentResult parseReplyResponse(String content) {
    CommentResult result = new CommentResult();
    JSONObject data;

    data = parseResponseData(content, result);

    if (data != null) {
      result.code = data.optInt("code");
      result.toast = data.optString("toast");

      switch (result.code) {
        case -2:
          Label label = new Label();
          label.name = data.optString("uname");
          label.value = data.optString("reply_id");
          label.hint = data.optString("comment_id");

          result.label = label;
          break;
        case -1:
          ErrorInfo error = new ErrorInfo();
          error.codeStr = data.optString("codestr");
          error.url = data.optString("url");

          result.errorInfo = error;
          break;
        case 0:
          Settings2 settings = new Settings2();

          // The whole data object is kept as its JSON text and is not parsed further here.
          settings.locale = data.toString();
          result.settings = settings;
          result.type = 2;
          break;
        default:
          break;
      }
    }

    return result;
  }

  /**
   * Same flow as parseReplyResponse; only the success branch differs. Code 0 stores data's JSON
   * text in a Config2 host and sets type to 1, so type tells callers which kind of post succeeded.
   */
  public static CommentResult parseCommentResponse(String content) {
    CommentResult result = new CommentResult();
    JSONObject data;

    data = parseResponseData(content, result);

    if (data != null) {
      // optInt gives 0 when code is absent, so a data object without code takes the success
      // branch.
      result.code = data.optInt("code");
      result.toast = data.optString("toast");

      switch (result.code) {
        case -2:
          Label label = new Label();
          label.name = data.optString("uname");
          label.value = data.optString("reply_id");
          label.hint = data.optString("comment_id");

          result.label = label;
          break;
        case -1:
          ErrorInfo error = new ErrorInfo();
          error.codeStr = data.optString("codestr");
          error.url = data.optString("url");

          result.errorInfo = error;
          break;
        case 0:
          Config2 commentConfig = new Config2();
          commentConfig.host = data.toString();
          result.commentConfig = commentConfig;
          result.type = 1;
          break;
        default:
          break;
      }
    }

    return result;
  }

  /**
   * Fills errno and timestamp of the given result as a side effect. Returns the data object, or
   * null when data is absent or is not an object; callers read everything else from the returned
   * object.
   */
  public static JSONObject parseResponseData(String content, CommentResult result) {
    final JSONObject json = JsonHelper.parse(content);
    result.errno = json.optInt("errno");
    result.timestamp = json.optString("timestamp");
    return json.optJSONObject("data");
  }

  /**
   * Builds a Tag from a comment's user_type and third_id, with name derived from attention as
   * noted below. Returns null for a null object; fillComment passes it the whole comment JSON.
   */
  public static Tag parseUserRelation(JSONObject data) {
    if (data != null) {
      Tag tag = new Tag();
      // attention 为 "1" 时记为 "0"，否则为空
      tag.name = "1".equals(data.optString("attention")) ? "0" : "";
      tag.value = data.optString("user_type");
      tag.hint = data.optString("third_id");

      return tag;
    }

    return null;
  }

  /**
   * Reads a status-only response: errno as a string into name, timestamp as a long, and data.code
   * into status only when data is an object. Null or empty text returns null without parsing.
   */
  public static Ticket parseStatusCode(String response) {
    if (TextUtils.isEmpty(response)) {
      return null;
    }

    Ticket ticket = new Ticket();

    JSONObject json = JsonHelper.parse(response);
    ticket.name = json.optString("errno");
    ticket.timestamp = json.optLong("timestamp");

    JSONObject data = json.optJSONObject("data");

    if (data != null) {
      ticket.status = data.optString("code");
    }

    return ticket;
  }

  /**
   * Parses the comment list for an article. Returns null for empty text, malformed JSON, an errno
   * other than "0", or a missing data object. Otherwise it builds an ArticleDetail from list-wide
   * settings, the tips chosen by isNA, the panel and fall configuration, the material block and
   * the flattened comment list.
   */
  public static ArticleDetail parseCommentList(String response, String format, boolean isNA) {
    if (TextUtils.isEmpty(response)) {
      return null;
    }
    ArticleDetail result;
    JSONObject json = new JSONObject();
    JSONObject data;

    result = new ArticleDetail();

    try {
      json = new JSONObject(response);
    } catch (JSONException e) {
      return null;
    }

    String errno = json.optString("errno");
    // optString turns a numeric errno 0 into "0", so both the number and the string form pass this
    // check.
    if (!TextUtils.equals(errno, "0")) {
      return null;
    }

    result.errno = errno;
    result.timestamp = json.optLong("timestamp");

    data = json.optJSONObject("data");

    if (data == null) {
      return null;
    }

    result.topicId = data.optString("topic_id");
    result.replyId = data.optString("reply_id");
    result.isOver = data.optBoolean("is_over");
    result.start = data.optInt("start");
    result.commentMount = data.optString("comment_mount");
    result.commentEvaluate = data.optString("comment_evaluate");
    // -1 marks a missing total_count, so it stays distinct from a real count of zero.
    result.totalCount = data.optInt("total_count", -1);
    result.logId = data.optString("logid");
    result.commentConf = data.optString("comment_conf");

    String sharePrefix = data.optString("share_prefix");
    result.sharePrefix = sharePrefix;

    result.isSourceOwner = data.optString("is_source_owner");

    // is_closed "1" overrides is_show and forces isShow to 1. Otherwise a missing or non-numeric
    // is_show falls back to 0; for example, is_closed "0" with is_show "2" gives 2.
    if (TextUtils.equals(data.optString("is_closed"), "1")) {
      result.isShow = 1;
    } else {
      result.isShow = parseIntOrDefault(data.optString("is_show"), 0);
    }

    JSONObject tips;
    // 判断是否是NA
    if (isNA) {
      tips = data.optJSONObject("sv_tips");
    } else {
      tips = data.optJSONObject("tips");
    }

    // An ArticleInfo is attached even when tips is missing, so callers get an object with unset
    // fields rather than null.
    ArticleInfo articleInfo = new ArticleInfo();

    if (tips != null) {
      articleInfo.emptyMessage = tips.optString("emptymsg");
      articleInfo.tagMessage = tips.optString("msg_tag_10");
      articleInfo.toolbarListPlaceholder = tips.optString("toolbar_placeholder_list");
      articleInfo.commentBoxListPlaceholder = tips.optString("commentBox_placeholder_list");
      articleInfo.toolbarDetailPlaceholder = tips.optString("toolbar_placeholder_detail");
      articleInfo.commentBoxDetailPlaceholder = tips.optString("commentBox_placeholder_detail");
      articleInfo.toolbarListTip = parseInputTip(tips.optJSONObject("toolbar_placeholder_list_v2"));
    }
    result.tips = articleInfo;

    JSONObject titleConf = data.optJSONObject("title_conf");
    result.viewTemplate = data.optString("view_template", "0");

    JSONObject downConf = data.optJSONObject("down_conf");
    if (downConf != null) {
      result.downSwitch = downConf.optString("switch");
    }

    JSONObject userConf = data.optJSONObject("user_conf");
    if (userConf != null) {
      result.avatar = userConf.optString("avatar");
      // isGod is set only when user_conf exists; otherwise it keeps the ArticleDetail default.
      result.isGod = TextUtils.equals(userConf.optString("god_status"), "1");
    }

    result.topicTitle = data.optString("topic_title");
    // 评论面板配置
    JSONObject panelConf = data.optJSONObject("comment_panel_conf");
    if (panelConf != null) {
      CommentPanelModel panelModel = new CommentPanelModel();
      panelModel.backgroundPicture = panelConf.optString("top_background_pic");
      result.panelModel = panelModel;
    }

    // 评论瀑布流配置
    JSONObject commentConf = data.optJSONObject("comment_conf");
    if (commentConf != null) {
      JSONObject conf = commentConf.optJSONObject("comment_fall_conf");
      if (conf != null) {
        CommentFallModel fallModel = new CommentFallModel();
        fallModel.fallSwitch = TextUtils.equals(conf.optString("fall_switch"), "1");
        fallModel.contentLine = conf.optString("content_line");
        // expand_first and expand_other each default to 10 when absent or not numeric.
        fallModel.expandFirst = conf.optInt("expand_first",10);
        fallModel.expandOther = conf.optInt("expand_other",10);
        result.fallModel = fallModel;
      }
    }


    // parseAuthor returns null when material is absent, so material may be null.
    result.material = parseAuthor(data.optJSONObject("material"));

    List<Article> articleList = new ArrayList<>();

    JSONArray list = data.optJSONArray("list");
    JSONArray subList;
    Article item;
    Article subItem;
    JSONObject ajson;
    JSONObject sjson;

    if (list != null) {
      for (int i = 0; i < list.length(); i++) {
        item = new Article();
        ajson = list.optJSONObject(i);

        // 如果爆炸了就不需要显示
        if (TextUtils.equals(ajson.optString("is_bomb"), "1")) {
          continue;
        }

        // Top-level comments receive the data-level is_source_owner as sourceOwner, while their
        // replies get an empty string.
        fillComment(item, ajson, sharePrefix, data.optString("is_source_owner"));

        List<Article> subArticleList = new ArrayList<>();
        // Replies are read only when reply_count is positive, so a reply_list sent with
        // reply_count 0 is ignored.
        if (item.replyCount > 0) {
          // 如果是parent也就是父评论，需要把sub添加进去
          subList = ajson.optJSONArray("reply_list");
          for (int j = 0; subList != null && j < subList.length(); j++) {
            subItem = new Article();
            sjson = subList.optJSONObject(j);
            // 被爆炸的过滤
            if (TextUtils.equals(sjson.optString("is_bomb"), "1")) {
              continue;
            }

            fillComment(subItem, sjson, sharePrefix, "");

            subArticleList.add(subItem);
          }
          // replyList holds the same reply objects that are also added to the flat list right
          // after the parent.
          item.replyList = subArticleList;
        }

        // The parent goes first, then its visible replies, so the flat list reads parent, reply,
        // reply, next parent.
        articleList.add(item);
        // subReplyCount counts only visible replies. A parent whose replies were all dropped gets
        // no last-reply marks and keeps an empty replyList.
        if (!subArticleList.isEmpty()) {
          articleList.addAll(subArticleList);
          item.subReplyCount = subArticleList.size();

          // 最后一条子回复记录是否还有未展示的回复
          Article lastSubItem = subArticleList.get(subArticleList.size() - 1);
          lastSubItem.isLastReply = true;
          // For example, reply_count 5 with a reply_list of 3, one of them bombed, leaves 2
          // visible replies. The last of them gets hasMoreReplies true and remainingReplyCount 5 -
          // 2 = 3.
          lastSubItem.hasMoreReplies = item.replyCount > subArticleList.size();
          lastSubItem.remainingReplyCount = item.replyCount - subArticleList.size();
        }
      }
    }

    result.list = articleList;
    return result;
  }

  /**
   * Builds an Article for the material block from its author and resource objects; either may be
   * absent, which leaves those fields unset. Unlike parseUserRelation, the relation Tag here
   * copies attention into name unchanged, and the same value goes to isSubscribe. isSelf is always
   * set to "0".
   */
  public static Article parseAuthor(JSONObject json) {
    if (json == null) {
      return null;
    }

    Article item = new Article();

    JSONObject author = json.optJSONObject("author");
    if (author != null) {
      item.userName = author.optString("uname");
      item.uk = author.optString("uk");
      item.personalPageSchema = author.optString("personalpage_schema");
      item.avatar = author.optString("avatar");
      item.vType = author.optString("vtype");
      item.verified = author.optString("verified");

      JSONObject vipInfo = author.optJSONObject("vip_info");
      if (vipInfo != null) {
        item.avatarMember = vipInfo.optString("avatar_member");
      }

      // 评论装饰item
      JSONObject ornament = author.optJSONObject("commentor");
      if (ornament != null) {
        item.pendant = ornament.optString("pendant");
      }

      JSONObject relation = author.optJSONObject("relation");
      if (relation != null) {
        Tag tag = new Tag();
        tag.hint = relation.optString("third_id");
        tag.value = relation.optString("user_type");
        tag.name = relation.optString("attention");
        item.isSubscribe = tag.name;
        item.relation = tag;
      }

      // decorations is handed over as a string, which is empty when the key is missing.
      item.decorations = ThirdPartyItem.parseList(author.optString("decorations"));
    }

    JSONObject resource = json.optJSONObject("resource");
    if (resource != null) {
      item.createTime = resource.optLong("create_time");
      item.area = resource.optString("area");
      item.content = resource.optString("content");
    }

    item.isSelf = "0";

    return item;
  }

  /**
   * Same as parseStatusCode, but it also keeps the raw data value as text in note. When data is an
   * object, note holds its JSON text and status holds its code.
   */
  public static Ticket parseStatusWithData(String response) {
    if (TextUtils.isEmpty(response)) {
      return null;
    }
    Ticket ticket = new Ticket();

    JSONObject json = JsonHelper.parse(response);
    ticket.name = json.optString("errno");
    ticket.timestamp = json.optLong("timestamp");
    ticket.note = json.optString("data");

    JSONObject data = json.optJSONObject("data");
    if (data != null) {
      ticket.status = data.optString("code");
    }

    return ticket;
  }

  /**
   * Returns null for null or empty text instead of parsing; any other text goes to
   * parseCommentResponse.
   */
  public static CommentResult parseCommentResponseOrNull(String response) {
    if (TextUtils.isEmpty(response)) {
      return null;
    }
    return parseCommentResponse(response);
  }

  /**
   * 解析同步到主页的评论文本
   */
  public static Article parseSyncTextComment(JSONObject json) {
    // Returns null unless json holds an object under sync_text_comment. Ids, content and author
    // come from that inner object, while share_prefix and type come from the outer comment json.
    // createTime is set to the current time rather than read from the response.
    if (json == null) {
      return null;
    }
    if (!json.has("sync_text_comment")) {
      return null;
    }
    JSONObject obj = json.optJSONObject("sync_text_comment");
    if (obj == null) {
      return null;
    }
    Article item = new Article();

    item.topicId = obj.optString("comment_id", "");
    item.content = obj.optString("content", "");
    item.replyId = obj.optString("reply_id", "");
    item.parentId = obj.optString("parent_id", "");
    item.commentInfo = CommentAuthorInfo.parse(obj);
    item.quote = CommentQuote.parse(obj);
    item.sharePrefix = json.optString("share_prefix", "");

    JSONObject imgObj = obj.optJSONObject("image_list");

    item.type = json.optString("type");
    item.area = obj.optString("area");

    // 评论装饰item
    JSONObject ornament = obj.optJSONObject("commentor");
    if (ornament != null) {
      item.pendant = ornament.optString("pendant");
    }
    item.decorations = ThirdPartyItem.parseList(obj.optString("decorations"));

    item.createTime = System.currentTimeMillis();

    // Author-derived fields are filled only when CommentAuthorInfo.parse returned non-null;
    // otherwise they keep their defaults.
    if (item.commentInfo != null) {

      item.bjhIsAuthor = item.commentInfo.isAuthor;
      item.avatar = item.commentInfo.avatar;
      item.uk = item.commentInfo.uk;
      item.personalPageSchema = item.commentInfo.personalPageSchema;
      item.vType = item.commentInfo.vType;
      item.userName = item.commentInfo.userName;
      item.verified = item.commentInfo.verified;

      // bjhUserName mirrors userName only for an author and is empty otherwise. The replied-to
      // fields below follow the same rule, using the quote's author.
      if(item.bjhIsAuthor) {
        item.bjhUserName = item.userName;
      } else {
        item.bjhUserName = "";
      }

      if (item.quote != null && item.quote.author != null) {
        // replyToUserName is never null, because a null or empty quote author name becomes empty
        // text.
        item.replyToUserName = TextUtils.isEmpty(item.quote.author.userName) ? "" : item.quote.author.userName;
        if (item.quote.author.isAuthor) {
          item.bjhReplyedIsAuthor = true;
          item.bjhReplyedUserName = item.replyToUserName;
        } else {
          item.bjhReplyedIsAuthor = false;
          item.bjhReplyedUserName = "";
        }
      } else {
        item.replyToUserName = "";
        item.bjhReplyedIsAuthor = false;
        item.bjhReplyedUserName = "";
      }
    }
    return item;
  }

  /**
   * Wraps a fresh Article in an AuthorHolder, taking label from icon, value from topic_title and
   * hint from the cmd object. data must be non-null. A cmd version of exactly "0" selects
   * android_command; any other version, including a missing one, selects command. With no cmd
   * object, hint is left unset.
   */
  public static AuthorHolder parseTopicCommand(JSONObject data) {
    Article item = new Article();
    AuthorHolder hold = new AuthorHolder(item);

    hold.label = data.optString("icon");
    hold.value = data.optString("topic_title");

    JSONObject json = data.optJSONObject("cmd");

    if (json != null) {
      if (TextUtils.equals(json.optString("version"), "0")) {
        hold.hint = json.optString("android_command");
      } else {
        hold.hint = json.optString("command");
      }
    }

    return hold;
  }

  /**
   * Returns null for null or empty text; any other text goes to parseReplyResponse.
   */
  public static CommentResult parseReplyResponseOrNull(String response) {
    if (TextUtils.isEmpty(response)) {
      return null;
    }
    return parseReplyResponse(response);
  }

  /**
   * Parses a single comment's detail page. Empty text returns null, and a missing data object
   * returns a FeedItem holding only errno and timestamp. A missing detail object returns null even
   * though data was present. Otherwise detail, hot_list and list are each filled by fillComment
   * with an empty sourceOwner, and replies are not nested as in parseCommentList.
   */
  public static FeedItem parseCommentPage(String response) {
    if (TextUtils.isEmpty(response)) {
      return null;
    }

    FeedItem item;
    Article item2;
    JSONObject json = JsonHelper.parse(response);

    item = new FeedItem();

    item.errno = json.optString("errno");
    item.timestamp = json.optLong("timestamp");

    String shareprefix;

    JSONObject data = json.optJSONObject("data");

    if (data == null) {
      return item;
    }

    item.replyId = data.optString("reply_id");
    item.logId = data.optString("logid");
    item.isOver = data.optBoolean("is_over");
    item.start = data.optInt("start");

    shareprefix = data.optString("share_prefix");

    item.sharePrefix = shareprefix;

    item.commentConf = data.optString("comment_conf");

    // is_closed 为 1 时取 1，否则使用 is_show 字段判断
    if (TextUtils.equals(data.optString("is_closed"), "1")) {
      item.isShow = 1;
    } else {
      item.isShow = parseIntOrDefault(data.optString("is_show"), 0);
    }

    JSONObject target = data.optJSONObject("detail");
    if (target == null) {
      return null;
    }

    item2 = new Article();
    fillComment(item2, target, shareprefix, "");
    // The topic command is read from the data object, not from detail.
    item2.topicCommand = parseTopicCommand(data);
    item.detail = item2;

    // hotList is set only when hot_list is present, whereas list below is always set and is empty
    // when absent.
    if (data.has("hot_list")) {
      Article item3;
      JSONObject ajson;
      JSONArray array = data.optJSONArray("hot_list");
      List<Article> articleList = new ArrayList<>();

      for (int i = 0; i < array.length(); i++) {
        item3 = new Article();
        ajson = array.optJSONObject(i);

        // 如果爆炸了就不需要显示
        if (TextUtils.equals(ajson.optString("is_bomb"), "1")) {
          continue;
        }

        fillComment(item3, ajson, shareprefix, "");

        articleList.add(item3);
      }

      item.hotList = articleList;
    }

    Article item4;
    JSONObject ajson;
    JSONArray array = data.optJSONArray("list");
    List<Article> articleList = new ArrayList<>();
    for (int i = 0; array != null && i < array.length(); i++) {
      item4 = new Article();
      ajson = array.optJSONObject(i);

      // 如果爆炸了就不需要显示
      if (TextUtils.equals(ajson.optString("is_bomb"), "1")) {
        continue;
      }

      fillComment(item4, ajson, shareprefix, "");

      articleList.add(item4);
    }

    item.list = articleList;

    JSONObject downConf = data.optJSONObject("down_conf");
    if (downConf != null) {
      item.downSwitch = downConf.optString("switch");
    }

    item.viewTemplate = data.optString("view_template");

    JSONObject titleConf = data.optJSONObject("title_conf");
    if (titleConf != null) {
      CommentTitle title = new CommentTitle();
      title.title = titleConf.optString("title");
      title.commentCountSwitch = titleConf.optString("comment_count_switch");
      // replyCount comes from the detail comment's reply_count, not from title_conf.
      title.replyCount = target.optInt("reply_count");

      item.title = title;
    }

    return item;
  }

  /**
   * 尝试解析字符串，失败则返回默认值
   */
  public static int parseIntOrDefault(String text, int def) {
    // Integer.parseInt throws for null, empty, non-numeric or out-of-int-range text, and any such
    // case returns def. For example, "12" gives 12 and "1.5" gives def.
    try {
      return Integer.parseInt(text);
    } catch (Exception e) {
      return def;
    }
  }

  /**
   * Copies one comment JSON object into item, overwriting its fields, and stores shareprefix as
   * sharePrefix and value as sourceOwner. json must be non-null. Missing keys give empty strings,
   * zero or false; parent_id instead defaults to "0".
   */
  public static void fillComment(Article item, JSONObject json, String shareprefix, String value) {
    item.topicId = json.optString("topic_id");
    item.replyId = json.optString("reply_id");
    item.uk = json.optString("uk");
    item.personalPageSchema = json.optString("personalpage_schema");
    item.userName = json.optString("uname");
    item.createTime = json.optLong("create_time");
    item.likeCount = json.optInt("like_count");
    item.avatar = json.optString("avatar");
    item.replyToUserName = json.optString("reply_to_uname");
    item.content = json.optString("content");

    item.isAuthor = json.optBoolean("is_author");
    item.isAuthorFans = TextUtils.equals(json.optString("author_fans"), "1");

    item.replyCount = json.optInt("reply_count");
    item.isUped = json.optString("is_uped");
    item.parentId = json.optString("parent_id", "0"); // 针对的是评论回复的parent_id
    item.vType = json.optString("vtype");
    item.sharePrefix = shareprefix;
    item.authorFavor = json.optString("author_favor");
    item.sourceOwner = value;

    item.bjhIsAuthor = json.optBoolean("_bjh_is_author");
    item.authorNameReplaceLz = json.optBoolean("author_name_replace_lz");
    item.bjhUserName = json.optString("_bjh_uname");

    item.bjhReplyedIsAuthor = json.optBoolean("_bjh_replyed_is_author");
    item.bjhReplyedUserName = json.optString("_bjh_replyed_uname");

    // A _star object becomes a ShareHolder built around this item; without it, star is left
    // unchanged.
    JSONObject STAR = json.optJSONObject("_star");
    if (STAR != null) {
      ShareHolder shareItem = new ShareHolder(item);

      shareItem.type = STAR.optString("type");
      shareItem.userName = STAR.optString("uname");
      shareItem.mrId = STAR.optString("mr_id");
      shareItem.avatar = STAR.optString("avatar");
      shareItem.replyedType = STAR.optString("replyed_type");
      shareItem.replyedUserName = STAR.optString("replyed_uname");
      shareItem.replyedAvatar = STAR.optString("replyed_avatar");

      item.star = shareItem;
    }

    item.quote = CommentQuote.parse(json);

    // A nested sync_text_comment is parsed into its own Article, or null when it is absent.
    item.syncTextComment = CommentParser.parseSyncTextComment(json);

    item.type = json.optString("type", "");
    item.isSelf = json.optString("is_self");
    item.isLz = json.optString("is_lz");
    item.authorUped = json.optString("author_uped");

    // 评论装饰item
    JSONObject ornament = json.optJSONObject("commentor");
    if (ornament != null) {
      item.pendant = ornament.optString("pendant");
    }
    item.decorations = ThirdPartyItem.parseList(json.optString("decorations"));

    item.cmtFrom = json.optString("cmt_from");
    item.replyToUk = json.optString("reply_to_uk");
    item.replyToPersonalPageSchema = json.optString("reply_to_personalpage_schema");

    item.verified = json.optString("verified");

    item.isSubscribe = json.optString("is_subscribe");

    item.isFriend = json.optString("is_friend");
    // is_friend "1" gives relationStatus "0"; otherwise is_subscribe "1" gives "1". In any other
    // case relationStatus keeps its previous value and is not cleared.
    if (TextUtils.equals(item.isFriend, "1")) {
      item.relationStatus = "0";
    } else {
      if (TextUtils.equals(item.isSubscribe, "1")) {
        item.relationStatus = "1";
      }
    }

    item.setTitle(json.optString("third_id"), json.optString("uk"));

    // Here the relation name comes from attention with the inversion in parseUserRelation, unlike
    // the unchanged copy in parseAuthor.
    item.relation = parseUserRelation(json);
    item.triple = json.optInt("triple");

    JSONObject vipInfo = json.optJSONObject("vip_info");
    if (vipInfo != null) {
      item.avatarMember = vipInfo.optString("avatar_member");
    }

    // prohibited is 1 only when is_prohibit is "1", and 0 otherwise.
    item.prohibited = TextUtils.equals(json.optString("is_prohibit"), "1") ? 1 : 0;
    item.area = json.optString("area");
    item.isDowned = json.optString("is_downed");

    JSONObject hotIcon = json.optJSONObject("hot_icon");
    if (hotIcon != null) {
      item.hotGodIcon = hotIcon.optString("god");
    }
    JSONObject hotSendStatus = json.optJSONObject("hot_send_status");
    if (hotSendStatus != null) {
      item.isHotGod = TextUtils.equals(hotSendStatus.optString("god"), "1");
    }
    item.rumorIcon = json.optString("rumor_icon");

    // 评论的外链信息
    JSONObject resource = json.optJSONObject("resource");
    if (resource != null) {
      // The resource object maps type to name, icon to url and scheme to kind.
      LinkInfo linkInfo = new LinkInfo();
      linkInfo.name = resource.optString("type");
      linkInfo.url = resource.optString("icon");
      linkInfo.kind = resource.optString("scheme");

      item.linkInfo = linkInfo;
    }

    // 输入框默认值
    JSONObject commentDialog = json.optJSONObject("comment_dialog");
    if (commentDialog != null) {
      item.dialogPlaceholder = commentDialog.optString("dialog_placeholder");
    }

    //评论属性
    JSONObject commentAttributes = json.optJSONObject("comment_attributes");
    if (commentAttributes != null) {
      item.commentBelowTag = commentAttributes.optString("comment_below_tag");
    }
    //机器人标签
    item.isBot = json.optJSONObject("bot_label") != null;

    // 盖楼评论标示
    item.firstCommentIcon = json.optString("first_comment_icon");
  }
}
