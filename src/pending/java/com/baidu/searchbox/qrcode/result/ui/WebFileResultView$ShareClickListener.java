/*
 * Builds share text from a formatted string resource filled with the owner's file name and uri,
 * then passes it to the share method of the owner's handler. The two-argument constructor ignores
 * its handler argument.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.qrcode.ui.ResultActionHandler;

public class WebFileResultView$ShareClickListener
  implements View.OnClickListener
{
  public WebFileResultView owner;

  public WebFileResultView$ShareClickListener(WebFileResultView owner)
  {
    this.owner = owner;
  }

  // Overload used by WebFileResultView, which passes a null handler
  public WebFileResultView$ShareClickListener(WebFileResultView owner, WebFileResultView$FileHandler handler)
  {
    this(owner);
  }

  @Override
  public void onClick(View v)
  {
    // Both the name and the uri must be non-empty, otherwise the click does nothing.
    if ((!TextUtils.isEmpty(WebFileResultView.getFileName(this.owner))) && (!TextUtils.isEmpty(WebFileResultView.getUri(this.owner))))
    {
      // Reads the context stored by setResult, so this relies on setResult having run before any
      // click.
      Context context = WebFileResultView.getOwnerContext(this.owner);
      String value = context.getString(2131559008, new Object[] { WebFileResultView.getFileName(this.owner), WebFileResultView.getUri(this.owner) });
      ResultActionHandler handler = this.owner.handler;
      if (handler != null)
        handler.share(v, value);
    }
  }
}
