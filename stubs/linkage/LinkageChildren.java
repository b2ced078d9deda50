// Stand-in for the linkage-scroll library's child scroller: how the layout asks a child about and
// moves its own inner content.
package linkage;

import android.view.View;

public interface LinkageChildren {
    boolean canChildScroll();

    boolean canScroll(int direction);

    void scrollToTop();

    void scrollToBottom();

    void stopFling(View target);

    int getScrollOffset();

    void scrollByDelta(View target, int delta);

    void flingByVelocity(View target, int velocity);
}
