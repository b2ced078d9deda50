package com.baidu.searchbox.account.event;

/** Posted on the event bus when the half-screen login dialog shows (true) and hides (false). */
public class HalfScreenDialogStateEvent {
    private boolean showState;

    public boolean getShowState() {
        return showState;
    }

    public void setShowState(boolean showState) {
        this.showState = showState;
    }
}
