package com.baidu.searchbox.simcard.update;

/** A SIM-card switch command's data: auth "1" turns the switch on. */
public class SimcardFreeProxyModel {
    public String auth;

    @Override
    public String toString() {
        return "SimcardFreeProxyModel{auth=" + auth + "}";
    }
}
