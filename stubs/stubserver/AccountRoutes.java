// Stands in for the app's API server: the signed-in account (who sends a request, its auth state, its
// teenager-mode password and state) and the portrait set offered for it.
package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;

public final class AccountRoutes {

    private final ApiServer api;

    AccountRoutes(ApiServer api) {
        this.api = api;
        api.route("/api/dralatec/auth/check", this::authCheck);
        api.route("/api/dralatec/teenager/secretExist", this::secretExist);
        api.route("/api/dralatec/teenager/setSecret", this::setSecret);
        api.route("/api/dralatec/teenager/close", this::closeTeenager);
        api.route("/userx/avatar/set_page", this::portraitSet);
    }

    /** The portrait set: each category's name, whether it is for members, and its portraits. */
    private static final String[][] PORTRAIT_SET = {
        {"推荐", "0", "portrait_sky", "portrait_sea", "portrait_leaf", "portrait_sand"},
        {"会员", "1", "portrait_gold", "portrait_star"},
    };

    /** GET: the portrait page's set, each portrait a picture of this server. */
    private Object portraitSet(JSONObject p) throws Exception {
        org.json.JSONArray categories = new org.json.JSONArray();
        for (String[] c : PORTRAIT_SET) {
            org.json.JSONArray items = new org.json.JSONArray();
            for (int i = 2; i < c.length; i++) {
                items.put(new JSONObject().put("id", c[i]).put("url", api.imageUrl(c[i])).put("dynamic_url", "").put("vip", c[1]));
            }
            categories.put(new JSONObject().put("category", c[0]).put("vip", c[1]).put("items", items));
        }
        return new JSONObject().put("categories", categories);
    }

    /**
     * The user whose session cookie (BDUSS, "uk.token" as the sign-in stand-in makes it) came with
     * the request; a user the server has not seen is registered. Null when no one is signed in.
     */
    UserRoutes.User caller(JSONObject p) {
        String bduss = p.optJSONObject("cookie") == null ? "" : p.optJSONObject("cookie").optString("BDUSS");
        int dot = bduss.lastIndexOf('.');
        if (dot <= 0) return null;
        String uk = URLDecoder.decode(bduss.substring(0, dot), StandardCharsets.UTF_8);
        synchronized (api.users) {
            UserRoutes.User u = api.users.find(uk);
            if (u == null) {
                u = new UserRoutes.User();
                u.uk = uk;
                u.displayName = uk;
                api.users.add(u);
            }
            return u;
        }
    }

    /** GET: whether the caller may use the app (signed in) and whether the account is banned (status -2). */
    private Object authCheck(JSONObject p) throws Exception {
        UserRoutes.User u = caller(p);
        return new JSONObject().put("hasAuth", u == null ? 0 : 1).put("ban", u != null && u.statusId == -2 ? 1 : 0)
            .put("complaintStatus", 0).put("watermark", u == null ? "" : u.uk).put("popReminder", false);
    }

    /**
     * An account whose teenager mode is on may use the app only in that mode: a request under
     * /api/dralatec/ (but the teenager pages') that does not say teenager=1 is refused with errno 411.
     */
    void checkTeenagerMode(String path, JSONObject p) throws ApiServer.Failure {
        if (!path.startsWith("/api/dralatec/") || path.startsWith("/api/dralatec/teenager/")) return;
        UserRoutes.User u = caller(p);
        if (u != null && u.teenager && !"1".equals(p.optString("teenager"))) {
            throw new ApiServer.Failure(411, "teenager mode is on for this account");
        }
    }

    private UserRoutes.User signedIn(JSONObject p) throws ApiServer.Failure {
        UserRoutes.User u = caller(p);
        if (u == null) throw new ApiServer.Failure(2, "not signed in");
        return u;
    }

    /** GET: whether the caller's account has a teenager-mode password. */
    private Object secretExist(JSONObject p) throws Exception {
        return new JSONObject().put("exist", signedIn(p).teenagerSecret == null ? 0 : 1);
    }

    /** POST {password}: sets the password and turns the account's teenager mode on. */
    private Object setSecret(JSONObject p) throws Exception {
        UserRoutes.User u = signedIn(p);
        String password = p.optString("password");
        if (password.isEmpty()) throw new ApiServer.Failure(1, "password missing");
        u.teenagerSecret = password;
        u.teenager = true;
        return new JSONObject().put("exist", 1);
    }

    /** POST {password}: turns teenager mode off when the password matches (else errno 430). */
    private Object closeTeenager(JSONObject p) throws Exception {
        UserRoutes.User u = signedIn(p);
        if (u.teenagerSecret == null || !u.teenagerSecret.equals(p.optString("password"))) {
            throw new ApiServer.Failure(430, "password incorrect");
        }
        u.teenager = false;
        return new JSONObject();
    }
}
