// Stands in for the app's API server: the discover feed box (theaters, an activity banner, creator picks).
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DiscoverRoutes {
    static final int PAGE = 10;

    /** A theater: a story around one or more characters. theaterType 1 holds several characters. */
    public static final class Theater {
        public long id;
        public String name = "";
        public String goals = "";
        public String authorUk = "";
        public List<Long> characterIds = new ArrayList<>();
        public int useNum;
        public long createTime;
    }

    private final ApiServer api;
    private final List<Theater> all = new ArrayList<>();
    private long nextId = 50001;

    DiscoverRoutes(ApiServer api) {
        this.api = api;
        String[][] seed = {
            {"雨夜图书馆", "找到那本会说话的书", "u1001", "10001", "420"},
            {"消失的第十三号房", "在天亮前找出真凶", "u1001", "10002", "1310"},
            {"转角咖啡店", "帮小满撑过开业第一天", "u1002", "10003", "260"},
            {"时间尽头的站台", "改写一个结局", "u1002", "10004,10008", "880"},
            {"江南听雨", "为琴师谱一首新曲", "u1003", "10005", "515"},
            {"决战夏日赛", "带球队打进决赛", "u1003", "10006,10012", "97"},
        };
        long t = 1_700_100_000_000L;
        for (String[] s : seed) {
            Theater th = new Theater();
            th.name = s[0];
            th.goals = s[1];
            th.authorUk = s[2];
            for (String id : s[3].split(",")) th.characterIds.add(Long.parseLong(id));
            th.useNum = Integer.parseInt(s[4]);
            th.createTime = t += 3_600_000L;
            add(th);
        }
        api.route("/api/dralatec/feed/box", this::box);
    }

    public synchronized Theater add(Theater th) {
        if (th.id == 0) th.id = nextId++;
        if (th.createTime == 0) th.createTime = System.currentTimeMillis();
        all.add(th);
        return th;
    }

    /** Everything this area holds, oldest first. */
    public synchronized List<Theater> list() {
        return new ArrayList<>(all);
    }

    public synchronized Theater find(long id) {
        for (Theater th : all) if (th.id == id) return th;
        return null;
    }

    public synchronized boolean delete(long id) {
        return all.removeIf(th -> th.id == id);
    }

    public synchronized List<Theater> byAuthor(String uk) {
        List<Theater> out = new ArrayList<>();
        for (Theater th : all) if (th.authorUk.equals(uk)) out.add(th);
        return out;
    }

    /** GET {lastId}: newest theaters first; the first page also leads with the banner and the creator picks. */
    private synchronized Object box(JSONObject p) throws JSONException {
        List<Theater> list = new ArrayList<>(all);
        list.sort(Comparator.comparingLong((Theater th) -> th.createTime).reversed());
        int offset = CharacterRoutes.parseInt(p.optString("lastId", "0"));
        JSONArray items = new JSONArray();
        if (offset == 0) {
            items.put(banner());
            items.put(creatorPicks());
        }
        List<Theater> page = ApiServer.page(list, offset, PAGE);
        for (Theater th : page) items.put(theaterItem(th));
        int next = offset + page.size();
        return new JSONObject().put("hasMore", next < list.size() ? 1 : 0).put("lastId", String.valueOf(next)).put("list", items);
    }

    private JSONObject theaterItem(Theater th) throws JSONException {
        String scheme = api.pageScheme("newbrowse", "/app/script-chat?theaterId=" + th.id, th.name);
        JSONArray cast = new JSONArray();
        String firstName = "";
        for (long id : th.characterIds) {
            CharacterRoutes.Character c = api.characters.find(id);
            if (c == null) continue;
            if (firstName.isEmpty()) firstName = c.name;
            cast.put(new JSONObject().put("characterId", String.valueOf(id)).put("name", c.name)
                .put("avatar", api.imageUrl("character-" + id)));
        }
        JSONObject d = new JSONObject()
            .put("theaterId", th.id).put("characterId", th.characterIds.isEmpty() ? 0 : th.characterIds.get(0))
            .put("characterName", firstName).put("name", th.name).put("goals", th.goals)
            .put("avatar", api.imageUrl("theater-" + th.id)).put("useNum", String.valueOf(th.useNum))
            .put("author", api.users.brief(th.authorUk)).put("scheme", scheme).put("contentType", "theater")
            .put("whRatio", 0.75).put("theaterType", th.characterIds.size() > 1 ? 1 : 0).put("storyCharacters", cast);
        return new JSONObject().put("id", String.valueOf(th.id)).put("layout", "common_theater").put("scheme", scheme).put("data", d);
    }

    /** "activity": posters that open the newest theaters. */
    private JSONObject banner() throws JSONException {
        JSONArray posters = new JSONArray();
        List<Theater> list = new ArrayList<>(all);
        list.sort(Comparator.comparingInt((Theater th) -> th.useNum).reversed());
        for (Theater th : ApiServer.page(list, 0, 3)) {
            posters.put(new JSONObject().put("id", String.valueOf(th.id)).put("pic", api.imageUrl("poster-" + th.id))
                .put("tag", "热门").put("contentType", "theater")
                .put("scheme", api.pageScheme("newbrowse", "/app/script-chat?theaterId=" + th.id, th.name)));
        }
        return new JSONObject().put("id", "activity").put("layout", "activity")
            .put("data", new JSONObject().put("whRatio", 2.4).put("list", posters));
    }

    /** "creator_recommend": the users whose characters are chatted with most. */
    private JSONObject creatorPicks() throws JSONException {
        JSONArray picks = new JSONArray();
        for (JSONObject u : api.users.topCreators(3)) picks.put(u);
        return new JSONObject().put("id", "creator_recommend").put("layout", "creator_recommend")
            .put("data", new JSONObject().put("title", "创作者推荐").put("subTitle", "他们的角色最受欢迎")
                .put("bgColor", "#FFF4E5").put("list", picks));
    }
}
