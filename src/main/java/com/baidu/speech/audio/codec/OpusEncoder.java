/*
 * Wraps native Opus entry points that take no encoder handle. initEncode creates the encoder for a
 * sample rate and releaseEncode destroys it. encodebByte converts raw bytes to 16-bit samples and
 * passes them to the native opusEncode.
 */
package com.baidu.speech.audio.codec;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OpusEncoder {

    public static final String TAG = "OpusEncoder";

    public static final int ENCODE_IN_PACKAGE_SIZE = 5120;
    /**
     * Equals 15360, three times the input package size.
     */
    public static final int ENCODE_OUT_PACKAGE_SIZE = ENCODE_IN_PACKAGE_SIZE * 3;

    public void initEncode(int nSampleFreq) {
        createEncode(nSampleFreq);
    }

    public void releaseEncode() {
        destroyEncode();
    }

    /**
     * opus 编码接口
     *
     * @param dataInShort    输入原始数据
     * @param nInputFrmSize  输入的数据帧大小
     * @param dataOutByte    用于存放输出数据的数组
     * @param nMaxOutPacSize 最大输出长度
     * @return 编码后的长度
     */
    public static native int opusEncode(short[] dataInShort, int nInputFrmSize, byte[] dataOutByte, int nMaxOutPacSize);

    /**
     * 申请opus 编码空间
     *
     * @param nSample 采样参数
     */
    public static native void createEncode(int nSample);

    /**
     * 释放opus 编码空间
     */
    public static native void destroyEncode();

    /**
     * Reads count bytes as count/2 shorts in the platform's native byte order, so an odd trailing
     * byte is dropped. On a little-endian device, bytes {1,0,2,0} become {1,2}. clear resets the
     * position to 0 so that asShortBuffer views the buffer from its start.
     */
    public short[] byteToShortArray(byte[] data, int offset, int count) {
        if (count == 0) {
            return new short[0];
        }
        ByteBuffer buffer = ByteBuffer.allocate(count);
        buffer.order(ByteOrder.nativeOrder());
        buffer.put(data, offset, count);
        ((Buffer) buffer).clear();
        short[] result = new short[count / 2];
        buffer.asShortBuffer().get(result);
        return result;
    }

    /**
     * Converts the whole of organData with no offset. It returns the native encoder's result
     * unchanged.
     */
    public int encodebByte(byte[] organData, int nInputFrmSize, byte[] dataOutByte, int nMaxOutPacSize) {
        short[] shortData = byteToShortArray(organData, 0, organData.length);
        int dataOut = opusEncode(shortData, nInputFrmSize, dataOutByte, nMaxOutPacSize);
        Log.d(TAG, "dataOut:" + dataOutByte[14]);
        return dataOut;
    }
}
