/*
 * Declares a frame renderer's reported width and height, its drawing bounds, and a per-frame store
 * into a bitmap that reports success.
 */
package app.anim;

import android.graphics.Bitmap;
import android.graphics.Rect;

import javax.annotation.Nullable;

public interface FrameRenderer {
  int getWidth();

  int getHeight();

  void setBounds(@Nullable Rect bounds);

  boolean storeFrame(int frameNumber, Bitmap bitmap);
}
