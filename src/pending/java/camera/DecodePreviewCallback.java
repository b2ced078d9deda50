/*
 * Turns camera preview frames into one-shot decode requests. setHandler supplies a Message whose
 * obj is a DecodeMsgData with a crop rectangle measured against its own width and height.
 * onPreviewFrame scales that rectangle into preview pixels using the shared CameraConfiguration's
 * cameraResolution, attaches the frame bytes and preview size, then sends the message and drops
 * it. Frames that arrive with no message, no obj, no resolution or an empty rectangle are not
 * sent, so setHandler must be called again before each further decode.
 */
package camera;

import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Message;
import android.util.Log;

import com.baidu.searchbox.qrcode.decode.BarcodeDecoder;
import com.baidu.searchbox.qrcode.decode.DecodeMsgData;

import app.display.DeviceUtils;

/**
 * {@link android.hardware.Camera.PreviewCallback
 * Camera.PreviewCallback}
 */
public final class DecodePreviewCallback implements Camera.PreviewCallback
{
    /**
     * DEBUG.
     */
    public static boolean DEBUG = BarcodeDecoder.debugEnabled;

    /**
     * CameraConfiguration
     */
    public CameraConfiguration cameraConfiguration;

    /**
     * Handler message.
     */
    public Message handlerMessage;

    /**
     * Frame and reuse it in onPreviewFrame(byte[] data, Camera camera)
     */
    public Rect framingRect;

    /**
     * 构造函数
     */
    public DecodePreviewCallback(CameraConfiguration config)
    {
        // One Rect is allocated here and overwritten on every handled frame.
        framingRect = new Rect();
        cameraConfiguration = config;
    }

    /**
     * Set message handler.
     */
    public void setHandler(Message previewMessage)
    {
        handlerMessage = previewMessage;
        if(DEBUG)
        {
            Log.d("Decode", "PreviewCallback.setHandler(message=" + previewMessage + ")");
        }
    }

     /**
     * Preview callback.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera)
    {
        Point cameraResolution = cameraConfiguration.cameraResolution;

        if ((cameraResolution != null) && (handlerMessage != null))
        {
            // Get decode params.
            Object obj = handlerMessage.obj;

            // Set Decode msg.
            if(obj != null)
            {
                // obj must be a DecodeMsgData, or this cast throws.
                DecodeMsgData absObj = (DecodeMsgData) obj;
                absObj.data = data;

                int screenResX = absObj.width;
                int screenResY = absObj.height;
                int previewResX = cameraResolution.x;
                int previewResY = cameraResolution.y;

                Rect previewFrame = absObj.frameRect;

                // An empty crop returns before sending, so handlerMessage is kept and the next
                // frame tries again.
                if( previewFrame.isEmpty() )
                {
                    return ;
                }

                float rateX = 0 ;
                float rateY = 0 ;

                // 根据设备类型计算比率
                if( DeviceUtils.isDeviceSupported())
                {
                    // Preview axes are swapped against the incoming ones. With incoming 1080x1920
                    // and preview 1920x1080, both rates are 1, and crop (140,560,940,1360) maps to
                    // left 560, top 1080-940=140, right 1360, bottom 1080-140=940.
                    rateX = (float) screenResX / previewResY;
                    rateY = (float) screenResY / previewResX;

                    // 转换坐标系
                    int left = (int) (previewFrame.top / rateY);
                    int top = previewResY - (int)(previewFrame.right / rateX) ;
                    int right = (int) (previewFrame.bottom / rateY) ;
                    int bottom = previewResY - (int) (previewFrame.left / rateX) ;
                    framingRect.set(left, top, right, bottom);
                }
                else
                {
                    // Incoming 1080x1920 against preview 540x960 gives rates of 2, so crop
                    // (100,200,300,400) becomes (50,100,150,200).
                    rateX = (float) screenResX / previewResX;
                    rateY = (float) screenResY / previewResY;

                    // 转换坐标系
                    int left = (int) (previewFrame.left / rateX);
                    int top = (int) (previewFrame.top / rateY);
                    int right = (int) (previewFrame.right / rateX);
                    int bottom = (int) (previewFrame.bottom / rateY);
                    framingRect.set(left, top, right, bottom);
                }

                // Integer truncation can shrink a tiny crop to empty, and the message is again
                // kept for the next frame.
                if (framingRect.isEmpty())
                {
                    return;
                }
                // Set new pamars.
                absObj.width = previewResX;
                absObj.height = previewResY ;
                absObj.frameRect = framingRect;

                if (DEBUG)
                {
                    Log.d("Decode", "PreviewCallback.onPreviewFrame(DecodeMsgData=" + absObj + ")");
                }

                handlerMessage.sendToTarget();
                // Cleared after sending, so each Message set through setHandler is delivered at
                // most once.
                handlerMessage = null;
                return;
            }
        }

        // Logged regardless of DEBUG, including when the message has no obj.
        Log.d("Decode", "Got preview callback, but no handler or resolution available");
    }
}
