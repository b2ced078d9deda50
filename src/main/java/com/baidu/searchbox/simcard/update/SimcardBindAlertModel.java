package com.baidu.searchbox.simcard.update;

/** The SIM-card bind alert command's data (the handler keeps it whole). */
public class SimcardBindAlertModel {
}
