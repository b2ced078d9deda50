package un;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

/** Base of the handlers that receive intents handed to the app: each says whether it handled one. */
public abstract class BaseIntentHandler {
    public abstract boolean onReceive(Context context, Intent intent);

    public abstract boolean handleIntent(Intent intent);

    public abstract void dispatchParams(Map param);
}
