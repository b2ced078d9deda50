package com.wantalk.dralatec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.dralatec.chat.landing.IxvaTraActivity;
import com.baidu.dralatec.home.MainActivity;
import com.baidu.searchbox.account.BoxAccountManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Steps the tests share: letting the main looper and the stand-in's answers run, finding a view, opening a chat. */
public final class TestViews {
    private TestViews() {
    }

    /** Lets delayed tasks run and the stand-in's answers arrive: rounds of 300 ms on the main looper, each then a sleep. */
    public static void settle(int rounds, long sleepMillis) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(sleepMillis);
        }
    }

    /** The text of the toast that the page shows over its content (ViewToast), or null. */
    public static String toastIn(android.app.Activity page) {
        TextView text = page.getWindow().getDecorView().findViewById(R.id.standard_toast_text);
        return text != null ? text.getText().toString() : null;
    }

    /** The first view of the type in the tree, depth first; with text, the first TextView of the type showing it. */
    public static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Logged in, the home page, then a tap on its chat tab, as a user goes to a chat. */
    public static MainActivity openChatTab(int rounds, long sleepMillis) throws InterruptedException {
        new BoxAccountManager().login(RuntimeEnvironment.getApplication(), null, null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(rounds, sleepMillis);
        home.findViewById(R.id.tab_text3).performClick();
        settle(rounds, sleepMillis);
        return home;
    }

    /** A tap on the chat tab's row that shows the character, and the chat page that it starts. */
    public static ActivityController<IxvaTraActivity> openChat(MainActivity home, String character, int rounds, long sleepMillis)
            throws InterruptedException {
        Fragment chats = home.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden()).findFirst().get();
        View row = find(chats.getView(), TextView.class, character);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        settle(rounds, sleepMillis);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(IxvaTraActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<IxvaTraActivity> page = Robolectric.buildActivity(IxvaTraActivity.class, opened).setup();
        settle(rounds, sleepMillis);
        return page;
    }
}
