/*
 * Draws a blinking cross centred in the bounds, with a stroke paint built from the resource colour
 * and sizes. Each draw call fades the paint one step, draws the cached path at the centre and
 * schedules the next frame.
 */
package scanline;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.display.ResourceIds;

/**
 * 十字形扫描线
 */
public class CrossScanLine extends ScanLine {

  public Path path = new Path();
  public int halfLength;

  /**
   * Position in the alpha table; it wraps after all 20 entries, so one fade cycle lasts 20 frames,
   * about 1.2 s at the 60 ms delay.
   */
  public int alphaIndex = 0;

  public CrossScanLine(Context context) {
    super(context);
    Resources resources = context.getResources();
    this.halfLength = resources.
        getDimensionPixelSize(ResourceIds.getDimenId(context, "barcode_cross_length")) / 2;
    int color = resources.getColor(ResourceIds.
        getColorId(context, "viewfinder_laser"));
    int width = resources.
        getDimensionPixelSize(ResourceIds.getDimenId(context, "barcode_cross_width"));
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setDither(true);
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(color);
    paint.setStrokeWidth(width);
    this.paint = paint;
  }

  @Override
  public void draw(Canvas canvas) {
    paint.setAlpha(alphas[alphaIndex]);
    alphaIndex = (alphaIndex + 1) % alphas.length;
    if (path.isEmpty()) {
      path.moveTo(0, halfLength);
      path.lineTo(halfLength * 2, halfLength);
      path.moveTo(halfLength, 0);
      path.lineTo(halfLength, halfLength * 2);
    }
    // Centres the cross: bounds left 100 and width 400 with half length 50 give 100 + (400 - 100)
    // / 2 = 250.
    int left = bounds.left + (bounds.width() - halfLength * 2) / 2;
    int top = bounds.top + (bounds.height() - halfLength * 2) / 2;
    canvas.save();
    canvas.translate(left, top);
    canvas.drawPath(path, paint);
    canvas.restore();
    invalidateDelayed(60);
  }

}
