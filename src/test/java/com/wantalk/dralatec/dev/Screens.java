/*
 * Helpers for AppScreen: dump prints one line per visible view, with two more spaces of indent per
 * level, showing its class, id name, screen bounds, text and whether it is clickable; capture
 * renders an activity's decor view into a PNG file.
 */
package com.wantalk.dralatec.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** Prints a view tree and writes a screenshot. */
final class Screens {
    private Screens() {}

    static void dump(View v, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for ids with no resource entry, such as ones
                // generated at run time; the raw int is printed then.
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(v.getId());
            }
        }
        // toShortString gives the visible screen bounds as [left,top][right,bottom].
        line.append(' ').append(r.toShortString());
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v.isClickable()) line.append(" clickable");
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    static void capture(Activity act, File f) throws IOException {
        View root = act.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        // A window not laid out yet has zero size, which createBitmap would reject, so no file is
        // written.
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // A device draws frames on its own, so that fades (the image pipeline's, as its pictures arrive) run to their
        // end; the host draws none: one frame, the fades' time, then the picture.
        root.draw(new Canvas(b));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] r = {-1};
        // The callback is posted to the main looper, so the idle below delivers it; r[0] stays -1
        // until then.
        PixelCopy.request(act.getWindow(), b, x -> r[0] = x, new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        // Unless PixelCopy reports success, the view is drawn again directly into the same bitmap,
        // now after the second of looper time.
        if (r[0] != PixelCopy.SUCCESS) root.draw(new Canvas(b));
        // Creates target/screens on first use.
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
