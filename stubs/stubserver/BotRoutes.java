// Stands in for the app's API server: the chat (bot) list and its deletion.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BotRoutes {
    static final int PAGE = 20;

    /** One conversation with a character (botType 1) or a theater cast (botType 2). */
    public static final class Bot {
        public long id;
        public int botType = 1;
        public long characterId;
        public String title = "";
        public String lastContent = "";
        public int unreadNumber;
        public long createTime;
        public long modifyTime;
        /** A story chat plays one of the character's theaters (its id and name); 0 for a plain chat. */
        public long theaterId;
        public String storyName = "";
        /** The address of the character's moving background, shown behind its chat page; empty for none. */
        public String video = "";
    }

    private final ApiServer api;
    private final List<Bot> all = new ArrayList<>();
    private long nextId = 90001;

    BotRoutes(ApiServer api) {
        this.api = api;
        Object[][] seed = {
            {10001L, "林夕", "今天也下雨了，要听一个新故事吗？", 2},
            {10002L, "陆沉", "线索指向了码头的仓库。", 0},
            {10003L, "小满", "你的拿铁做好啦！", 1},
        };
        long t = 1_700_200_000_000L;
        for (Object[] s : seed) {
            Bot b = new Bot();
            b.characterId = (Long) s[0];
            b.title = (String) s[1];
            b.lastContent = (String) s[2];
            b.unreadNumber = (Integer) s[3];
            b.createTime = t;
            b.modifyTime = t += 600_000L;
            add(b);
        }
        all.get(1).theaterId = 503;
        all.get(1).storyName = "第十三号案件";
        api.route("/api/dralatec/bot/list", this::list);
        api.route("/api/dralatec/bot/del", this::del);
    }

    public synchronized Bot add(Bot b) {
        if (b.id == 0) b.id = nextId++;
        long now = System.currentTimeMillis();
        if (b.createTime == 0) b.createTime = now;
        if (b.modifyTime == 0) b.modifyTime = now;
        all.add(b);
        return b;
    }

    public synchronized Bot find(long id) {
        for (Bot b : all) if (b.id == id) return b;
        return null;
    }

    public synchronized boolean delete(long id) {
        return all.removeIf(b -> b.id == id);
    }

    /** GET {modifyTime | lastTime}: most recently active first, older than the cursor when it is > 0. */
    private synchronized Object list(JSONObject p) throws JSONException {
        long before = p.has("modifyTime") ? p.optLong("modifyTime") : p.optLong("lastTime");
        List<Bot> rest = new ArrayList<>();
        for (Bot b : all) if (before <= 0 || b.modifyTime < before) rest.add(b);
        rest.sort(Comparator.comparingLong((Bot b) -> b.modifyTime).reversed());
        List<Bot> page = ApiServer.page(rest, 0, PAGE);
        JSONArray items = new JSONArray();
        for (Bot b : page) items.put(toJson(b));
        long last = page.isEmpty() ? before : page.get(page.size() - 1).modifyTime;
        return new JSONObject().put("hasMore", rest.size() > page.size() ? 1 : 0).put("lastTime", last)
            .put("modifyTime", last).put("list", items);
    }

    /** POST {botId, characterId}: deletes the conversation. */
    private Object del(JSONObject p) throws Exception {
        long id = p.optLong("botId");
        if (!delete(id)) throw new ApiServer.Failure(2, "bot not found: " + id);
        return new JSONObject().put("botId", id);
    }

    private JSONObject toJson(Bot b) throws JSONException {
        // A chat row opens the chat page with its character, as the app's ixvaTra/routePage link carries it.
        JSONObject character = new JSONObject().put("id", String.valueOf(b.characterId)).put("name", b.title)
            .put("status", 1).put("botId", b.id).put("background", api.imageUrl("character-" + b.characterId));
        if (!b.video.isEmpty()) character.put("dynamicUrl", b.video);
        if (b.theaterId > 0) {
            character.put("pageType", "story").put("theaterId", String.valueOf(b.theaterId)).put("storyId", b.theaterId)
                .put("characterName", b.storyName).put("background", api.imageUrl("theater-" + b.theaterId));
        }
        String scheme = "wantalkwanhua://ixvaTra/routePage?params=" + ApiServer.encode(character.toString());
        return new JSONObject().put("botId", b.id).put("botType", b.botType).put("characterId", b.characterId)
            .put("avatar", api.imageUrl("character-" + b.characterId)).put("title", b.title)
            .put("lastContent", b.lastContent).put("unreadNumber", b.unreadNumber)
            .put("updateTime", b.modifyTime).put("createTime", b.createTime).put("modifyTime", b.modifyTime)
            .put("scheme", scheme).put("suggestTag", 0);
    }
}
