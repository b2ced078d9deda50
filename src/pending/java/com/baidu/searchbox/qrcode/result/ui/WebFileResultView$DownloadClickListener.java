/*
 * On click, packs the owning view's file fields into a ParseResult and passes it to the owner's
 * handler through downloadFile. The two-argument constructor ignores its handler argument.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.view.View;

import cloudlink.ParseResult;

public class WebFileResultView$DownloadClickListener
  implements View.OnClickListener
{
  public WebFileResultView owner;

  public WebFileResultView$DownloadClickListener(WebFileResultView owner)
  {
    this.owner = owner;
  }

  // Overload used by WebFileResultView, which passes a null handler
  public WebFileResultView$DownloadClickListener(WebFileResultView owner, WebFileResultView$FileHandler handler)
  {
    this(owner);
  }

  @Override
  public void onClick(View v)
  {
    // With no handler set, the click does nothing. The ParseResult is rebuilt on each click from
    // the current fields, so it reflects whatever FileHandler last applied.
    if (this.owner.handler != null)
    {
      ParseResult info = new ParseResult(WebFileResultView.getFileName(this.owner), WebFileResultView.getResType(this.owner), WebFileResultView.getIsBdCloudRes(this.owner).booleanValue(), WebFileResultView.getUri(this.owner), WebFileResultView.getFilePath(this.owner));
      this.owner.handler.downloadFile(v, info);
    }
  }
}
