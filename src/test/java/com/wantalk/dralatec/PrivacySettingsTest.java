/*
 * Checks that the individuation checkbox writes its state to SettingsPreferences.kvStore and that
 * a second, freshly built PrivacyActivity shows it again.
 */
package com.wantalk.dralatec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.baidu.dralatec.home.settings.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.SettingsPreferences;

/** The privacy-settings screen: the personalized-recommendation switch is saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingsTest {

    @Test
    public void individuationSwitchIsSavedAndReadBack() {
        PrivacyActivity first = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        CheckBox box = first.findViewById(R.id.settings_individuation_cb);
        assertTrue("on by default", box.isChecked());

        box.performClick();
        // The default of true means a missing key would read as on, so false here proves that the
        // click stored a value.
        assertFalse(SettingsPreferences.kvStore.getBoolean("KV_KEY_SETTING_INDIVIDUATED_ENABLE", true));

        // This is a new instance, not a recreation, so the checked state must come from the store
        // and not from saved view state.
        PrivacyActivity again = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.settings_individuation_cb)).isChecked());

        again.findViewById(R.id.title_bar_close).performClick();
        assertTrue(again.isFinishing());
    }
}
