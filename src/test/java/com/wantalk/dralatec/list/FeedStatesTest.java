/*
 * Runs the home activity against a stub API server, which is started for each test and stopped
 * after it. Each test finds the visible list fragment and checks its state by counting the feed
 * requests the server received and by reading view visibility. settle(8, 100) runs after each
 * action so network replies and posted UI work complete before anything is asserted. Some tests
 * change the server first (characters deleted, server stopped or restarted) or swap the view
 * model's repository before acting. The last two tests build a footer and a character card on
 * their own, with no activity.
 */
package com.wantalk.dralatec.list;

import static com.wantalk.dralatec.TestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.dralatec.home.MainActivity;
import com.baidu.newapp.feed.core.view.template.CommonCharacterView;

import com.wantalk.dralatec.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.characterlist.BaseListFragment;
import app.list.ListStateError;
import app.network.message.RequestMessage;
import app.network.message.RequestProcessor;
import kotlin.coroutines.Continuation;
import stubserver.ApiServer;

/** The home feed on the list framework: the empty state, the error state and its retry, a pull to refresh, and a refresh that throws. */
@RunWith(RobolectricTestRunner.class)
public class FeedStatesTest {
    private ApiServer api;

    @Before
    public void startServer() throws Exception {
        api = TestServer.start();
    }

    @After
    public void stopServer() {
        api.stop();
    }

