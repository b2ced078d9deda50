package tint;

import android.graphics.ColorFilter;

/**
 * Chooses the colour filter to tint a drawable with; null leaves it untinted.
 */
public interface ColorFilterSource {
    ColorFilter filter(FilterInput input);
}
