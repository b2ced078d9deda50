/*
 * Draws a blinking horizontal line across the vertical middle of the bounds. The stroke width
 * comes from resources, and each draw steps the alpha table, draws the path and asks for another
 * frame 60 ms later.
 */
package scanline;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.display.ResourceIds;

/**
 * 实线扫描线
 */
public class LineScanLine extends ScanLine {

  public Path path = new Path();
  public int lineWidth;

  public int alphaIndex = 0;

  public LineScanLine(Context context) {
    super(context);
    Resources resources = context.getResources();
    int color = resources.getColor(ResourceIds.getColorId(context, "viewfinder_laser"));
    lineWidth = resources.getDimensionPixelSize(ResourceIds.
        getDimenId(context, "barcode_scan_line_width"));
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setDither(true);
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(color);
    paint.setStrokeWidth(lineWidth);
    this.paint = paint;
  }

  @Override
  public void draw(Canvas canvas) {
    paint.setAlpha(alphas[alphaIndex]);
    alphaIndex = (alphaIndex + 1) % alphas.length;
    // The path is fixed in absolute coordinates on the first draw with non-empty bounds, inset one
    // pixel on each side; later bound changes do not move it.
    if (path.isEmpty() && bounds != null && !bounds.isEmpty()) {
      int left = bounds.left + 1;
      int top = bounds.top + (bounds.height() - lineWidth) / 2;
      int right = bounds.right - 1;
      path.moveTo(left, top);
      path.lineTo(right, top);
    }
    canvas.drawPath(path, paint);
    invalidateDelayed(60);
  }

}
