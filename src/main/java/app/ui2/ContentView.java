/*
 * Lifecycle contract for a view-backed component: supply content, show or dismiss, pause, resume,
 * refresh and release.
 */
package app.ui2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ContentView {

    View getView();

    void setContent(Function0<Unit> content);

    void dismiss();

    void show();

    void pause();

    void refresh();

    void resume();

    void release();
}
