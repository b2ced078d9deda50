// Stands in for the app's API server: the mailbox, letters that characters write to a user.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MailRoutes {
    static final int PAGE = 10;

    /** One letter from a character to a user. */
    public static final class Letter {
        public long characterId;
        public String toUk = "";
        public String content = "";
        public boolean read;
        public long sendTime;
    }

    private final ApiServer api;
    private final List<Letter> all = new ArrayList<>();

    MailRoutes(ApiServer api) {
        this.api = api;
        api.route("/api/dralatec/mail/characterList", this::characterList);
    }

    /** Delivers a letter; the character must exist. */
    public synchronized Letter send(Letter l) {
        if (api.characters.find(l.characterId) == null) throw new IllegalArgumentException("no character " + l.characterId);
        if (l.sendTime == 0) l.sendTime = System.currentTimeMillis();
        all.add(l);
        return l;
    }

    /** GET {uk, lastId}: one entry per character that wrote to the user, latest letter first, from offset lastId. */
    private synchronized Object characterList(JSONObject p) throws Exception {
        String uk = p.optString("uk");
        if (uk.isEmpty()) throw new ApiServer.Failure(1, "uk required");
        Map<Long, List<Letter>> byCharacter = new LinkedHashMap<>();
        List<Letter> mine = new ArrayList<>();
        for (Letter l : all) if (l.toUk.equals(uk)) mine.add(l);
        mine.sort((a, b) -> Long.compare(b.sendTime, a.sendTime));
        for (Letter l : mine) byCharacter.computeIfAbsent(l.characterId, k -> new ArrayList<>()).add(l);
        List<List<Letter>> threads = new ArrayList<>(byCharacter.values());
        int offset = CharacterRoutes.parseInt(p.optString("lastId", "0"));
        List<List<Letter>> page = ApiServer.page(threads, offset, PAGE);
        JSONArray items = new JSONArray();
        for (List<Letter> t : page) items.put(session(t));
        int next = offset + page.size();
        return new JSONObject().put("hasMore", next < threads.size() ? 1 : 0).put("lastId", String.valueOf(next)).put("list", items);
    }

    /** A character's letters as the mailbox row shows them (the app's ChatSessionItem keys). */
    private JSONObject session(List<Letter> letters) throws JSONException {
        Letter latest = letters.get(0);
        CharacterRoutes.Character c = api.characters.find(latest.characterId);
        List<String> unread = new ArrayList<>();
        for (Letter l : letters) if (!l.read) unread.add(l.content);
        String pic = api.imageUrl("character-" + c.id);
        JSONObject link = new JSONObject().put("url", api.baseUrl() + "/app/message-detail?characterId=" + c.id).put("bgUrl", pic);
        return new JSONObject().put("id", String.valueOf(c.id)).put("name", c.name).put("avatar", pic).put("bg", pic)
            .put("status", unread.isEmpty() ? 1 : 0).put("content", latest.content)
            .put("unreadContent", unread.isEmpty() ? "" : unread.get(0)).put("unreadTotal", unread.size())
            .put("sendTime", latest.sendTime)
            .put("scheme", "wantalkwanhua://mailbox/openLetterPage/?params=" + ApiServer.encode(link.toString()));
    }
}
