package com.baidu.searchbox.simcard.update;

/** A SIM-card switch command's data: auth "1" turns the switch on. */
public class SimcardModel {
    public String auth;

    @Override
    public String toString() {
        return "SimcardModel{auth=" + auth + "}";
    }
}
