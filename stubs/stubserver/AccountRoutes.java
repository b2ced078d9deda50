// Stands in for the app's API server: the signed-in account (who sends a request, its auth state).
package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;

public final class AccountRoutes {

    private final ApiServer api;

    AccountRoutes(ApiServer api) {
        this.api = api;
        api.route("/api/dralatec/auth/check", this::authCheck);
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
}
