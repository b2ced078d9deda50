/*
 * Handles messages for the owning view. For what 1002, it applies the ParseResult in obj, saves
 * the file name to the barcode record and switches the view to its ready state.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.os.Handler;
import android.os.Message;

import cloudlink.ParseResult;

public class WebFileResultView$FileHandler extends Handler
{
  public WebFileResultView owner;

  public WebFileResultView$FileHandler(WebFileResultView owner)
  {
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
      return;
    // parse result delivered by the cloud parse task
    case 1002:
    }
    // Order matters: fields are applied first, so the saved name and the ready display both use
    // the parsed values.
    ParseResult parseResult = (ParseResult)msg.obj;
    WebFileResultView.applyFileInfo(this.owner, parseResult);
    WebFileResultView.applyFileName(this.owner, WebFileResultView.getFileName(this.owner));
    WebFileResultView.refreshReadyState(this.owner);
  }
}
