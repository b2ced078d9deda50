// Stands in for the app's API server: comments of a topic (list, replies, post, delete, like), kept in memory.
package stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CommentRoutes {
    /** Replies shown under a comment in the list before "more replies" is asked for. */
    static final int SHOWN_REPLIES = 2;

    /** A comment as the server keeps it; parentId is "0" for a comment on the topic itself. */
    public static final class Comment {
        public String topicId = "";
        public String replyId = "";
        public String parentId = "0";
        public String quotedId = "";
        public String uk = "";
        public String content = "";
        public long createTime;
        final Set<String> likedBy = new HashSet<>();
    }

    private final ApiServer api;
    private final List<Comment> all = new ArrayList<>();
    private long nextId = 9001;

    CommentRoutes(ApiServer api) {
        this.api = api;
        api.route("/api/us/comment/list", this::list);
        api.route("/api/us/comment/expand", this::expand);
        api.route("/api/us/comment/reply", this::post);
        api.route("/api/us/comment/add", this::post);
        api.route("/api/us/comment/delete", this::delete);
        api.route("/icomment/v1/comment/authordelete", this::delete);
        api.route("/api/us/comment/like/up", this::like);
    }

    public synchronized Comment add(Comment c) {
        if (c.replyId.isEmpty()) c.replyId = String.valueOf(nextId++);
        if (c.createTime == 0) c.createTime = System.currentTimeMillis() / 1000;
        all.add(c);
        return c;
    }

    /** The topic's comments (replies left out), newest first. */
    public synchronized List<Comment> comments(String topicId) {
        List<Comment> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Comment c = all.get(i);
            if (c.topicId.equals(topicId) && "0".equals(c.parentId)) out.add(c);
        }
        return out;
    }

    /** The replies under a comment, oldest first. */
    public synchronized List<Comment> replies(String replyId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : all) {
            if (c.parentId.equals(replyId)) out.add(c);
        }
        return out;
    }

    private Comment find(String replyId) {
        for (Comment c : all) {
            if (c.replyId.equals(replyId)) return c;
        }
        return null;
    }

    private int count(String topicId) {
        int n = 0;
        for (Comment c : all) {
            if (c.topicId.equals(topicId)) n++;
        }
        return n;
    }

    private JSONObject json(Comment c, String callerUk) throws JSONException {
        UserRoutes.User u = api.users.find(c.uk);
        JSONObject o = new JSONObject().put("topic_id", c.topicId).put("reply_id", c.replyId)
            .put("parent_id", c.parentId).put("uk", c.uk).put("uname", u == null ? c.uk : u.displayName)
            .put("avatar", api.imageUrl("avatar_" + c.uk)).put("content", c.content).put("create_time", c.createTime)
            .put("like_count", c.likedBy.size()).put("is_uped", c.likedBy.contains(callerUk) ? "1" : "0")
            .put("is_self", c.uk.equals(callerUk) ? "1" : "0").put("reply_count", replies(c.replyId).size());
        Comment quoted = c.quotedId.isEmpty() ? null : find(c.quotedId);
        if (quoted != null) {
            UserRoutes.User qu = api.users.find(quoted.uk);
            o.put("reply_to_uname", qu == null ? quoted.uk : qu.displayName).put("reply_to_uk", quoted.uk)
                .put("quote", new JSONObject().put("reply_id", quoted.replyId).put("author",
                    new JSONObject().put("uk", quoted.uk).put("uname", qu == null ? quoted.uk : qu.displayName)));
        }
        return o;
    }

    private String callerUk(JSONObject p) {
        UserRoutes.User u = api.accounts.caller(p);
        return u == null ? "" : u.uk;
    }

    /** POST {topic_id, start, num}: a page of comments, each with its first replies; start is the next page's offset. */
    private synchronized Object list(JSONObject p) throws Exception {
        String topicId = p.optString("topic_id");
        if (topicId.isEmpty()) throw new ApiServer.Failure(1, "topic_id required");
        String me = callerUk(p);
        List<Comment> top = comments(topicId);
        int start = Math.max(0, p.optInt("start"));
        int end = Math.min(top.size(), start + Math.max(1, p.optInt("num", 20)));
        JSONArray list = new JSONArray();
        for (int i = start; i < end; i++) {
            Comment c = top.get(i);
            JSONObject o = json(c, me);
            JSONArray shown = new JSONArray();
            List<Comment> replies = replies(c.replyId);
            for (int j = 0; j < Math.min(SHOWN_REPLIES, replies.size()); j++) shown.put(json(replies.get(j), me));
            list.put(o.put("reply_list", shown));
        }
        return new JSONObject().put("topic_id", topicId).put("list", list).put("start", Math.max(start, end))
            .put("is_over", end >= top.size()).put("total_count", count(topicId)).put("share_prefix", "")
            .put("is_source_owner", "0");
    }

    /** POST {reply_id, exposed_reply_ids, start, num}: more replies under a comment, leaving out those shown. */
    private synchronized Object expand(JSONObject p) throws Exception {
        Comment parent = find(p.optString("reply_id"));
        if (parent == null) throw new ApiServer.Failure(1, "no such comment");
        String me = callerUk(p);
        Set<String> shown = new HashSet<>();
        JSONArray exposed = p.optJSONArray("exposed_reply_ids");
        for (int i = 0; exposed != null && i < exposed.length(); i++) shown.add(exposed.optString(i));
        List<Comment> rest = new ArrayList<>();
        for (Comment c : replies(parent.replyId)) {
            if (!shown.contains(c.replyId)) rest.add(c);
        }
        int start = Math.max(0, p.optInt("start"));
        int end = Math.min(rest.size(), start + Math.max(1, p.optInt("num", 10)));
        JSONArray list = new JSONArray();
        for (int i = start; i < end; i++) list.put(json(rest.get(i), me));
        return new JSONObject().put("reply_id", parent.replyId).put("detail", json(parent, me)).put("list", list)
            .put("start", Math.max(start, end)).put("is_over", end >= rest.size()).put("share_prefix", "");
    }

    /**
     * POST {topic_id, parent_id, content}: the signed-in caller comments on the topic (parent_id empty, "0"
     * or the topic) or replies to a comment. data is the new comment, with code 0.
     */
    private synchronized Object post(JSONObject p) throws Exception {
        String me = callerUk(p);
        if (me.isEmpty()) throw new ApiServer.Failure(2, "sign in to comment");
        String topicId = p.optString("topic_id");
        String content = p.optString("content").trim();
        if (topicId.isEmpty() || content.isEmpty()) throw new ApiServer.Failure(1, "topic_id and content required");
        Comment c = new Comment();
        c.topicId = topicId;
        c.uk = me;
        c.content = content;
        String parentId = p.optString("parent_id");
        if (!parentId.isEmpty() && !parentId.equals("0") && !parentId.equals(topicId)) {
            Comment target = find(parentId);
            if (target == null) throw new ApiServer.Failure(1, "no such comment");
            c.quotedId = "0".equals(target.parentId) ? "" : target.replyId;
            c.parentId = "0".equals(target.parentId) ? target.replyId : target.parentId;
        }
        add(c);
        return json(c, me).put("code", 0).put("toast", "");
    }

    /** POST {reply_id}: the comment's author deletes it, with its replies. */
    private synchronized Object delete(JSONObject p) throws Exception {
        Comment c = find(p.optString("reply_id"));
        if (c == null) throw new ApiServer.Failure(1, "no such comment");
        if (!c.uk.equals(callerUk(p))) throw new ApiServer.Failure(3, "only the author deletes a comment");
        all.removeIf(x -> x == c || x.parentId.equals(c.replyId));
        return new JSONObject().put("code", 0);
    }

    /** POST {reply_id, undo_type}: the caller likes a comment, or takes the like back with undo_type 1. */
    private synchronized Object like(JSONObject p) throws Exception {
        String me = callerUk(p);
        if (me.isEmpty()) throw new ApiServer.Failure(2, "sign in to like");
        Comment c = find(p.optString("reply_id"));
        if (c == null) throw new ApiServer.Failure(1, "no such comment");
        if ("1".equals(p.optString("undo_type"))) c.likedBy.remove(me); else c.likedBy.add(me);
        return new JSONObject().put("code", 0).put("like_count", c.likedBy.size());
    }
}
