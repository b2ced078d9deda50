package app.input;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.wanhua.input.InputMode;

public final class InputModeSwitchDefaults {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Bit 2 of mask means text was omitted and becomes null; bit 4 means result was omitted and
     * becomes TRUE. inputMode is always passed through.
     */
    public static /* synthetic */ void switchInputMode(InputModeSwitchable inputModeSwitchable, InputMode inputMode, String text, Boolean result, int mask, Object obj) {
        // A non-null obj is rejected because defaults cannot be applied to super calls.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: switchInputMode");
        }
        if ((mask & 2) != 0) {
            text = null;
        }
        if ((mask & 4) != 0) {
            result = Boolean.TRUE;
        }
        inputModeSwitchable.switchInputMode(inputMode, text, result);
    }
}
