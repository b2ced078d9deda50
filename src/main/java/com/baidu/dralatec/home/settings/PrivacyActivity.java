/*
 * Shows the privacy settings screen. onCreate inflates the layout, wires the close button, title
 * and agreement links to this activity's onClick, and binds the personalisation checkbox to the
 * stored KV_KEY_SETTING_INDIVIDUATED_ENABLE flag. It then shows a tip widget tinted with the error
 * text colour. onClick maps each view id either to finishing the activity or to opening a URL from
 * LazyStrings through SchemeRouter. onIndividuationChanged writes a new checked state back to the
 * same key in SettingsPreferences.kvStore.
 */
package com.baidu.dralatec.home.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.baidu.android.util.devices.DeviceUtils.ScreenSizeUtils;
import com.baidu.newapp.appframework.BaseActivity;
import com.baidu.searchbox.unitedscheme.SchemeRouter;
import com.baidu.searchbox.widget.TipWidget;
import com.baidu.searchbox.widget.TipWidget.WidgetStyle.WidgetStyleBuilder;
import com.wantalk.dralatec.R;

import java.util.LinkedHashMap;
import java.util.Map;

import privacy.ui.PrivacySwitchListener;
import prefs.SettingsPreferences;

public final class PrivacyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Null until initView looks it up; setupCheckBox null-checks it before each use because
     * findViewById can return null.
     */
    public CheckBox individuationCheckBox;
    public Map<String, Object> settingsMap = new LinkedHashMap<>();
    /**
     * Persists the new checked state under the key that setupCheckBox reads; the button argument
     * is ignored.
     */
    public static final void onIndividuationChanged(CompoundButton it, boolean isChecked) {
        SettingsPreferences.kvStore.putBoolean("KV_KEY_SETTING_INDIVIDUATED_ENABLE", isChecked);
    }

    /**
     * The style is non-fullscreen and immersive, with dark text off, mode 1, and the
     * textErrorColor tint; the built widget is then handed to showWidget.
     */
    public final void showPrivacyDialog() {
        int color = ContextCompat.getColor(this, R.color.textErrorColor);

        TipWidget tipWidget;
        tipWidget = new TipWidget(this);

        WidgetStyleBuilder styleBuilder = new WidgetStyleBuilder();
        styleBuilder.setFullScreen(false).setDarkText(false).setImmersive(true).setColor(color).setMode(1);

        tipWidget.style = styleBuilder.build();

        showWidget(tipWidget);

    }

    public final void setupCheckBox() {
        CheckBox checkBox;
        if ((checkBox = individuationCheckBox) != null) {
            checkBox.setButtonDrawable(
                    ResourcesCompat.getDrawable(
                            getResources(),
                            com.wantalk.dralatec.R.drawable.dralatec_privacy_switch_checkbox,
                            null));
        }

        if ((checkBox = individuationCheckBox) != null) {
            // Defaults to checked when the key was never stored, so the setting starts enabled.
            checkBox.setChecked(
                    SettingsPreferences.kvStore.getBoolean("KV_KEY_SETTING_INDIVIDUATED_ENABLE", true)
            );
        }

        if ((checkBox = individuationCheckBox) != null) {
            // Attached after setChecked, so restoring the stored state does not fire the listener.
            checkBox.setOnCheckedChangeListener(new PrivacySwitchListener());
        }

        View agreementView = this.findViewById(R.id.settings_state_report_agreement_iv);
        if (agreementView != null) {
            agreementView.setOnClickListener(this);
        }
    }

    public final void initView() {
        View statusBarSpacer = this.findViewById(R.id.status_bar_spacer);
        if (statusBarSpacer != null) {
            // Pads only the top by the status bar height so the content starts below it.
            statusBarSpacer.setPadding(
                    0,
                    ScreenSizeUtils.getStatusBarHeight(),
                    0,
                    0
            );
        }

        View closeView = this.findViewById(R.id.title_bar_close);

        if (closeView != null) {
            closeView.setOnClickListener(this);
        }

        View policyView = this.findViewById(R.id.title_bar_title);
        if (policyView != null) {
            policyView.setOnClickListener(this);
        }

        View agreementView = this.findViewById(R.id.settings_privacy_policy_iv);
        if (agreementView != null) {
            agreementView.setOnClickListener(this);
        }

        // Looked up after the click wiring and right before setupCheckBox, which relies on this
        // field.
        individuationCheckBox = (CheckBox) this.findViewById(R.id.settings_individuation_cb);
        setupCheckBox();
    }

    @Override
    public void onClick(View v) {
        // id stays null for a null view, so such a click matches no branch; ids not listed below
        // also do nothing.
        Integer id = null;
        if (v != null) {
            id = Integer.valueOf(v.getId());
        }
        if (id != null && id.intValue() == R.id.title_bar_close) {
            this.finish();
        } else if (id != null && id.intValue() == R.id.settings_privacy_policy_iv) {
            SchemeRouter.invoke(this, app.chat.config.LazyStrings.INSTANCE.getUserPrivacyUrl());
        } else if (id != null && id.intValue() == R.id.title_bar_title) {
            SchemeRouter.invoke(this, app.chat.config.LazyStrings.INSTANCE.getProtectionRuleUrl());
        } else if (id != null && id.intValue() == R.id.settings_state_report_agreement_iv) {
            SchemeRouter.invoke(this, app.chat.config.LazyStrings.INSTANCE.getUsageRuleUrl());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // Runs right after setContentView because its findViewById lookups need the inflated
        // layout.
        initView();

        needsRefresh = false;
        setSwipeBackEnabled(true);
        showPrivacyDialog();
        showTitleBar = true;
        overrideTransitions(com.wantalk.dralatec.R.anim.slide_in_from_right,
                com.wantalk.dralatec.R.anim.slide_out_to_left, com.wantalk.dralatec.R.anim.slide_in_from_left, com.wantalk.dralatec.R.anim.slide_out_to_right);

    }

    /**
     * Static entry point that forwards unchanged to onIndividuationChanged, so it writes the same
     * key.
     */
    public static void dispatchIndividuationChanged(CompoundButton button, boolean isChecked) {
        onIndividuationChanged(button, isChecked);
    }
}
