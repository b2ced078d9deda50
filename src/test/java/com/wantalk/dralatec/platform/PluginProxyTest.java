/*
 * Checks that a plug-in activity runs inside a proxy activity, for both a plain proxy and a
 * fragment-based proxy. The open helper builds an intent naming the plug-in class and a package
 * name. It expects the first proxy to finish and start itself again, then sets up a second proxy
 * from that restart intent. Each test then checks the second proxy's target and the text the
 * plug-in set as its content.
 */
package com.wantalk.dralatec.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.megapp.ma.MAActivity;
import com.baidu.megapp.ma.MAFragmentActivity;
import com.baidu.megapp.proxy.activity.ActivityProxy;
import com.baidu.megapp.proxy.activity.FragmentActivityProxy;
import com.wantalk.dralatec.TestViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The plug-in host: a proxy activity named with a plug-in activity loads it and runs it as its page. */
@RunWith(RobolectricTestRunner.class)
public class PluginProxyTest {

    /** A plug-in page: one line of text. */
    public static class NotePlugin extends MAActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // super.onCreate runs before the view is built, as in any Activity subclass; the text
            // set here is the label the test looks for in the proxy's window.
            super.onCreate(savedInstanceState);
            TextView text = new TextView(this);
            text.setText("plug-in note");
            setContentView(text);
        }
    }

    /**
     * Fragment counterpart of NotePlugin, with its own label so the second test can tell this
     * plug-in filled the fragment proxy's window.
     */
    public static class FragmentNotePlugin extends MAFragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView text = new TextView(this);
            text.setText("fragment plug-in note");
            setContentView(text);
        }
    }

    /**
     * Two-step launch. The package extra is derived from the plug-in's simple name: NotePlugin
     * gives com.wantalk.dralatec.plugin.NotePlugin. The second proxy instance is returned, and
     * that is the one the tests inspect.
     */
    private static <T extends Activity> T open(Class<T> proxy, Class<?> plugin) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), proxy)
                .putExtra("megapp_extra_target_activity", plugin.getName())
                .putExtra("megapp_extra_target_pacakgename", "com.wantalk.dralatec.plugin." + plugin.getSimpleName());
        T first = Robolectric.buildActivity(proxy, open).setup().get();
        // not loaded yet: the proxy closes and the framework loads the plug-in and starts its proxy again
        assertTrue(first.isFinishing());
        // The restart is read from the first proxy's started-activity queue and must target the
        // same proxy class; otherwise the assert fails before a second proxy is built.
        Intent again = shadowOf(first).getNextStartedActivity();
        assertEquals(proxy.getName(), again.getComponent().getClassName());
        return Robolectric.buildActivity(proxy, again).setup().get();
    }

    @Test
    public void proxyRunsThePluginActivity() {
        ActivityProxy page = open(ActivityProxy.class, NotePlugin.class);

        assertTrue(page.getTarget() instanceof NotePlugin);
        assertNotNull(TestViews.find(page.getWindow().getDecorView(), TextView.class, "plug-in note"));
        // Back on the proxy must end with the proxy itself finishing.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void fragmentPluginRunsInTheFragmentProxy() {
        FragmentActivityProxy page = open(FragmentActivityProxy.class, FragmentNotePlugin.class);

        assertTrue(page.getTarget() instanceof FragmentNotePlugin);
        assertNotNull(TestViews.find(page.getWindow().getDecorView(), TextView.class, "fragment plug-in note"));
    }
}
