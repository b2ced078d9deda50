/* Stand-in for the share SDK's panel item (com.baidu.share.widget), which no registry serves. */
package com.baidu.share.widget;

/** One target of the share panel, handed to the handler that shares to it; its name is what the share server records. */
public enum MenuItem {
    WXFRIEND("weixin_friend"),
    WXTIMELINE("weixin_timeline"),
    SAVE_IMAGE("save_image"),
    FEEDBACK("feedback");

    private final String name;

    MenuItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
