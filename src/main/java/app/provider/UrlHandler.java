package app.provider;

import android.content.Context;

public interface UrlHandler {

    boolean handle(String protocol, Context context);
}
