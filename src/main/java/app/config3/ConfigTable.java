/*
 * Answers every ConfigSource lookup from fixed tables written as switch statements. Each method
 * joins the two parts with an underscore and matches the result exactly and case-sensitively
 * against its case labels. Resource lookups return ids from the generated R.raw class, switch
 * lookups return literal booleans, and value lookups return either literals or OEMConfig
 * constants. The class has no fields. A key that a method does not list throws
 * IllegalArgumentException; there is no default value.
 */
package app.config3;

import com.wantalk.dralatec.R;
import oem.OEMConfig;

// Values are looked up by the key "<group>_<name>"; unknown keys throw.
public final class ConfigTable implements ConfigSource {
    /**
     * Maps a raw resource name to its R.raw id. For example, ("raw", "commitid") builds
     * "raw_commitid" and returns R.raw.commitid, while the same name under any other group misses
     * every case and throws.
     */
    @Override
    public int getResourceId(String part1, String part2) {
        // Matching is on the joined text, not on how it was split: ("raw_release", "date") also
        // builds "raw_release_date" and returns R.raw.release_date. A null part becomes the text
        // "null" and fails to match.
        switch (part1 + "_" + part2) {
            case "raw_commitid":
                return R.raw.commitid;
            case "raw_commitmsg":
                return R.raw.commitmsg;
            case "raw_release_date":
                return R.raw.release_date;
            case "raw_branch":
                return R.raw.branch;
            case "raw_tnconfig":
                return R.raw.tnconfig;
            case "raw_jacocomodule":
                return R.raw.jacocomodule;
            default:
                // The message joins the parts without the underscore, so ("raw", "x") reports
                // "rawx" rather than the key that was looked up.
                throw new IllegalArgumentException(part1 + part2);
        }
    }

    /**
     * Returns the fixed on/off state of a named switch. NBSwitcher and BuildConfig keys are
     * resolved through the same single switch, so the group matters only as the key prefix.
     */
    @Override
    public boolean isSwitchEnabled(String part1, String part2) {
        // Each case returns a literal, so the answer never depends on runtime state. Changing a
        // flag means editing its case here, and a switch with no case makes callers get an
        // exception.
        switch (part1 + "_" + part2) {
            // Callers must pass the name exactly as spelled in this case label; any other spelling
            // is a different key and throws.
            case "NBSwitcher_SWTICH_PERSONAL_REVISION":
                return true;
            case "NBSwitcher_SWITCH_COMMAND_INTO_MESSAGE_CENTRE":
                return true;
            // BuildConfig keys are answered here with literals too, so ("BuildConfig",
            // "BUILD_FORCE_USE_CONFIG") yields false from this case alone.
            case "BuildConfig_BUILD_FORCE_USE_CONFIG":
                return false;
            case "NBSwitcher_SWITCH_PLUGIN_PROCESS":
                return true;
            case "NBSwitcher_SWITCH_UNCAUGHT_EXCEPTION":
                return true;
            case "NBSwitcher_SWITCH_MSG_INTO_O2O":
                return true;
            case "NBSwitcher_SWITCH_PULL_TO_SHARE":
                return false;
            case "BuildConfig_IS_OPEN_BROWSE_MODE":
                return false;
            case "NBSwitcher_SWITCH_CARDCENTER_NEW":
                return true;
            case "NBSwitcher_SWITCH_GLOBAL_DEBUG":
                return false;
            case "NBSwitcher_SWITCH_SPLASH":
                return true;
            case "BuildConfig_DEBUG":
                return false;
            case "BuildConfig_IS_DAILY":
                return false;
            case "BuildConfig_UNIT_TEST":
                return false;
            case "BuildConfig_SYSTRACE_ENABLE":
                return false;
            case "BuildConfig_BUILD_ZHUQUE_SUPPORT":
                return false;
            case "BuildConfig_BUILD_JACOCO_SUPPORT":
                return false;
            case "BuildConfig_BUILD_CLOSE_DEBUG_INTERFACE":
                return true;
            case "NBSwitcher_SWITCH_WEBPAGE_LOAD_LOGGER":
                return false;
            case "NBSwitcher_SWITCH_PLUGIN_OPTIMIZE":
                return false;
            case "NBSwitcher_SWITCH_PLUGIN_DEBUG":
                return false;
            case "NBSwitcher_SWITCH_PLUGIN_FOR_THIRD":
                return false;
            case "NBSwitcher_SWITCH_RECEIVE_NATIVE_PLUGIN_INTENT":
                return true;
            case "NBSwitcher_SWITCH_NUT_PLUGIN":
                return false;
            case "NBSwitcher_SWITCH_CARD_MODULE_TEST":
                return false;
            case "NBSwitcher_SWITCH_SERVICE_PROTOCAL":
                return true;
            case "NBSwitcher_SWITCH_PLUGIN_INVOKE_SPEED_LOG":
                return false;
            case "NBSwitcher_SWITCH_QUALITY_PLUGIN":
                return false;
            case "NBSwitcher_SWITCH_TIME_LOGGER":
                return false;
            case "NBSwitcher_SWITCH_ENABLE_UI_RENDER_LOG":
                return false;
            // Of the three library-selection switches, ARM answers true while MIPS and X86 answer
            // false.
            case "NBSwitcher_SWITCH_SELECT_ARM_LIBS":
                return true;
            case "NBSwitcher_SWITCH_SELECT_MIPS_LIBS":
                return false;
            case "NBSwitcher_SWITCH_SELECT_X86_LIBS":
                return false;
            case "NBSwitcher_SWITCH_USE_UIX_PLUGIN":
                return true;
            case "NBSwitcher_SWITCH_CALL_PLUGIN_SPEED":
                return false;
            case "NBSwitcher_SWITCH_SEENHANCE_UPGRADE":
                return true;
            case "NBSwitcher_SWITCH_MOB_STAT":
                return true;
            case "NBSwitcher_SWITCH_LIGHT_BROWSER_SUBTITLE":
                return false;
            case "NBSwitcher_SWITCH_HEADER_NEW":
                return false;
            case "NBSwitcher_SWITCH_ZEUS_COMPATIBILITY_TEST":
                return false;
            case "NBSwitcher_SWITCH_OEM_VERSION":
                return false;
            case "NBSwitcher_SWITCH_BETA":
                return false;
            case "NBSwitcher_SWITCH_INTRODUCTION":
                return true;
            case "NBSwitcher_SWITCH_NO_INTRODUCTION":
                return true;
            case "NBSwitcher_SWITCH_LOGO_ANIMATION":
                return false;
            case "NBSwitcher_SWITCH_BARCODE_TEST":
                return false;
            case "BuildConfig_IS_APS_CONFIG":
                return false;
            case "BuildConfig_HAS_T7_BLINK":
                return true;
            case "NBSwitcher_SWITCH_TITLEBAR_BACKGROUND":
                return false;
            case "NBSwitcher_SWITCH_COMMAND_VERIFY":
                return false;
            case "NBSwitcher_SWITCH_FORBID_AUTO_SAO_POPUP":
                return true;
            case "NBSwitcher_SWITCH_THEME_PRESET":
                return false;
            default:
                // Reached for any unlisted key, including a listed name under a different group
                // prefix such as ("BuildConfig", "SWITCH_SPLASH").
                throw new IllegalArgumentException(part1 + part2);
        }
    }

