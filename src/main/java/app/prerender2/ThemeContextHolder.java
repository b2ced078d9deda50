/*
 * Builds a ContextThemeWrapper on the application context, styled with the platform translucent
 * no-title-bar theme, so callers get a themed context without holding an Activity.
 */
package app.prerender2;

import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import appcontext.AppContextHolder;

public final class ThemeContextHolder {

    public static final ContextThemeWrapper getThemedContext() {
        TypedValue tv = new TypedValue();
        AppContextHolder.getAppContext().getTheme().resolveAttribute(android.R.style.Theme_Translucent_NoTitleBar, tv, true);
        return new ContextThemeWrapper(AppContextHolder.getAppContext(), android.R.style.Theme_Translucent_NoTitleBar);
    }

}
