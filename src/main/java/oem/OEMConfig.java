/*
 * Holds int constants that other code compares against; every one here is 0. They are static final
 * primitives initialised with constants, so they are compile-time constants in Java. Code that
 * reads them therefore takes their values when that code is compiled, and a change here reaches it
 * only when it is compiled again.
 */
package oem;

/**
 * The OEM build settings of this (stock) build: no partner type, and each OEM switch off (0).
 */
public final class OEMConfig {
    public static final int OEM_TYPE_ID = 0;
    /**
     * Each switch is an int rather than a boolean, and every one below is 0.
     */
    public static final int OEM_SWITCH_SHORTCUT = 0;
    public static final int OEM_SWITCH_DING = 0;
    public static final int OEM_SWITCH_BD_SHORTCUT = 0;
    public static final int OEM_SWITCH_PUSH_MSG = 0;
    public static final int OEM_SWITCH_NOVEL_SHORTCUT = 0;
    public static final int OEM_SWITCH_VIDEO_SHORTCUT = 0;
    public static final int OEM_SWITCH_FREEWIFI_SHORTCUT = 0;
    public static final int OEM_SWITCH_WALLET_SHOW = 0;
    public static final int OEM_SWITCH_XIAOMI_MARKET = 0;
    public static final int OEM_SWITCH_GOOGLE_MARKET = 0;
    public static final int OEM_SWITCH_OPPO_MARKET = 0;
    public static final int OEM_SWITCH_INVOKE_ENABLE = 0;
    public static final int OEM_SWITCH_DISPLAY_CHANNEL = 0;
    public static final int OEM_SWITCH_BARCODE_SHORTCUT = 0;
    public static final int OEM_SWITCH_SCANNER_SHORTCUT = 0;
    public static final int OEM_SWITCH_GUARD_ENABLE = 0;
    public static final int OEM_SWITCH_PUSH_DISABLE_LOCALSERVER = 0;
    public static final int OEM_SWITCH_PUSH_DISABLE_SERVICE = 0;
    public static final int OEM_SWITCH_LIFEPLUS_SHORTCUT = 0;
    public static final int OEM_SWITCH_KILL_PROCESS = 0;
    public static final int OEM_SWITCH_MO_PLUS_ENABLE = 0;
    public static final int OEM_SWITCH_LIGHT_APP_SHORTCUT = 0;
    public static final int OEM_SWITCH_APPS_NAVIGATION = 0;
    public static final int OEM_SWITCH_FLOW_DIALOG_DEFAULT = 0;
    public static final int OEM_SWITCH_SHOW_FLOW_DIALOG = 0;
    public static final int OEM_SWITCH_FAST_SEARCH = 0;
    public static final int OEM_SWITCH_SETTINGICONS = 0;
    public static final int OEM_SWITCH_SPEECH_SHORTCUT = 0;
    public static final int OEM_SWITCH_DELETE_RESOURCE = 0;
    public static final int OEM_SWITCH_SUPPORT_MULTIWINDOWS = 0;
    public static final int OEM_SWITCH_BARCODE_SHORTCUT_2 = 0;
    public static final int OEM_SWITCH_PUSH_ENABLE = 0;

    /**
     * The private constructor stops instances being made; the class only carries constants.
     */
    private OEMConfig() {
    }
}
