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
     * The callback takes one Integer and returns Unit.
     */
    void setAnimEndCallback(Function1<Integer, Unit> callback);

    void setTitle(String title);
}
