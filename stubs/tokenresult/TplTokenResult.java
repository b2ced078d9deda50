/* Stand-in for the sign-in SDK's token result (tokenresult.TplTokenResult), which no registry serves. */
package tokenresult;

import java.util.HashMap;
import java.util.Map;

/** The tokens got for each product name asked for. */
public class TplTokenResult {
    public Map<String, String> tplStokens = new HashMap<>();
}
