/*
 * Callbacks for scroll, single-tap-up and long-press gestures; scroll gets the down and move
 * MotionEvents plus x and y distances.
 */
package browser.container;

import android.view.MotionEvent;

public abstract interface GestureListener
{
  public abstract void onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY);
  
  public abstract void onSingleTapUp(MotionEvent event);
  
  public abstract void onLongPress(MotionEvent event);
}
