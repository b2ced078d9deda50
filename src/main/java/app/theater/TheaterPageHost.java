/*
 * Declares how a host builds theater pages, headers and list pages, shows a theater with tracking
 * strings, and registers selection callbacks.
 */
package app.theater;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public interface TheaterPageHost {

    TheaterPageView createPage(Context context);

    /**
     * params may be null, because TheaterListPageDefaults passes null when the default is chosen.
     */
    void loadTheaterListPage(Context context, Map<String, ?> params);

    View createHeaderView(Context context);

    void showTheater(FragmentManager fragmentManager, String trackPage, String trackTab, String trackIdentifier);

    void setSelectionListener(int characterId, int theaterId, Function3<Boolean, Integer, String, Unit> callback);
}
