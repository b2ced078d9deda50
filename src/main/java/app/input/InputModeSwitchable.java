package app.input;

import com.baidu.wanhua.input.InputMode;

public interface InputModeSwitchable {

    InputMode getInputMode();
    InputMode getPreviousInputMode();

    boolean isAvailable();
    boolean isEnabledMode();
    boolean isLockedMode();
    boolean isFloatingMode();
    boolean isVisible();

    /**
     * str may be null; the defaults helper passes null for it and TRUE for visible.
     */
    void switchInputMode(final InputMode mode, final String str, final Boolean visible);
}
