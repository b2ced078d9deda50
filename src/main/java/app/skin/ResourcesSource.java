/*
 * Lets a Context hand back its base Resources through getResources2.
 */
package app.skin;

import android.content.res.Resources;

public interface ResourcesSource {
    Resources getResources2();
}
