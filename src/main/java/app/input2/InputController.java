/*
 * Contract that brings recording state, hint text, message sending, input mode and panel
 * visibility together behind one interface; sending a message may throw JSONException, so callers
 * must handle it.
 */
package app.input2;

import com.baidu.wanhua.input.InputMode;

import app.theme.config.CharacterInfo;
import app.input.InputModeSwitchable;

import org.json.JSONException;

/**
 * 输入控制器
 */
public interface InputController {

    boolean isEnabled();

    boolean isRecording();

    void setRecording(boolean recording);

    void startRecord();

    void setHint(String hint);

    void sendMessage(String message) throws JSONException;

    void reset();

    InputModeSwitchable getVoiceState();

    CharacterInfo getInputState();

    void setInputMode(InputMode mode);

    void showPanel();

    void hidePanel();
}
