// Stand-in for the linkage-scroll library's scroll report: scrollY is the whole offset across the
// children (the layout's own scroll plus each child's inner scroll), childTop the top of the last
// child within the layout's viewport.
package scroll;

public class ScrollInfo {
    public final int scrollY;
    public final int childTop;

    public ScrollInfo(int scrollY, int childTop) {
        this.scrollY = scrollY;
        this.childTop = childTop;
    }

    public int getScrollY() {
        return scrollY;
    }

    public int getChildTop() {
        return childTop;
    }
}
