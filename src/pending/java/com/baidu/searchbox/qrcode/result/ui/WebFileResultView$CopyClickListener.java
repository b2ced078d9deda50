/*
 * Copies the owning view's current uri to the clipboard when the bound view is clicked. The
 * two-argument constructor ignores its handler argument and delegates to the one-argument one.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import clipboard.ClipboardHelper;

public class WebFileResultView$CopyClickListener
  implements View.OnClickListener
{
  public WebFileResultView owner;

  public WebFileResultView$CopyClickListener(WebFileResultView owner)
  {
    this.owner = owner;
  }

  // Overload used by WebFileResultView, which passes a null handler
  public WebFileResultView$CopyClickListener(WebFileResultView owner, WebFileResultView$FileHandler handler)
  {
    this(owner);
  }

  @Override
  public void onClick(View v)
  {
    String tmpUri = WebFileResultView.getUri(this.owner);
    // A null or empty uri is skipped, so a click copies nothing until a uri is set.
    if (!TextUtils.isEmpty(tmpUri))
    {
      Context context = this.owner.getContext();
      ClipboardHelper.copy(context, tmpUri);
    }
  }
}
