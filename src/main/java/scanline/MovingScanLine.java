/*
 * Slides a drawable line up and down inside the bounds. The first draw derives the scan area and
 * the drawable's width; every draw then places the drawable at the current offset, advances it one
 * step and requests a redraw 10 ms later.
 */
package scanline;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.display.ResourceIds;
import app.display.ScreenUtils;

/**
 * 上下移动的扫描线
 */
public class MovingScanLine extends ScanLine {

  public Drawable drawable;
  public Rect drawRect; //大小由图片资源决定
  public int halfHeight;
  public Rect scanArea; //扫描区域
  public int offset = 0;
  public int step = 0;
  public boolean movingDown = true;

  public MovingScanLine(Context context) {
    super(context);

    Resources resources = context.getResources();
    this.drawable = resources.getDrawable(ResourceIds.getDrawableId(context, "barcode_scan_line"));
    this.drawRect = new Rect();
    this.halfHeight = drawable.getIntrinsicHeight() / 2;

    this.scanArea = new Rect();
    this.step = ScreenUtils.dipToPx(context, 3);
  }

  @Override
  public void draw(Canvas canvas) {

    // The scan area starts empty, so this setup runs on the first draw: bounds top 100 and bottom
    // 500, with half height 10 and 27 px padding, give top 117 and bottom 463.
    if (scanArea.isEmpty()) { //只初始化一次
      int hcallPadding = ScreenUtils.dipToPx(context, 9);
      int widthPadding = ScreenUtils.dipToPx(context, 2);
      scanArea.set(bounds);
      //修正扫描区域
      scanArea.top -= halfHeight - hcallPadding;
      scanArea.bottom -= halfHeight + hcallPadding;
      //宽度也调整下
      drawRect.set(scanArea.left + widthPadding, 0,
          scanArea.right - widthPadding, drawable.getIntrinsicHeight());
      drawable.setBounds(drawRect);
    }

    //垂直平移
    drawRect.offsetTo(drawRect.left, scanArea.top + offset);
    drawable.setBounds(drawRect);
    drawable.draw(canvas);
    advance();
    invalidateDelayed(10);
  }

  /**
   * Moves the offset one step and bounces at the ends: with height 300 and step 9 it climbs to
   * 297, clamps to 300 and turns up, then clamps to 0 and turns down.
   */
  public final void advance() {
    int height = scanArea.height();
    if (movingDown) { //往下移动
      if (offset + step < height) {
        offset += step;
      } else {
        movingDown = false;
        offset = height;
      }
    } else { //往上移动
      if (offset - step > 0) {
        offset -= step;
      } else {
        movingDown = true;
        offset = 0;
      }
    }
  }
}
