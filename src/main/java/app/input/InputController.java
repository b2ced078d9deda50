/*
 * Input component contract: five boolean state queries, plus calls to send a ChatMessage, start,
 * reset, float, and set the level or input mode.
 */
package app.input;

import com.baidu.wanhua.input.InputMode;

public interface InputController {

    boolean isAvailable();
    boolean isEnabled();
    boolean isLocked();
    boolean isRunning();
    boolean isShowing();
    void sendMessage(ChatMessage message);

    void start();
    void reset();
    void setFloating(boolean floating);
    void setLevel(int level, float ratio);
    void setInputMode(InputMode mode);
}
