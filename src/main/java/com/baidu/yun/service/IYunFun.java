/*
 * Contract for saving an image from a URL and position, and for reading whether cloud saving is
 * switched on.
 */
package com.baidu.yun.service;

import android.content.Context;

import og.ShapeUtilsKt;

public interface IYunFun {
    public static final ShapeUtilsKt SERVICE_REFERENCE = new ShapeUtilsKt("baiduyun", "yun");

    public void doImageSaveJob(Context context, String url, int position);

    public boolean getCloudSaveSwitch();
}
