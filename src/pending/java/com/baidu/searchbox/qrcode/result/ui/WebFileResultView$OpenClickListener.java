/*
 * On click, opens either a link or a file through the owner's handler, chosen by the owner's cloud
 * flag and resource type. The two-argument constructor ignores its handler argument.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.text.TextUtils;
import android.view.View;

import cloudlink.ParseResult;

public class WebFileResultView$OpenClickListener
  implements View.OnClickListener
{
  public WebFileResultView owner;

  public WebFileResultView$OpenClickListener(WebFileResultView owner)
  {
    this.owner = owner;
  }

  // Overload used by WebFileResultView, which passes a null handler
  public WebFileResultView$OpenClickListener(WebFileResultView owner, WebFileResultView$FileHandler handler)
  {
    this(owner);
  }

  @Override
  public void onClick(View v)
  {
    if (this.owner.handler == null)
      return;
    // Cloud resources with type -1 or 7 are opened by uri. For example, isBdCloudRes true with
    // resType 7 goes to openUri, while resType 1, or a link that is not a cloud resource, builds a
    // ParseResult for openFile.
    if ((WebFileResultView.getIsBdCloudRes(this.owner).booleanValue()) && ((-1 == WebFileResultView.getResType(this.owner)) || (7 == WebFileResultView.getResType(this.owner))))
    {
      String tmpUri = WebFileResultView.getUri(this.owner);
      // An empty uri in this branch means no action, with no fallback to openFile.
      if (!TextUtils.isEmpty(tmpUri))
        this.owner.handler.openUri(v, tmpUri);
    }
    else
    {
      ParseResult info = new ParseResult(WebFileResultView.getFileName(this.owner), WebFileResultView.getResType(this.owner), WebFileResultView.getIsBdCloudRes(this.owner).booleanValue(), WebFileResultView.getUri(this.owner), WebFileResultView.getFilePath(this.owner));
      this.owner.handler.openFile(v, info);
    }
  }
}
