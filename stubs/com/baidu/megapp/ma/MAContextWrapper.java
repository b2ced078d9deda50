/* Stand-in for the plug-in framework's context base (com.baidu.megapp.ma, which no registry serves): a plug-in
 * activity's resources, assets, class loader and theme, read from the context it is attached to. */
package com.baidu.megapp.ma;

import android.view.ContextThemeWrapper;

public class MAContextWrapper extends ContextThemeWrapper {
}
