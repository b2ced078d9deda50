package com.baidu.searchbox.simcard.update;

/** The SIM-card bind command's data: bind_status "1" when the card is bound. */
public class SimcardBindModel {
    public String bind_status;

    @Override
    public String toString() {
        return "SimcardBindModel{bind_status=" + bind_status + "}";
    }
}
