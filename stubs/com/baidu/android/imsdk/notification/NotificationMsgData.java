/* Stand-in for the IM SDK's notification record (com.baidu.android.imsdk), which no registry serves: a message with its account. */
package com.baidu.android.imsdk.notification;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.pubaccount.PaInfo;

public class NotificationMsgData {
    private final ChatMsg msg;
    private PaInfo painfo;
    private int type;

    public NotificationMsgData(ChatMsg msg) {
        this.msg = msg;
    }

    public ChatMsg getMsg() {
        return msg;
    }

    public void setPainfo(PaInfo painfo) {
        this.painfo = painfo;
    }

    public void setType(int type) {
        this.type = type;
    }
}
