// Stand-in for the linkage-scroll library's list (served by no registry): a RecyclerView that
// scrolls as a child of com.baidu.linkagescroll.LinkageScrollLayout and reports its inner scroll.
package com.baidu.linkagescroll.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import linkage.LinkageChildren;
import linkage.LinkageChildrenEvents;
import linkage.LinkageLayout;

/**
 * After setOnLinkageChildrenEvent stores a receiver, each scroll reports reaching the top or
 * bottom, then the extent, offset and range. The helper is built anew on each call, reports no
 * scrollable child, and maps scroll, fling and top or bottom jumps onto this list's own methods.
 */
public class LRecyclerView extends RecyclerView implements LinkageLayout {
    private LinkageChildrenEvents events;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (events == null) {
                    return;
                }
                if (!canScrollVertically(-1)) {
                    events.onReachTop();
                }
                if (!canScrollVertically(1)) {
                    events.onReachBottom();
                }
                events.onScrollPosition(computeVerticalScrollExtent(), computeVerticalScrollOffset(),
                        computeVerticalScrollRange());
            }
        });
    }

    @Override
    public void setOnLinkageChildrenEvent(LinkageChildrenEvents events) {
        this.events = events;
    }

    @Override
    public LinkageChildren getLinkageChildrenHelper() {
        return new LinkageChildren() {
            @Override
            public boolean canChildScroll() {
                return false;
            }

            @Override
            public boolean canScroll(int direction) {
                return canScrollVertically(direction);
            }

            @Override
            public void scrollToTop() {
                scrollToPosition(0);
            }

            @Override
            public void scrollToBottom() {
                Adapter<?> adapter = getAdapter();
                if (adapter != null && adapter.getItemCount() > 0) {
                    scrollToPosition(adapter.getItemCount() - 1);
                }
            }

            @Override
            public void stopFling(View target) {
                stopScroll();
            }

            @Override
            public int getScrollOffset() {
                return computeVerticalScrollOffset();
            }

            @Override
            public void scrollByDelta(View target, int delta) {
                scrollBy(0, delta);
            }

            @Override
            public void flingByVelocity(View target, int velocity) {
                fling(0, velocity);
            }
        };
    }
}
