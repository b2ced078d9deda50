package browser.container;

import android.view.MotionEvent;

/**
 * Registered on a container through setTouchListener.
 */
public abstract interface TouchListener
{
  public abstract boolean onInterceptTouchEvent(MotionEvent paramMotionEvent);
  
  public abstract boolean onTouchEvent(MotionEvent paramMotionEvent);
  
  public abstract void setIntercepting(boolean paramBoolean);
}
