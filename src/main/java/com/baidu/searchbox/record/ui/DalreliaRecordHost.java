/*
 * Implements Lifecycle2 with nothing beyond an empty constructor.
 */
package com.baidu.searchbox.record.ui;

import app.lifecycle2.Lifecycle2;

public class DalreliaRecordHost implements Lifecycle2{

    public DalreliaRecordHost() {
    }
}
