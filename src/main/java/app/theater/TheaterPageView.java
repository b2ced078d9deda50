package app.theater;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 视图接口
 */
public interface TheaterPageView {

    View getView();

    void release();

    /**
     * The callback gets true when the enter animation ended, false when it failed.
     */
    void setAnimEndCallback(Function1<Boolean, Unit> callback);

    void setBgImage(String uri);
}
