// Stands in for the app's API server: users and a user's home page.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserRoutes {

    public static final class User {
        public String uk = "";
        public String displayName = "";
        public int statusId = 1;
        public int mailUnread;
        /** The teenager-mode password, null until one is set; whether the account's teenager mode is on. */
        public String teenagerSecret;
        public boolean teenager;
    }

    private final ApiServer api;
    private final Map<String, User> all = new LinkedHashMap<>();

    UserRoutes(ApiServer api) {
        this.api = api;
        String[][] seed = {{"u1001", "雨声作者"}, {"u1002", "星河写手"}, {"u1003", "旧城说书人"}};
        for (String[] s : seed) {
            User u = new User();
            u.uk = s[0];
            u.displayName = s[1];
            u.mailUnread = s[0].equals("u1001") ? 2 : 0;
            add(u);
        }
        api.route("/api/dralatec/user/home", this::home);
    }

    public synchronized User add(User u) {
        all.put(u.uk, u);
        return u;
    }

    public synchronized User find(String uk) {
        return all.get(uk);
    }

    public synchronized boolean delete(String uk) {
        return all.remove(uk) != null;
    }

    /** name, uk and avatar, as an author or a creator pick shows them. */
    synchronized JSONObject brief(String uk) throws JSONException {
        User u = all.get(uk);
        String name = u == null ? "" : u.displayName;
        return new JSONObject().put("uk", uk).put("name", name).put("displayname", name)
            .put("avatar", api.imageUrl("user-" + uk)).put("desc", "")
            .put("contentType", "user").put("scheme", api.pageScheme("newbrowse", "/app/user?uk=" + uk, name));
    }

    /** Creators ordered by the chats their characters had. */
    List<JSONObject> topCreators(int n) throws JSONException {
        List<User> users;
        synchronized (this) {
            users = new ArrayList<>(all.values());
        }
        users.sort((a, b) -> Integer.compare(chats(b.uk), chats(a.uk)));
        List<JSONObject> out = new ArrayList<>();
        for (User u : ApiServer.page(users, 0, n)) {
            out.add(brief(u.uk).put("desc", api.characters.byAuthor(u.uk).size() + " 个角色 · " + chats(u.uk) + " 次对话"));
        }
        return out;
    }

    private int chats(String uk) {
        int sum = 0;
        for (CharacterRoutes.Character c : api.characters.byAuthor(uk)) sum += c.chatNum;
        return sum;
    }

    /** GET {uk}: profile, the first page of the user's characters, the theater count and unread mail. */
    private Object home(JSONObject p) throws Exception {
        String uk = p.optString("uk");
        User u = find(uk);
        if (u == null) throw new ApiServer.Failure(2, "user not found: " + uk);
        String avatar = api.imageUrl("user-" + uk);
        JSONObject info = new JSONObject().put("avatar", avatar).put("avatar_mid", avatar).put("avatar_big", avatar)
            .put("avatar_raw", avatar).put("displayname", u.displayName)
            .put("status", new JSONObject().put("id", u.statusId).put("name", u.statusId == -2 ? "封禁" : "正常"));
        List<CharacterRoutes.Character> mine = api.characters.byAuthor(uk);
        List<CharacterRoutes.Character> first = ApiServer.page(mine, 0, CharacterRoutes.PAGE);
        JSONArray cards = new JSONArray();
        for (CharacterRoutes.Character c : first) cards.put(api.characters.card(c));
        long lastTime = first.isEmpty() ? 0 : first.get(first.size() - 1).createTime;
        int theaters = api.discover.byAuthor(uk).size();
        return new JSONObject().put("userInfo", info).put("subjectiveLogin", 1)
            .put("isAuthor", mine.isEmpty() ? "0" : "1")
            .put("createCharacterScheme", api.pageScheme("create", "/prompt-creation", "创建角色"))
            .put("createTheaterScheme", api.pageScheme("create", "/prompt-creation/theater?pid=0_0", "创建剧场"))
            .put("characters", new JSONObject().put("total", mine.size()).put("lastTime", lastTime)
                .put("hasMore", mine.size() > first.size() ? 1 : 0).put("list", cards))
            .put("theaters", new JSONObject().put("total", theaters).put("lastId", "0").put("hasMore", 0))
            .put("mail", new JSONObject().put("unread", u.mailUnread));
    }
}
