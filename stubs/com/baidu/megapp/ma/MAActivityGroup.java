/* Stand-in for the plug-in framework's activity-group base (com.baidu.megapp.ma, which no registry serves): an
 * MAActivity that the activity-group proxy runs. */
package com.baidu.megapp.ma;

public class MAActivityGroup extends MAActivity {
}
