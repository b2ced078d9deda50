/*
 * Pairs a tag with a timestamp. describePhase maps true to the request-begin name and false to the
 * send-end name.
 */
package net.velvero;

public class ClcpEvent {

    public static String describePhase(boolean isReq) {
        return isReq ? "CLCPReqBegin" : "CLCPSendEnd";
    }

    public ClcpEvent(String tag, long timestamp) {
        this.tag = tag;
        this.timestamp = timestamp;
    }

    public String tag;
    public long timestamp;
}
