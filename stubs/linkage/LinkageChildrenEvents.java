// Stand-in for the linkage-scroll library's child events: a child reports its inner scroll here.
package linkage;

public interface LinkageChildrenEvents {
    void onReachTop();

    void onReachBottom();

    void onScrollPosition(int extent, int offset, int range);
}
