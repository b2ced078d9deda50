/*
 * View key listener that routes key events, with its owning BrowserMenuDialog, to
 * ShareKeyLayoutProvider.handleBackKey and returns that answer as whether the event was consumed.
 */
package app.browser.menu;

import android.view.KeyEvent;
import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

/**
 * 키 이벤트 처리를 위임한다.
 */
public final class KeyHandler implements View.OnKeyListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final BrowserMenuDialog owner;

    public KeyHandler(BrowserMenuDialog owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLIL(1048576, this, view, keyCode, event);
            // A non-null interceptor result replaces the normal handling, and its booleanValue
            // becomes the consumed flag.
            if (result != null) {
                return result.booleanValue;
            }
        }
        return ShareKeyLayoutProvider.handleBackKey(owner, view, keyCode, event);
    }
}