    /**
     * Returns integer settings. The two BuildConfig entries are literals, and the rest forward
     * OEMConfig constants, so their values are whatever OEMConfig defines.
     */
    @Override
    public int getOemValue(String part1, String part2) {
        // Uses the same join, so ("OEMConfig", "OEM_SWITCH_DING") becomes
        // "OEMConfig_OEM_SWITCH_DING" and returns OEMConfig.OEM_SWITCH_DING.
        switch (part1 + "_" + part2) {
            case "BuildConfig_VERSION_CODE":
                // Returned as a literal, so this value changes only when this case is edited.
                return 9962752;
            case "OEMConfig_OEM_TYPE_ID":
                return OEMConfig.OEM_TYPE_ID;
            case "OEMConfig_OEM_SWITCH_SHORTCUT":
                return OEMConfig.OEM_SWITCH_SHORTCUT;
            case "OEMConfig_OEM_SWITCH_DING":
                return OEMConfig.OEM_SWITCH_DING;
            case "OEMConfig_OEM_SWITCH_BD_SHORTCUT":
                return OEMConfig.OEM_SWITCH_BD_SHORTCUT;
            case "OEMConfig_OEM_SWITCH_PUSH_MSG":
                return OEMConfig.OEM_SWITCH_PUSH_MSG;
            case "OEMConfig_OEM_SWITCH_NOVEL_SHORTCUT":
                return OEMConfig.OEM_SWITCH_NOVEL_SHORTCUT;
            case "OEMConfig_OEM_SWITCH_VIDEO_SHORTCUT":
                return OEMConfig.OEM_SWITCH_VIDEO_SHORTCUT;
            case "OEMConfig_OEM_SWITCH_FREEWIFI_SHORTCUT":
                return OEMConfig.OEM_SWITCH_FREEWIFI_SHORTCUT;
            case "OEMConfig_OEM_SWITCH_WALLET_SHOW":
                return OEMConfig.OEM_SWITCH_WALLET_SHOW;
            // Here the lookup key and the returned constant are spelled differently: callers pass
            // "OEM_SWITCH_XIAOMIMARKET" and get OEMConfig.OEM_SWITCH_XIAOMI_MARKET, and passing
            // the constant's own spelling would throw. The same holds for the Google and Oppo
            // market keys below and for the MOPLUS and LIGHTAPP keys.
            case "OEMConfig_OEM_SWITCH_XIAOMIMARKET":
                return OEMConfig.OEM_SWITCH_XIAOMI_MARKET;
            case "OEMConfig_OEM_SWITCH_GOOGLEMARKET":
                return OEMConfig.OEM_SWITCH_GOOGLE_MARKET;
            case "OEMConfig_OEM_SWITCH_OPPOMARKET":
                return OEMConfig.OEM_SWITCH_OPPO_MARKET;
            case "OEMConfig_OEM_SWITCH_INVOKE_ENABLE":
                return OEMConfig.OEM_SWITCH_INVOKE_ENABLE;
            case "OEMConfig_OEM_SWITCH_DISPLAY_CHANNEL":
                return OEMConfig.OEM_SWITCH_DISPLAY_CHANNEL;
            case "OEMConfig_OEM_SWITCH_BARCODE_SHORTCUT":
                return OEMConfig.OEM_SWITCH_BARCODE_SHORTCUT;
            case "OEMConfig_OEM_SWITCH_SCANNER_SHORTCUT":
                return OEMConfig.OEM_SWITCH_SCANNER_SHORTCUT;
            case "OEMConfig_OEM_SWITCH_GUARD_ENABLE":
                return OEMConfig.OEM_SWITCH_GUARD_ENABLE;
            case "OEMConfig_OEM_SWITCH_PUSH_DISABLE_LOCALSERVER":
                return OEMConfig.OEM_SWITCH_PUSH_DISABLE_LOCALSERVER;
            case "OEMConfig_OEM_SWITCH_PUSH_DISABLE_SERVICE":
                return OEMConfig.OEM_SWITCH_PUSH_DISABLE_SERVICE;
            case "OEMConfig_OEM_SWITCH_LIFEPLUS_SHORTCUT":
                return OEMConfig.OEM_SWITCH_LIFEPLUS_SHORTCUT;
            case "OEMConfig_OEM_SWITCH_KILL_PROCESS":
                return OEMConfig.OEM_SWITCH_KILL_PROCESS;
            case "OEMConfig_OEM_SWITCH_MOPLUS_ENABLE":
                return OEMConfig.OEM_SWITCH_MO_PLUS_ENABLE;
            case "OEMConfig_OEM_SWITCH_LIGHTAPP_SHORTCUT":
                return OEMConfig.OEM_SWITCH_LIGHT_APP_SHORTCUT;
            case "OEMConfig_OEM_SWITCH_APPS_NAVIGATION":
                return OEMConfig.OEM_SWITCH_APPS_NAVIGATION;
            case "OEMConfig_OEM_SWITCH_FLOW_DIALOG_DEFAULT":
                return OEMConfig.OEM_SWITCH_FLOW_DIALOG_DEFAULT;
            case "OEMConfig_OEM_SWITCH_SHOW_FLOW_DIALOG":
                return OEMConfig.OEM_SWITCH_SHOW_FLOW_DIALOG;
            case "OEMConfig_OEM_SWITCH_FAST_SEARCH":
                return OEMConfig.OEM_SWITCH_FAST_SEARCH;
            case "OEMConfig_OEM_SWITCH_SETTINGICONS":
                return OEMConfig.OEM_SWITCH_SETTINGICONS;
            case "OEMConfig_OEM_SWITCH_SPEECH_SHORTCUT":
                return OEMConfig.OEM_SWITCH_SPEECH_SHORTCUT;
            case "OEMConfig_OEM_SWITCH_DELETE_RESOURCE":
                return OEMConfig.OEM_SWITCH_DELETE_RESOURCE;
            case "OEMConfig_OEM_SWITCH_SUPPORT_MULTIWINDOWS":
                return OEMConfig.OEM_SWITCH_SUPPORT_MULTIWINDOWS;
            // A literal, not an OEMConfig constant, although it sits among them.
            case "BuildConfig_JSTACK_LINE_MAPPING_MODE":
                return 1;
            case "OEMConfig_OEM_SWITCH_BARCODE_SHORTCUT_2":
                return OEMConfig.OEM_SWITCH_BARCODE_SHORTCUT_2;
            case "OEMConfig_OEM_SWITCH_PUSH_ENABLE":
                return OEMConfig.OEM_SWITCH_PUSH_ENABLE;
            default:
                // Unlisted keys throw, with a message built from the parts without an underscore.
                throw new IllegalArgumentException(part1 + part2);
        }
    }
}
