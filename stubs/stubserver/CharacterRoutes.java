// Stands in for the app's API server: characters (discover feed, a user's characters, characterExist).
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CharacterRoutes {
    static final int PAGE = 10;

    /** A character card as the server keeps it. status 1 is online; 2/4 offline, 3/5 under check, -1 deleted. */
    public static final class Character {
        public long id;
        public String name = "";
        public String intro = "";
        public String authorUk = "";
        public List<String> tags = new ArrayList<>();
        public int gender = 1;
        public int chatNum;
        public int theatersNum;
        public int status = 1;
        public int suggestTag;
        public boolean hidden;
        public long createTime;
    }

    private final ApiServer api;
    private final List<Character> all = new ArrayList<>();
    private long nextId = 10001;

    CharacterRoutes(ApiServer api) {
        this.api = api;
        String[][] seed = {
            {"林夕", "温柔的图书管理员，喜欢在雨天讲故事。", "u1001", "治愈,日常", "2", "320", "3"},
            {"陆沉", "冷面侦探，擅长从细节里找出真相。", "u1001", "悬疑,推理", "1", "980", "5"},
            {"小满", "元气满满的咖啡店店员。", "u1002", "日常,搞笑", "2", "150", "1"},
            {"白夜", "来自未来的旅行者，记得每一个结局。", "u1002", "科幻", "1", "640", "2"},
            {"苏荷", "古风琴师，说话总带着诗意。", "u1003", "古风", "2", "410", "4"},
            {"阿澈", "校园篮球队长，热血又笨拙。", "u1003", "校园,热血", "1", "75", "0"},
            {"墨言", "沉默的剑客，只对你开口。", "u1001", "武侠", "1", "560", "2"},
            {"星野", "天文社社长，夜里会带你看星星。", "u1002", "校园,治愈", "2", "230", "1"},
            {"顾北", "霸道总裁，却总被你打败。", "u1003", "都市", "1", "1200", "6"},
            {"琉璃", "猫妖少女，偶尔会变回猫。", "u1001", "奇幻,萌", "2", "870", "3"},
            {"温言", "心理咨询师，擅长倾听。", "u1002", "治愈", "1", "90", "0"},
            {"赤焰", "火山王国的骑士团长。", "u1003", "奇幻,冒险", "1", "330", "2"},
        };
        long t = 1_700_000_000_000L;
        for (String[] s : seed) {
            Character c = new Character();
            c.name = s[0];
            c.intro = s[1];
            c.authorUk = s[2];
            c.tags.addAll(Arrays.asList(s[3].split(",")));
            c.gender = Integer.parseInt(s[4]);
            c.chatNum = Integer.parseInt(s[5]);
            c.theatersNum = Integer.parseInt(s[6]);
            c.suggestTag = (int) (nextId % 5);
            c.createTime = t += 3_600_000L;
            add(c);
        }
        api.route("/api/dralatec/character/feed", this::feed);
        api.route("/api/dralatec/user/characters", this::userCharacters);
        api.route("/api/dralatec/user/characterExist", this::exist);
    }

    public synchronized Character add(Character c) {
        if (c.id == 0) c.id = nextId++;
        if (c.createTime == 0) c.createTime = System.currentTimeMillis();
        all.add(c);
        return c;
    }

    /** Everything this area holds, oldest first. */
    public synchronized List<Character> list() {
        return new ArrayList<>(all);
    }

    public synchronized Character find(long id) {
        for (Character c : all) if (c.id == id) return c;
        return null;
    }

    public synchronized boolean delete(long id) {
        return all.removeIf(c -> c.id == id);
    }

    public synchronized List<Character> byAuthor(String uk) {
        List<Character> out = new ArrayList<>();
        for (Character c : all) if (c.authorUk.equals(uk)) out.add(c);
        out.sort(Comparator.comparingLong((Character c) -> c.createTime).reversed());
        return out;
    }

    /** POST {tabId, lastId, uploadIds, sortType}: online public characters; sortType 0 recommend, 1 new, 2 hot. */
    private synchronized Object feed(JSONObject p) throws JSONException {
        List<Character> list = new ArrayList<>();
        for (Character c : all) if (c.status == 1 && !c.hidden) list.add(c);
        int sort = p.optInt("sortType");
        if (sort == 1) list.sort(Comparator.comparingLong((Character c) -> c.createTime).reversed());
        else if (sort == 2) list.sort(Comparator.comparingInt((Character c) -> c.chatNum).reversed());
        else list.sort(Comparator.comparingInt((Character c) -> c.chatNum * 10 + c.theatersNum * 100).reversed());
        int offset = parseInt(p.optString("lastId", "0"));
        List<Character> page = ApiServer.page(list, offset, PAGE);
        JSONArray items = new JSONArray();
        for (Character c : page) items.put(card(c));
        int next = offset + page.size();
        return new JSONObject().put("hasMore", next < list.size() ? 1 : 0).put("lastId", String.valueOf(next)).put("list", items);
    }

    /** GET {uk, lastTime, onlyOnline}: the user's characters, newest first, older than lastTime when it is > 0. */
    private Object userCharacters(JSONObject p) throws Exception {
        String uk = p.optString("uk");
        if (uk.isEmpty()) throw new ApiServer.Failure(1, "uk required");
        long before = p.optLong("lastTime");
        boolean onlyOnline = p.optInt("onlyOnline") == 1;
        List<Character> mine = byAuthor(uk);
        List<Character> rest = new ArrayList<>();
        for (Character c : mine) {
            if ((before <= 0 || c.createTime < before) && (!onlyOnline || c.status == 1)) rest.add(c);
        }
        List<Character> page = ApiServer.page(rest, 0, PAGE);
        JSONArray items = new JSONArray();
        for (Character c : page) items.put(card(c));
        long last = page.isEmpty() ? before : page.get(page.size() - 1).createTime;
        return new JSONObject().put("hasMore", rest.size() > page.size() ? 1 : 0).put("lastTime", last)
            .put("total", mine.size()).put("list", items);
    }

    /** GET: "exist" is "1" when the signed-in caller has made a character. */
    private Object exist(JSONObject p) throws JSONException {
        UserRoutes.User u = api.accounts.caller(p);
        return new JSONObject().put("exist", u == null || byAuthor(u.uk).isEmpty() ? "0" : "1");
    }

    /** One list entry in the "common_character" layout; data carries the keys the app's card models read. */
    JSONObject card(Character c) throws JSONException {
        String scheme = api.pageScheme("newbrowse", "/app/chat?characterId=" + c.id, c.name);
        String pic = api.imageUrl("character-" + c.id);
        JSONObject author = api.users.brief(c.authorUk);
        JSONObject d = new JSONObject()
            .put("id", String.valueOf(c.id)).put("characterId", String.valueOf(c.id)).put("characterID", String.valueOf(c.id))
            .put("name", c.name).put("intro", c.intro).put("brief", c.intro)
            .put("pic", pic).put("poster", pic).put("avatar", pic)
            .put("tags", new JSONArray(c.tags)).put("gender", c.gender)
            .put("author", author.optString("displayname")).put("authorUk", c.authorUk)
            .put("score", String.valueOf(c.chatNum)).put("chatNum", String.valueOf(c.chatNum)).put("useNum", String.valueOf(c.chatNum))
            .put("theatersNum", String.valueOf(c.theatersNum)).put("theaterCount", String.valueOf(c.theatersNum))
            .put("status", c.status).put("canChat", c.status == 1 ? 1 : 0).put("hiddenType", c.hidden ? 1 : 0)
            .put("suggestTag", c.suggestTag).put("tagType", c.suggestTag).put("scheme", scheme)
            .put("editCharacterScheme", api.pageScheme("create", "/prompt-creation?characterId=" + c.id, c.name));
        return new JSONObject().put("id", String.valueOf(c.id)).put("layout", "common_character").put("scheme", scheme).put("data", d);
    }

    static int parseInt(String s) {
        try {
            return Math.max(0, Integer.parseInt(s.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
