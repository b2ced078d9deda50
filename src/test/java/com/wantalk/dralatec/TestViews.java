package com.wantalk.dralatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.baidu.dralatec.chat.landing.IxvaTraActivity;
import com.baidu.dralatec.home.MainActivity;
import com.baidu.searchbox.account.BoxAccountManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

/**
 * Steps the tests share: letting the main looper and the stand-in's answers run, finding a view, opening a chat; and
 * the native memory that the host lacks (robolectric.properties registers it for the tests and the start runner).
 */
public final class TestViews {
    private TestViews() {
    }

    /**
     * The image pipeline's native memory (NativeMemoryChunk), whose library a device loads from the app and the host
     * cannot: each block lives in a byte array, found by any address inside it. A test whose job waits for a picture
     * also runs with @GraphicsMode(NATIVE), as the start runner does: only then are its windows shown to the app and
     * the pipeline's decoder given a bitmap to reuse, as on a device.
     */
    @Implements(className = "com.facebook.imagepipeline.memory.NativeMemoryChunk", isInAndroidSdk = false)
    public static class NativeMemory {
        private static final TreeMap<Long, byte[]> BLOCKS = new TreeMap<>();
        private static long next = 8;

        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected static synchronized long nativeAllocate(int size) {
            long address = next;
            next += size + 8;
            BLOCKS.put(address, new byte[size]);
            return address;
        }

        @Implementation
        protected static synchronized void nativeFree(long address) {
            BLOCKS.remove(address);
        }

        @Implementation
        protected static synchronized void nativeCopyToByteArray(long address, byte[] to, int offset, int count) {
            Map.Entry<Long, byte[]> block = BLOCKS.floorEntry(address);
            System.arraycopy(block.getValue(), (int) (address - block.getKey()), to, offset, count);
        }

        @Implementation
        protected static synchronized void nativeCopyFromByteArray(long address, byte[] from, int offset, int count) {
            Map.Entry<Long, byte[]> block = BLOCKS.floorEntry(address);
            System.arraycopy(from, offset, block.getValue(), (int) (address - block.getKey()), count);
        }

        @Implementation
        protected static synchronized void nativeMemcpy(long to, long from, int count) {
            Map.Entry<Long, byte[]> source = BLOCKS.floorEntry(from);
            Map.Entry<Long, byte[]> target = BLOCKS.floorEntry(to);
            System.arraycopy(source.getValue(), (int) (from - source.getKey()), target.getValue(), (int) (to - target.getKey()), count);
        }

        @Implementation
        protected static synchronized byte nativeReadByte(long address) {
            Map.Entry<Long, byte[]> block = BLOCKS.floorEntry(address);
            return block.getValue()[(int) (address - block.getKey())];
        }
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

    /** Each text shown in the tree stands out from the colour behind it (a contrast of at least 4.5 to 1). */
    public static void assertReadable(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            TextView text = (TextView) v;
            int ground = colourBehind(v);
            double contrast = ColorUtils.calculateContrast(text.getCurrentTextColor(), ground);
            assertTrue(text.getText() + ": contrast " + contrast, contrast >= 4.5);
            // a styled part (a link) is drawn in the colour its span gives
            if (text.getText() instanceof Spanned) {
                Spanned spanned = (Spanned) text.getText();
                for (CharacterStyle span : spanned.getSpans(0, spanned.length(), CharacterStyle.class)) {
                    TextPaint paint = new TextPaint();
                    paint.setColor(text.getCurrentTextColor());
                    paint.linkColor = text.getLinkTextColors() != null ? text.getLinkTextColors().getDefaultColor() : text.getCurrentTextColor();
                    span.updateDrawState(paint);
                    contrast = ColorUtils.calculateContrast(ColorUtils.setAlphaComponent(paint.getColor(), 255), ground);
                    assertTrue(spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)) + ": contrast " + contrast, contrast >= 4.5);
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) assertReadable(((ViewGroup) v).getChildAt(i));
        }
    }

    private static int colourBehind(View v) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            Drawable d = ((View) p).getBackground();
            int colour = d instanceof ColorDrawable ? ((ColorDrawable) d).getColor()
                    : d instanceof GradientDrawable && ((GradientDrawable) d).getColor() != null
                    ? ((GradientDrawable) d).getColor().getDefaultColor() : 0;
            if (Color.alpha(colour) == 255) return colour;
        }
        return Color.WHITE;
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
