/*
 * Shows the same text 取消 as the other cancel buttons, but b() returns a ChannelResetListener,
 * which reaches the controller's channelView through this button's manager field.
 */
package app.dialog;

import com.baidu.poly.widget.c;

public class ChannelResetCancelButton extends c.f {
    public RiskController manager;

    public ChannelResetCancelButton(RiskController manager) {
        this.manager = manager;
    }

    @Override
    public String a() {
        return "取消";
    }

    @Override
    public c.g b() {
        return new ChannelResetListener(this);
    }
}
