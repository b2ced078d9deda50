/*
 * Declares one method that launches a component, given an activity, a package name and a class
 * name.
 */
package app.pay;

import android.app.Activity;

public interface ActivityPayLauncher {
    void launch(Activity activity, String packageName, String className);
}
