// Stands in for the app's API server: search (characters, theaters and authors whose name holds the searched word).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchRoutes {
    /** How many of each kind the "all" tab gets: enough for its three rows and its "more" footer. */
    static final int PREVIEW = 4;

    private final ApiServer api;

    SearchRoutes(ApiServer api) {
        this.api = api;
        api.route("/api/dralatec/search", this::search);
    }

    /**
     * GET {word, queryId, typeName, offset, size}: for typeName "all" the first matches of every kind, else a page
     * of that kind ("character", "theater", "author"). Names carry the matched word between \\u0001 and \\u0002,
     * the app's highlight marks.
     */
    private Object search(JSONObject p) throws Exception {
        String word = p.optString("word").trim();
        if (word.isEmpty()) throw new ApiServer.Failure(1, "word required");
        String type = p.optString("typeName", "all");
        boolean all = type.isEmpty() || type.equals("all");
        int offset = all ? 0 : Math.max(0, p.optInt("offset"));
        int size = all ? PREVIEW : (p.optInt("size") > 0 ? p.optInt("size") : 10);
        JSONObject data = new JSONObject();
        if (all || type.equals("character")) {
            List<JSONObject> found = new ArrayList<>();
            for (CharacterRoutes.Character c : api.characters.list()) {
                if (c.status == 1 && !c.hidden && c.name.contains(word)) found.add(character(c, word));
            }
            data.put("character", section(found, offset, size));
        }
        if (all || type.equals("theater")) {
            List<JSONObject> found = new ArrayList<>();
            for (DiscoverRoutes.Theater th : api.discover.list()) {
                if (th.name.contains(word)) found.add(theater(th, word));
            }
            data.put("theater", section(found, offset, size));
        }
        if (all || type.equals("author")) {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject u : api.users.topCreators(Integer.MAX_VALUE)) {
                if (u.optString("name").contains(word)) found.add(author(u, word));
            }
            data.put("author", section(found, offset, size));
        }
        return data;
    }

    private static JSONObject section(List<JSONObject> found, int offset, int size) throws JSONException {
        List<JSONObject> page = ApiServer.page(found, offset, size);
        int next = offset + page.size();
        return new JSONObject().put("list", new JSONArray(page)).put("hasMore", next < found.size() ? 1 : 0).put("offset", next);
    }

    private static String mark(String text, String word) {
        return text.replace(word, "\u0001" + word + "\u0002");
    }

    private JSONObject character(CharacterRoutes.Character c, String word) throws JSONException {
        return new JSONObject().put("id", String.valueOf(c.id)).put("characterID", String.valueOf(c.id))
            .put("name", mark(c.name, word)).put("pic", api.imageUrl("character-" + c.id))
            .put("author", api.users.brief(c.authorUk).optString("name")).put("useNum", String.valueOf(c.chatNum))
            .put("theatersNum", String.valueOf(c.theatersNum)).put("suggestTag", c.suggestTag)
            .put("scheme", api.pageScheme("newbrowse", "/app/chat?characterId=" + c.id, c.name));
    }

    private JSONObject theater(DiscoverRoutes.Theater th, String word) throws JSONException {
        String characterName = "";
        if (th.characterIds.size() == 1) {
            CharacterRoutes.Character c = api.characters.find(th.characterIds.get(0));
            if (c != null) characterName = c.name;
        }
        return new JSONObject().put("id", String.valueOf(th.id)).put("theaterId", String.valueOf(th.id))
            .put("authorUk", th.authorUk).put("name", mark(th.name, word)).put("pic", api.imageUrl("theater-" + th.id))
            .put("useNum", String.valueOf(th.useNum)).put("author", api.users.brief(th.authorUk).optString("name"))
            .put("characterName", characterName).put("theaterType", th.characterIds.size() > 1 ? 1 : 0)
            .put("scheme", api.pageScheme("newbrowse", "/app/script-chat?theaterId=" + th.id, th.name));
    }

    private JSONObject author(JSONObject user, String word) throws JSONException {
        String uk = user.optString("uk");
        return new JSONObject().put("uk", uk).put("displayName", mark(user.optString("name"), word))
            .put("avatar", user.optString("avatar"))
            .put("scheme", "wantalkwanhua://userprofile/open?params=" + ApiServer.encode(new JSONObject().put("uk", uk).toString()))
            .put("characterCount", String.valueOf(api.characters.byAuthor(uk).size()));
    }
}
