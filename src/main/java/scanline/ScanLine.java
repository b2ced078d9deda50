/*
 * Base for animated scan lines: subclasses supply the paint and draw logic. The host sets bounds
 * and view so that invalidateDelayed can redraw just that region, and that method does nothing
 * until both are set.
 */
package scanline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * 扫描线
 */
public abstract class ScanLine {

  /**
   * Fade table rising from 0 to 200 and back down in steps of 20; subclasses index it cyclically.
   */
  public static final int[] alphas = new int[]{0, 20, 40, 60, 80, 100, 120, 140, 160, 180,
      200, 180, 160, 140, 120, 100, 80, 60, 40, 20};

  public Context context; // 可在实现 draw 方法里使用
  public Paint paint; // 画笔，由实现方专门为绘制提供
  public Rect bounds; // 扫描线显示区域
  public View view; // 用来重绘的 view

  public ScanLine(Context context) {
    this.context = context;
  }

  /**
   * 绘制扫描线的方法，由实现方实现，通常实现里应该做一个定时重绘的动画
   */
  public abstract void draw(Canvas canvas);

  public void invalidateDelayed(long delay) {
    if (view != null && bounds != null) {
      view.postInvalidateDelayed(delay, bounds.left, bounds.top, bounds.right, bounds.bottom);
    }
  }

}
