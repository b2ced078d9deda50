/*
 * Also shows 取消; b() returns a ChannelResetDismissListener, whose click code matches
 * ChannelResetListener's, so this button and ChannelResetCancelButton differ only in type.
 */
package app.dialog;

import com.baidu.poly.widget.c;

public class ChannelResetDismissButton extends c.f{
    public RiskController manager;

    public ChannelResetDismissButton(RiskController manager) {
        this.manager = manager;
    }

    @Override
    public String a() {
        return "取消";
    }

    @Override
    public c.g b() {
        return new ChannelResetDismissListener(this);
    }
}
