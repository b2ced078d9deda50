// Stands in for the app's API server: the chat page's talk endpoints (content screening, editing,
// replacing and withdrawing messages, restarting a talk, the user's relation to a character, and
// the writing help). The replies a model would write are derived from the request's own text.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TalkRoutes {
    /** The longest message the screening lets through, as the ask sheet's limit. */
    static final int MAX_TEXT = 1000;

    /** One message of a talk: who wrote it and its text. */
    public static final class Message {
        public final String roleType;
        public String content;

        public Message(String roleType, String content) {
            this.roleType = roleType;
            this.content = content;
        }
    }

    /** Messages by bot, then by message id. */
    private final Map<Integer, TreeMap<Integer, Message>> talks = new LinkedHashMap<>();
    /** The user's relation settings by character id. */
    private final Map<Integer, JSONObject> relations = new LinkedHashMap<>();
    /** The answers last offered for a message, by "botId:messageId". */
    private final Map<String, JSONArray> offered = new LinkedHashMap<>();
    private int nextRelationId = 1;

    TalkRoutes(ApiServer api) {
        api.route("/api/dralatec/auth/screen", this::screen);
        api.route("/api/dralatec/talk/message/edit", this::edit);
        api.route("/api/dralatec/talk/replace", this::replace);
        api.route("/api/dralatec/talk/replace/select", this::select);
        api.route("/api/dralatec/talk/restart", this::restart);
        api.route("/api/dralatec/talk/backtrace", this::backtrace);
        api.route("/api/dralatec/creator/character/userRelation/edit", this::relation);
        api.route("/api/dralatec/talk/polish", this::polish);
        api.route("/api/dralatec/talk/inspire", this::inspire);
    }

    /** The talk of a bot, as the server keeps it. */
    public synchronized TreeMap<Integer, Message> talk(int botId) {
        return talks.computeIfAbsent(botId, k -> new TreeMap<>());
    }

    public synchronized JSONObject relation(int characterId) {
        return relations.get(characterId);
    }

    /** {text}: status 1 lets the message through; empty or over-long text is held with a tip. */
    private Object screen(JSONObject p) throws JSONException {
        String text = p.optString("text").trim();
        JSONObject tips = new JSONObject();
        int status = 1;
        if (text.isEmpty()) {
            status = 2;
            tips.put("screen", "消息不能为空");
        } else if (text.length() > MAX_TEXT) {
            status = 2;
            tips.put("screen", "消息不能超过" + MAX_TEXT + "字");
        }
        return new JSONObject().put("status", status).put("tips", tips);
    }

    /** {messageId, botId, roleType, content}: replaces the message's text. */
    private synchronized Object edit(JSONObject p) throws JSONException, ApiServer.Failure {
        String content = p.optString("content").trim();
        if (content.isEmpty()) {
            return new JSONObject().put("status", 2).put("tips", new JSONObject().put("screen", "内容不能为空"));
        }
        talk(p.optInt("botId")).put(p.optInt("messageId"), new Message(p.optString("roleType", "user"), content));
        return new JSONObject().put("status", 1);
    }

    /**
     * {askerId, messageId, botId, characterId}: the answer now shown and other answers to the same
     * question, each with its replaceId.
     */
    private synchronized Object replace(JSONObject p) throws JSONException {
        TreeMap<Integer, Message> talk = talk(p.optInt("botId"));
        Message answer = talk.get(p.optInt("messageId"));
        Message asked = talk.get(p.optInt("askerId"));
        String question = asked != null ? asked.content : "";
        String current = answer != null ? answer.content : "";
        JSONObject display = new JSONObject().put("replaceId", "0").put("content", current);
        JSONArray list = new JSONArray();
        List<String> others = new ArrayList<>();
        if (!question.isEmpty()) {
            others.add("关于「" + question + "」，我想先听听你的想法。");
            others.add("「" + question + "」？让我换个角度说说。");
        }
        for (int i = 0; i < others.size(); i++) {
            if (!others.get(i).equals(current)) {
                list.put(new JSONObject().put("replaceId", String.valueOf(i + 1)).put("content", others.get(i)));
            }
        }
        offered.put(p.optInt("botId") + ":" + p.optInt("messageId"), list);
        return new JSONObject().put("displayMessage", display).put("list", list);
    }

    /** {messageId, replaceId, botId}: the chosen answer takes the message's place. */
    private synchronized Object select(JSONObject p) throws JSONException, ApiServer.Failure {
        JSONArray list = offered.getOrDefault(p.optInt("botId") + ":" + p.optInt("messageId"), new JSONArray());
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            if (o.optString("replaceId").equals(p.optString("replaceId"))) {
                talk(p.optInt("botId")).put(p.optInt("messageId"), new Message("bot", o.optString("content")));
                return new JSONObject().put("status", 1);
            }
        }
        if ("0".equals(p.optString("replaceId"))) return new JSONObject().put("status", 1);
        throw new ApiServer.Failure(404, "no such answer");
    }

    /** {botId}: the talk starts over. */
    private synchronized Object restart(JSONObject p) throws JSONException {
        talk(p.optInt("botId")).clear();
        return new JSONObject().put("botId", p.optInt("botId"));
    }

    /** {botId, messageId}: withdraws the message and everything after it. */
    private synchronized Object backtrace(JSONObject p) throws JSONException {
        TreeMap<Integer, Message> talk = talk(p.optInt("botId"));
        int from = p.optInt("messageId");
        int removed = talk.tailMap(from, true).size();
        talk.tailMap(from, true).clear();
        return new JSONObject().put("removed", removed);
    }

    /** {characterId, item, named|other|gender, ...}: saves the relation; status 1 and its id. */
    private synchronized Object relation(JSONObject p) throws JSONException {
        int characterId = p.optInt("characterId");
        String item = p.optString("item");
        String value = p.optString(item).trim();
        if (!item.isEmpty() && value.isEmpty()) {
            return new JSONObject().put("status", 2).put("tips", new JSONObject().put("screen", "内容不能为空"));
        }
        JSONObject saved = relations.get(characterId);
        if (saved == null) {
            saved = new JSONObject().put("id", nextRelationId++);
            relations.put(characterId, saved);
        }
        for (java.util.Iterator<String> it = p.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!"id".equals(key)) saved.put(key, p.get(key));
        }
        return new JSONObject().put("status", 1).put("id", saved.getInt("id"));
    }

    /** {askerContent, characterId, botId}: the draft tidied into whole sentences. */
    private Object polish(JSONObject p) throws JSONException {
        String draft = p.optString("askerContent").trim();
        JSONArray result = new JSONArray();
        if (!draft.isEmpty()) {
            String sentence = draft.matches(".*[。！？.!?]$") ? draft : draft + "。";
            result.put(text(sentence));
            result.put(text(draft.replaceAll("[。.]$", "") + "？"));
        }
        return new JSONObject().put("result", result);
    }

    /** {characterId, characterExt, storyExt}: openings drawn from the character's and story's text, as the data list itself. */
    private Object inspire(JSONObject p) throws JSONException {
        JSONArray result = new JSONArray();
        for (String source : new String[] {p.optString("characterExt"), p.optString("storyExt")}) {
            String first = firstSentence(source);
            if (!first.isEmpty()) result.put(text("聊聊「" + first + "」吧。"));
        }
        return result;
    }

    private static String firstSentence(String text) {
        String t = text == null ? "" : text.trim();
        if (t.startsWith("{")) {
            try {
                JSONObject o = new JSONObject(t);
                t = o.optString("intro").isEmpty() ? o.optString("name") : o.optString("intro");
            } catch (JSONException e) {
                // plain text after all
            }
        }
        String[] parts = t.split("[。！？.!?\\n]");
        return parts.length == 0 ? "" : parts[0].trim();
    }

    private static JSONObject text(String content) throws JSONException {
        return new JSONObject().put("contentType", "text").put("content", content);
    }
}
