package app.input;

import com.baidu.wanhua.input.InputMode;

/**
 * Controls one input surface: its availability, enabled, locked and floating state, and mode.
 */
public interface InputController {

    boolean isAvailable();
    boolean isEnabled();
    boolean isLocked();
    boolean isFloating();
    boolean isShowing();
    void setListener(ChatMessage listener);

    void start();
    void reset();
    void setFloating(boolean floating);
    void setIems(int index, float item);
    void setInputMode(InputMode mode);
}
