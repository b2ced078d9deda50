package browser.container;

import android.view.MotionEvent;

/**
 * Registered on a container through setGestureListener.
 */
public abstract interface GestureListener
{
  public abstract void onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2);
  
  public abstract void onSingleTapUp(MotionEvent paramMotionEvent);
  
  public abstract void onLongPress(MotionEvent paramMotionEvent);
}
