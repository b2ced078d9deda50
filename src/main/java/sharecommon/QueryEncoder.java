package sharecommon;

import android.content.Context;

/** Base of the share SDK's request builders: the context that they build their requests in. */
public class QueryEncoder {
    public final Context context;

    public QueryEncoder(Context context) {
        this.context = context;
    }
}
