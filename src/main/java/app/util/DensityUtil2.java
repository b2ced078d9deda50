/*
 * Converts dp to pixels using the display density cached from the first context, e.g. density 2.0
 * and 10 dp give 20 px.
 */
package app.util;

import android.content.Context;

public class DensityUtil2 {
    public static float density;

    public static int dpToPx(Context context, int dp) {
        if (density == 0.0F) {
            density = context.getResources().getDisplayMetrics().density;
        }

        // Adding 0.5 before truncating rounds to nearest: 1.5 × 3 = 4.5 becomes 5.
        return (int)(density * dp + 0.5F);
    }
}
