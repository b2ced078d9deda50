/*
 * Maps a scan line type to its concrete drawer. Any type without a case yields null, so callers
 * must check the result before using it.
 */
package scanline;

import android.content.Context;

import com.baidu.searchbox.qrcode.config.ScanLineType;

/**
 * 扫描线工厂
 */
public final class ScanLineFactory {

  public static ScanLine create(Context context, ScanLineType scanLineType) {
    ScanLine scanLine = null;
    switch (scanLineType) {
      case CROSS:
        scanLine = new CrossScanLine(context);
        break;
      case LINE:
        scanLine = new LineScanLine(context);
        break;
      case MOVING_LINE:
        scanLine = new MovingScanLine(context);
        break;
      default:
        break;
    }
    return scanLine;
  }

}