    /**
     * Opens the home screen from an explicit intent, waits for it to settle, and returns the first
     * non-hidden BaseListFragment; it fails the test if none is showing.
     */
    private BaseListFragment openFeed() throws InterruptedException {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle(8, 100);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f instanceof BaseListFragment) return (BaseListFragment) f;
        }
        throw new AssertionError("no feed shown");
    }

    private long feedRequests() {
        // Only feed-path requests are counted, so other calls made at startup do not change the
        // numbers asserted.
        return api.received().stream().filter(r -> r.path.equals("/api/dralatec/character/feed")).count();
    }

    @Test
    public void noCharactersShowsTheEmptyState() throws Exception {
        // Deleting every character before opening makes the first load return nothing.
        for (stubserver.CharacterRoutes.Character c : api.characters.list()) api.characters.delete(c.id);
        BaseListFragment feed = openFeed();
        assertEquals(1, feedRequests());
        // the home feed's empty view is its CharacterEmptyView, shown for a load that brought nothing
        assertTrue(feed.getFooterView() instanceof com.baidu.wanhua.widget.CharacterEmptyView);
        assertEquals(View.VISIBLE, feed.getFooterView().getVisibility());
        // and it says so
        TextView tip = (TextView) ((ViewGroup) feed.getFooterView()).getChildAt(0);
        assertEquals(feed.getString(com.wantalk.dralatec.R.string.character_empty_tip), tip.getText().toString());
        assertEquals(View.GONE, feed.getErrorView().getVisibility());
    }

    @Test
    public void unreachableServerShowsTheErrorState() throws Exception {
        // Stopping the server before the feed opens makes the first load fail.
        api.stop();
        BaseListFragment feed = openFeed();
        // a failed first load shows the feed's error page (its CommonErrorView), not the no-characters view
        assertTrue(feed.getEmptyView() instanceof com.baidu.dralatec.widget.CommonErrorView);
        assertEquals(View.VISIBLE, feed.getEmptyView().getVisibility());
        assertEquals(View.GONE, feed.getFooterView().getVisibility());
    }

    @Test
    public void retryOnTheErrorPageLoadsTheFeedOnceTheServerAnswers() throws Exception {
        api.stop();
        BaseListFragment feed = openFeed();
        assertEquals(View.VISIBLE, feed.getEmptyView().getVisibility());
        // The fresh server keeps its own request log, which is why feedRequests() counts only the
        // retry and expects 1.
        api = TestServer.start();
        ((com.baidu.dralatec.widget.CommonErrorView) feed.getEmptyView()).getRetryView().performClick();
        settle(8, 100);
        assertEquals(1, feedRequests());
        assertEquals(View.GONE, feed.getEmptyView().getVisibility());
        assertEquals(View.VISIBLE, feed.getPullRefreshView().getVisibility());
        assertTrue(feed.getAdapter().getItemCount() > 1);
    }

    @Test
    public void refreshWhoseRequestThrowsEndsInTheErrorState() throws Exception {
        BaseListFragment feed = openFeed();
        // Every request now throws instead of returning a response, so the refresh fails with an
        // exception rather than an error reply.
        feed.getViewModel().setRepository(new RequestProcessor(() -> null) {
            @Override
            public Object request(Context context, RequestMessage request, Continuation<? super Object> completion) {
                throw new IllegalStateException("no feed");
            }
        });
        feed.refreshList();
        settle(8, 100);
        assertEquals(ListStateError.INSTANCE, feed.getViewModel().getListState().getValue().getUiListState());
    }

    @Test
    public void pullingTheFeedDownReloadsItOnce() throws Exception {
        BaseListFragment feed = openFeed();
        View pull = feed.getPullRefreshView();
        // All events share one timestamp; only their positions change.
        long now = android.os.SystemClock.uptimeMillis();
        // Presses at y 50 and moves through 100, 200, 300 and 400, pulling down 350 px in total
        // before release.
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100f, 50f, 0));
        for (float y = 100f; y <= 400f; y += 100f) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100f, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100f, 400f, 0));
        settle(8, 100);
        // one release asks the server once more, and the header settling back does not ask again
        assertEquals(2, feedRequests());
        assertTrue(feed.getAdapter().getItemCount() > 1);
    }

    @Test
    public void refreshingAnItemNotInTheFeedLeavesRefreshWorking() throws Exception {
        BaseListFragment feed = openFeed();
        // The copy shares the first item's data supplier, but its id matches nothing in the list.
        app.list.model.LayoutItemModel shown = (app.list.model.LayoutItemModel) feed.getAdapter().items.get(0);
        app.list.model.LayoutItemModel other = new app.list.model.LayoutItemModel(shown::getData);
        other.setId("not-in-the-feed");
        feed.getViewModel().sendIntent(new app.list.event.RefreshItem(other));
        // the list settles back, so a refresh after it still asks the server
        feed.refreshList();
        settle(8, 100);
        // Two requests: the one on opening plus the refresh that followed the unknown-item
        // refresh.
        assertEquals(2, feedRequests());
    }

    @Test
    public void endingALoadMoreAsksTheServerNothingMore() throws Exception {
        BaseListFragment feed = openFeed();
        // Called with no load-more running.
        feed.getPullRefreshView().stopLoadingMore();
        settle(8, 100);
        // ending a load closes the header; it starts no refresh of the feed
        assertEquals(1, feedRequests());
        // A scroll of 0 means the header is fully closed.
        assertEquals(0, feed.getPullRefreshView().getScrollY());
    }

    @Test
    public void footerKeepsItsRetryHandlerForItsChildOnRelease() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        com.baidu.dralatec.list.arch.ui.FooterView footer = new com.baidu.dralatec.list.arch.ui.FooterView(context);
        View childView = new View(context);
        Object[] handed = new Object[1];
        // The proxy stands in for the child footer. It records the argument of setContent, returns
        // childView from getView, and returns null from every other method.
        footer.setChildFooter((app.ui2.ContentView) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {app.ui2.ContentView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setContent")) handed[0] = args[0];
                    return method.getName().equals("getView") ? childView : null;
                }));
        kotlin.jvm.functions.Function0<kotlin.Unit> retry = () -> kotlin.Unit.INSTANCE;
        // The retry function is set, and then release() is called, so the assertion checks it was
        // passed on to the child.
        footer.setContent(retry);
        footer.release();
        assertEquals(retry, handed[0]);
    }

    /** A feed character card paints its corners round: the corner pixel takes the mask colour, not the card's white. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void characterCardHasRoundedCorners() {
        CommonCharacterView card = new CommonCharacterView(RuntimeEnvironment.getApplication());
        // Measuring and laying out at 300 x 200 gives the card a real size before it draws; a view
        // that was never measured has zero size and would draw nothing.
        card.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 300, 200);
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(bitmap));
        assertEquals(card.getContext().getColor(com.wantalk.dralatec.R.color.feed_core_common_corner_mask_color), bitmap.getPixel(0, 0));
    }
}
