/*
 * Touch callbacks: intercept and handle MotionEvents, both returning booleans, plus an
 * intercepting switch.
 */
package browser.container;

import android.view.MotionEvent;

public abstract interface TouchListener
{
  public abstract boolean onInterceptTouchEvent(MotionEvent event);
  
  public abstract boolean onTouchEvent(MotionEvent event);
  
  public abstract void setIntercepting(boolean intercepting);
}
