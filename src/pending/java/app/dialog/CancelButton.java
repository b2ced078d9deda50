/*
 * Holds only a RiskController and no Activity; a() returns the fixed text 取消 and b() returns a new
 * CancelRefreshButtonOwnerListener built from this button.
 */
package app.dialog;

import com.baidu.poly.widget.c;

/**
 * 取消按钮
 */
public class CancelButton extends c.f {

    public RiskController manager;

    public CancelButton(RiskController manager) {
        this.manager = manager;
    }

    @Override
    public String a() {
        return "取消";
    }

    @Override
    public c.g b() {
        return new CancelRefreshButtonOwnerListener(this);
    }
}
