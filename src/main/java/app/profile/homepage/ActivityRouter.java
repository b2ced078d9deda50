/*
 * Routing contract whose default methods openSelf, register and start forward to init, attach and
 * handleIntent, so an implementer has to supply only those three.
 */
package app.profile.homepage;

import android.content.Context;
import android.content.Intent;

import com.baidu.newapp.appframework.BaseActivity;

public interface ActivityRouter {

    void init(Context context);

    void attach(BaseActivity activity);

    void handleIntent(Context context, Intent intent);

    /** The user's own page. */
    default void openSelf(Context context) {
        init(context);
    }

    default void register(BaseActivity activity) {
        attach(activity);
    }

    default void start(Context context, Intent intent) {
        handleIntent(context, intent);
    }
}
