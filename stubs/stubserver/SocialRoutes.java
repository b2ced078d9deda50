// Stands in for the app's API server: likes of a chat and follows of an author.
package stubserver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

public final class SocialRoutes {
    private final Map<String, Integer> likeCounts = new HashMap<>();
    private final Set<String> liked = new HashSet<>();
    private final Set<String> following = new HashSet<>();

    SocialRoutes(ApiServer api) {
        api.route("/api/us/activity/chatLike", this::chatLike);
        api.route("/api/us/activity/follow", this::follow);
    }

    /** POST {nid, action}: action 1 likes the chat, 2 takes the like back. */
    private synchronized Object chatLike(JSONObject p) throws Exception {
        String nid = p.optString("nid");
        int action = p.optInt("action");
        if (nid.isEmpty() || (action != 1 && action != 2)) throw new ApiServer.Failure(1, "nid and action 1/2 required");
        int count = likeCounts.getOrDefault(nid, 0);
        if (action == 1 && liked.add(nid)) count++;
        if (action == 2 && liked.remove(nid)) count--;
        likeCounts.put(nid, count);
        return new JSONObject().put("nid", nid).put("isLiked", liked.contains(nid) ? 1 : 0).put("likeCount", count);
    }

    /** POST {uk, action}: action 1 follows the author, 2 unfollows. */
    private synchronized Object follow(JSONObject p) throws Exception {
        String uk = p.optString("uk");
        int action = p.optInt("action");
        if (uk.isEmpty() || (action != 1 && action != 2)) throw new ApiServer.Failure(1, "uk and action 1/2 required");
        if (action == 1) following.add(uk); else following.remove(uk);
        return new JSONObject().put("uk", uk).put("relation", following.contains(uk) ? "1" : "0");
    }

    public synchronized boolean isFollowing(String uk) {
        return following.contains(uk);
    }

    public synchronized boolean isLiked(String nid) {
        return liked.contains(nid);
    }
}
