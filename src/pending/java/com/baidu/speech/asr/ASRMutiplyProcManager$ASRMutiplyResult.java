/*
 * Collects everything known about one recognition serial: the recognition JSON text, copied byte
 * payloads sorted into a DCS list and a TTS list, reject details, and begin/end callback flags.
 * The constructor seeds an instance from the first piece of data. Later, the three static
 * appendResult overloads fill in reject fields, set a callback flag, or add more text and
 * payloads. Every entry point first offers the call to the static interceptor $ic. It runs its own
 * body only when that interceptor is absent or declines.
 */
package com.baidu.speech.asr;

import android.text.TextUtils;

import com.baidu.speech.utils.LogUtil;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ASRMutiplyProcManager$ASRMutiplyResult {
    public static Interceptable $ic;
    /**
     * BEGINTYPE and ENDTYPE choose which callback flag the four-argument appendResult sets.
     * DCS_DATA_TYPE and TTS_DATA_TYPE choose which payload list receives a buffer. Both pairs use
     * the values 0 and 1.
     */
    public static final int BEGINTYPE = 0;
    public static final int DCS_DATA_TYPE = 0;
    public static final int ENDTYPE = 1;
    public static final int TTS_DATA_TYPE = 1;
    public transient FieldHolder $fh;
    public String mAsrBest;
    public int mAsrBeginCallback;
    public int mAsrEndCallback;
    public int mAsrRefuse;
    public String mAsrRefuseState;
    public String mAsrRejectType;
    /**
     * Each entry in mDcsData and mTtsData is a ByteResult holding its own copy of the caller's
     * buffer, so the caller may reuse its array afterwards.
     */
    public ArrayList mDcsData;
    public String mAsrData;
    public ArrayList mTtsData;
    public int mOfflineFinish;
    public int mOnlineFinish;
    
    /**
     * Builds the result for a serial's first data: text in data, a payload in buffer routed by
     * type, and param, offset and length recorded beside the payload.
     */
    public ASRMutiplyProcManager$ASRMutiplyResult(String data, int type, String param, byte[] buffer, int offset, int length) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] initArgs = new Object[6];
            context.initArgs = initArgs;
            initArgs[0] = data;
            initArgs[1] = type;
            initArgs[2] = param;
            initArgs[3] = buffer;
            initArgs[4] = offset;
            initArgs[5] = length;
            // If the interceptor sets bit 1 of the returned flag, it runs the constructor body
            // itself, and nothing below executes here.
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        // Both lists are created up front so appendResult can add to them even when the first call
        // carried no buffer.
        this.mDcsData = new ArrayList();
        this.mTtsData = new ArrayList();
        if (!TextUtils.isEmpty(data)) {
            try {
                // The first text is stored wrapped as a one-element JSON array, so {"a":1} becomes
                // [{"a":1}]. If data is not a JSON object, the exception is printed and mAsrData
                // stays null.
                JSONArray jresult = new JSONArray();
                jresult.put(0, new JSONObject(data));
                this.mAsrData = jresult.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A payload is kept only when the buffer is non-empty. The whole buffer is copied whatever
        // offset and length say; those two are only recorded. A type other than 0 or 1 drops the
        // payload.
        if (!(buffer == null || buffer.length <= 0)) {
            ASRMutiplyProcManager$ByteResult byteResult = new ASRMutiplyProcManager$ByteResult();
            byteResult.mParam = param;
            byteResult.mOffset = offset;
            byteResult.mLength = length;
            byteResult.mData = new byte[buffer.length];
            System.arraycopy(buffer, 0, byteResult.mData, 0, buffer.length);
            if (type == 0) {
                this.mDcsData.add(byteResult);
            } else if (type == 1) {
                this.mTtsData.add(byteResult);
            }
        }
        this.mAsrBeginCallback = 0;
        this.mAsrEndCallback = 0;
    }

    /**
     * Stores the reject code, reject type, reject state and best result on an existing result. A
     * null result is ignored without logging.
     */
    public static void appendResult(ASRMutiplyProcManager$ASRMutiplyResult result, int asrrefuse, String reason, String refuseState, String bestResult) {
        if ($ic == null || ($ic.invokeCommon(65538, null, new Object[]{result, Integer.valueOf(asrrefuse), reason, refuseState, bestResult}) == null)) {
            if (result != null) {
                result.mAsrRefuse = asrrefuse;
                result.mAsrRejectType = reason;
                result.mAsrRefuseState = refuseState;
                result.mAsrBest = bestResult;
            }
        }
    }

    /**
     * Type 0 (BEGINTYPE) sets mAsrBeginCallback to asrcallback. Any other type sets
     * mAsrEndCallback instead. A null result only logs.
     */
    public static void appendResult(ASRMutiplyProcManager$ASRMutiplyResult result, int asrcallback, int type, String sn) {
        if ($ic == null || ($ic.invokeCommon(65537, null, new Object[]{result, Integer.valueOf(asrcallback), Integer.valueOf(type), sn}) == null)) {
            if (result == null) {
                LogUtil.d(ASRMutiplyProcManager.TAG, new String[]{"appendResult result == null"});
                LogUtil.d(ASRMutiplyProcManager.TAG, new String[]{"sn ,setASRMutiplyResultEndCallBack = 1 fail!"});
                return;
            }
            if (type == 0) {
                result.mAsrBeginCallback = asrcallback;
                LogUtil.d(ASRMutiplyProcManager.TAG, new String[]{"sn=" + sn + ", setASRMutiplyResultBeginCallBack = 1"});
                return;
            }
            result.mAsrEndCallback = asrcallback;
            LogUtil.d(ASRMutiplyProcManager.TAG, new String[]{"sn=" + sn + ",setASRMutiplyResultEndCallBack = 1"});
        }
    }

    /**
     * Unlike the constructor, this overwrites mAsrData with the raw text, without wrapping it in
     * an array, and only when that text is non-empty. A buffer of type 0 goes to the DCS list and
     * every other type to the TTS list, so no payload is dropped here.
     */
    public static void appendResult(ASRMutiplyProcManager$ASRMutiplyResult result, String data, int type, String param, byte[] buffer, int offset, int length) {
        if ($ic == null || ($ic.invokeCommon(65539, null, new Object[]{result, data, Integer.valueOf(type), param, buffer, Integer.valueOf(offset), Integer.valueOf(length)}) == null)) {
            if (!TextUtils.isEmpty(data) && result != null) {
                result.mAsrData = data;
            }
            if (result != null && buffer != null && buffer.length > 0) {
                ASRMutiplyProcManager$ByteResult byteResult = new ASRMutiplyProcManager$ByteResult();
                byteResult.mParam = param;
                byteResult.mOffset = offset;
                byteResult.mLength = length;
                byteResult.mData = new byte[buffer.length];
                System.arraycopy(buffer, 0, byteResult.mData, 0, buffer.length);
                if (type == 0) {
                    result.mDcsData.add(byteResult);
                } else {
                    result.mTtsData.add(byteResult);
                }
            }
        }
    }
}
