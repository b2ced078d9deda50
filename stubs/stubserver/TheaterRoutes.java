// Stands in for the app's API server: theaters (a character's theater feed, a user's theaters, deleting one).
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TheaterRoutes {
    static final int PAGE = 10;

    /** A theater as the server keeps it. auditStatus 1 under check, 2 passed, 3 refused; status 1 published. */
    public static final class Theater {
        public long id;
        public long characterId;
        public String name = "";
        public String prologue = "";
        public String systemContent = "";
        public String authorUk = "";
        public int auditStatus = 2;
        public int status = 1;
        public int hiddenType;
        public int theaterType;
        public int useNum;
        public long createTime;
    }

    private final ApiServer api;
    private final List<Theater> all = new ArrayList<>();
    private long nextId = 501;

    TheaterRoutes(ApiServer api) {
        this.api = api;
        String[][] seed = {
            {"10001", "雨夜书店", "雨声里，她递给你一本没有结局的书。", "u1001", "120"},
            {"10001", "图书馆闭馆后", "灯一盏盏熄灭，只剩你们两个人。", "u1001", "45"},
            {"10002", "第十三号案件", "现场只留下一枚纽扣。", "u1001", "300"},
            {"10003", "打烊前的拿铁", "最后一杯咖啡，她多放了一块糖。", "u1002", "80"},
        };
        long t = 1_700_000_000_000L;
        for (String[] s : seed) {
            Theater th = new Theater();
            th.characterId = Long.parseLong(s[0]);
            th.name = s[1];
            th.prologue = s[2];
            th.systemContent = s[2];
            th.authorUk = s[3];
            th.useNum = Integer.parseInt(s[4]);
            th.createTime = t += 3_600_000L;
            add(th);
        }
        api.route("/api/dralatec/theater/feed", this::feed);
        api.route("/api/dralatec/user/theaters", this::userTheaters);
        api.route("/api/dralatec/creator/theater/delete", this::delete);
    }

    public synchronized Theater add(Theater th) {
        if (th.id == 0) th.id = nextId++;
        if (th.createTime == 0) th.createTime = System.currentTimeMillis();
        all.add(th);
        return th;
    }

    public synchronized Theater find(long id) {
        for (Theater th : all) if (th.id == id) return th;
        return null;
    }

    /** GET {characterId, lastId, pageSize}: the character's published theaters, most played first. */
    private Object feed(JSONObject p) throws JSONException {
        long characterId = p.optLong("characterId");
        List<Theater> list = new ArrayList<>();
        synchronized (this) {
            for (Theater th : all) if (th.characterId == characterId && th.status == 1 && th.auditStatus == 2) list.add(th);
        }
        list.sort(Comparator.comparingInt((Theater th) -> th.useNum).reversed());
        int offset = CharacterRoutes.parseInt(p.optString("lastId", "0"));
        int size = p.optInt("pageSize", PAGE) > 0 ? p.optInt("pageSize", PAGE) : PAGE;
        List<Theater> page = ApiServer.page(list, offset, size);
        JSONArray items = new JSONArray();
        for (Theater th : page) items.put(item(th));
        int next = offset + page.size();
        return new JSONObject().put("hasMore", next < list.size() ? 1 : 0).put("lastId", String.valueOf(next))
            .put("total", list.size()).put("createScheme", createScheme(characterId)).put("list", items);
    }

    /** GET {uk, lastTime, pageSize}: the user's theaters, newest first, older than lastTime when it is > 0. */
    private Object userTheaters(JSONObject p) throws Exception {
        String uk = p.optString("uk");
        if (uk.isEmpty()) throw new ApiServer.Failure(1, "uk required");
        long before = p.optLong("lastTime");
        List<Theater> mine = new ArrayList<>();
        synchronized (this) {
            for (Theater th : all) if (th.authorUk.equals(uk)) mine.add(th);
        }
        mine.sort(Comparator.comparingLong((Theater th) -> th.createTime).reversed());
        List<Theater> rest = new ArrayList<>();
        for (Theater th : mine) if (before <= 0 || th.createTime < before) rest.add(th);
        int size = p.optInt("pageSize", PAGE) > 0 ? p.optInt("pageSize", PAGE) : PAGE;
        List<Theater> page = ApiServer.page(rest, 0, size);
        JSONArray items = new JSONArray();
        for (Theater th : page) items.put(item(th));
        long last = page.isEmpty() ? before : page.get(page.size() - 1).createTime;
        return new JSONObject().put("hasMore", rest.size() > page.size() ? 1 : 0).put("lastTime", last)
            .put("total", mine.size()).put("list", items);
    }

    /** POST {characterId, theaterId}: deletes that theater of that character. */
    private synchronized Object delete(JSONObject p) throws Exception {
        long theaterId = p.optLong("theaterId");
        long characterId = p.optLong("characterId");
        if (!all.removeIf(th -> th.id == theaterId && th.characterId == characterId)) {
            throw new ApiServer.Failure(-100, "no such theater");
        }
        return new JSONObject().put("theaterId", String.valueOf(theaterId));
    }

    private String createScheme(long characterId) {
        return api.pageScheme("create", "/theater-creation?characterId=" + characterId, "");
    }

    /** One theater with the keys the app's TheaterItem reads. */
    JSONObject item(Theater th) throws JSONException {
        CharacterRoutes.Character c = api.characters.find(th.characterId);
        String characterName = c == null ? "" : c.name;
        JSONObject character = new JSONObject().put("characterId", String.valueOf(th.characterId))
            .put("name", characterName).put("avatar", api.imageUrl("character-" + th.characterId))
            .put("status", c == null ? 0 : c.status).put("hiddenType", c != null && c.hidden ? 1 : 0)
            .put("scheme", api.pageScheme("newbrowse", "/app/chat?characterId=" + th.characterId, characterName));
        return new JSONObject().put("theaterId", String.valueOf(th.id)).put("name", th.name)
            .put("prologue", th.prologue).put("systemContent", th.systemContent)
            .put("avatar", api.imageUrl("theater-" + th.id)).put("background", api.imageUrl("theater-bg-" + th.id))
            .put("score", String.valueOf(th.useNum)).put("useNum", th.useNum)
            .put("author", api.users.brief(th.authorUk)).put("character", character)
            .put("auditStatus", th.auditStatus).put("status", th.status).put("hiddenType", th.hiddenType)
            .put("theaterType", th.theaterType).put("createTime", th.createTime).put("updateTime", th.createTime)
            .put("scheme", api.pageScheme("newbrowse", "/app/chat?characterId=" + th.characterId + "&theaterId=" + th.id, th.name))
            .put("editScheme", api.pageScheme("create", "/theater-creation?theaterId=" + th.id, th.name));
    }
}
