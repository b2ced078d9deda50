/* Stand-in for the IM SDK's chat message (com.baidu.android.imsdk), which no registry serves: one message from a contacter. */
package com.baidu.android.imsdk.chatmessage.messages;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatMsg implements Parcelable {
    private long contacter;
    private long msgId;
    private String msgContent;
    private long msgTime;
    private int msgReaded;

    public ChatMsg(long contacter, long msgId, String msgContent, long msgTime) {
        this.contacter = contacter;
        this.msgId = msgId;
        this.msgContent = msgContent;
        this.msgTime = msgTime;
    }

    protected ChatMsg(Parcel in) {
        this(in.readLong(), in.readLong(), in.readString(), in.readLong());
        msgReaded = in.readInt();
    }

    public long getContacter() {
        return contacter;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    /** Seconds since the epoch. */
    public long getMsgTime() {
        return msgTime;
    }

    public boolean isMsgRead() {
        return msgReaded == 1;
    }

    public void setMsgReaded(int readed) {
        msgReaded = readed;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(contacter);
        dest.writeLong(msgId);
        dest.writeString(msgContent);
        dest.writeLong(msgTime);
        dest.writeInt(msgReaded);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChatMsg> CREATOR = new Creator<ChatMsg>() {
        @Override
        public ChatMsg createFromParcel(Parcel in) {
            return new ChatMsg(in);
        }

        @Override
        public ChatMsg[] newArray(int size) {
            return new ChatMsg[size];
        }
    };

    @Override
    public String toString() {
        return "ChatMsg{contacter=" + contacter + ", msgId=" + msgId + ", content=" + msgContent + "}";
    }
}
