/*
 * Streams microphone audio from MicrophoneServerAudio into a socket on a dedicated thread.
 * executeThread schedules run on mThreadExecutor. run picks a buffer and mic channel from mInfile,
 * then loops: it hands each read to a second executor, waits up to two seconds, and writes every
 * nonzero chunk to mSocketWrap's output stream. For streams other than "micDouble", "1" and "2",
 * the chunk may first pass through high-pass or DRC processing. setSource must supply mSocketWrap
 * before run starts. On any failure, including a negative read length or a timeout, a six-byte
 * trailer is written and releaseClientProxy closes the socket, the input stream and both
 * executors.
 */
package com.baidu.speech.audio;

import android.text.TextUtils;

import com.baidu.speech.audio.MicrophoneServer.SocketWrap;
import com.baidu.speech.process.ProcessAudioManager;
import com.baidu.speech.utils.LogUtil;
import com.baidu.speech.utils.audioproc.HPFManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class MicrophoneClientProxy implements Runnable {

    public static final String TAG = MicrophoneClientProxy.class.getSimpleName();

    public String mInfile = "";
    public int mAudioSource = 0;
    public long mStartAudioPkgIndex = 0;
    public boolean mIsMulti = false;

    // 输入流
    public InputStream mSource = null;
    // 保持远端连接
    public SocketWrap mSocketWrap = null;

    public byte[] mBuffer;
    public DataInputStream mIn = null;
    /**
     * Runs this proxy's read loop. After releaseClientProxy shuts it down, a further executeThread
     * call is rejected.
     */
    public ExecutorService mThreadExecutor = Executors.newSingleThreadExecutor();
    /**
     * The loop in run continues only while this is false. Both the end-of-data branch and the
     * catch block set it.
     */
    public boolean runError = false;
    /**
     * Runs each blocking microphone read apart from the loop thread, so that future.get can bound
     * the wait.
     */
    public ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
    public Future future;

    /**
     * Read buffer for any mInfile other than "micDouble", "1" or "2". It is the only buffer that
     * goes through HPF or DRC processing.
     */
    public byte[] bufferLeft;
    /**
     * 2048-byte read buffer used only when mInfile is "micDouble".
     */
    public byte[] bufferDouble;
    /*
        简单的构造函数
    */
    public MicrophoneClientProxy(String audioFile, int audioSource, long startAudioPkgIndex, boolean isMulti) {
        mInfile = audioFile;
        mAudioSource = audioSource;
        mStartAudioPkgIndex = startAudioPkgIndex;
        mIsMulti = isMulti;
    }

    /**
     * Allocates the 1024-byte mBuffer. The "1" and "2" streams read into it; the feed path
     * allocates it too but reads into bufferLeft.
     */
    private void initArrayAndStatus(String from){
        mBuffer = new byte[1024];
        LogUtil.i(TAG,"MicrophoneServer initArrayAndStatus，from: " + from + ",runError=" + runError);
    }

    // 启动线程获取录音数据
    public void executeThread() {
        mThreadExecutor.execute(this);
    }

    public int getAudioSource() {
        return mAudioSource;
    }

    public DataInputStream getIn() {
        return mIn;
    }

    public String getInfile() {
        return mInfile;
    }

    public SocketWrap getSocketWrap() {
        return mSocketWrap;
    }

    public long getStartAudioPkgIndex() {
        return mStartAudioPkgIndex;
    }

    public boolean isMulti() {
        return mIsMulti;
    }


    // 释放连接
    public void releaseClientProxy() {
        // Each close has its own try block, so a failure in one still lets the later steps run. A
        // null mSocketWrap surfaces here as a caught exception.
        try {
            mSocketWrap.getOutputStream().close();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "mSocketWrap.getOutputStream close exception. msg: " + e.getMessage());
        }
        try {
            mSocketWrap.close();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "mSocketWrap close exception msg. " + e.getMessage());
        }

        LogUtil.i(TAG, "mRemoteOutputStreams.clear proxy: " + this);

        try {
            if (mIn != null) {
                LogUtil.i(TAG, "mIn.close().....");
                mIn.close();
                mIn = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "mIn.close().....exception");
        }
        // run calls this from its finally block on mThreadExecutor's own thread, so shutdownNow
        // also interrupts that thread. The second shutdownNow interrupts any read still pending.
        if (mThreadExecutor != null && !mThreadExecutor.isShutdown()) {
            mThreadExecutor.shutdownNow();
        }
        if (newSingleThreadExecutor != null && !newSingleThreadExecutor.isShutdown()) {
            newSingleThreadExecutor.shutdownNow();
        }
    }

    // 获取录音数据
    @Override
    public void run() {
        Thread.currentThread().setName("sdk_rd_rw" + mInfile);
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
        try {
            LogUtil.i(TAG, "MicrophoneServer run ......");
            // A one-element array, because the anonymous Runnable cannot assign a captured local.
            // It starts at -1 so that a read that never sets it counts as end of data.
            int[] len = new int[1];
            len[0] = -1;
            /**
             * 初始化缓存数组
             */
            if ("micDouble".equals(mInfile)) {
                bufferDouble = new byte[2048];
            } else if ("2".equals(mInfile)) {// 2 唤醒流
                initArrayAndStatus("MIC_WAKEUP");
            } else if ("1".equals(mInfile)) {// 识别流
                initArrayAndStatus("MIC_ASR");
            } else {
                bufferLeft = new byte[1024];
                initArrayAndStatus("feed");
            }
            while (!runError) {
                LogUtil.e(TAG, "runError=" + runError);
                // If the read does not finish within 2000 ms, future.get throws a
                // TimeoutException. That ends the loop through the catch block in the same way as
                // a read failure.
                future = newSingleThreadExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if ("micDouble".equals(mInfile)) {
                                len[0] = MicrophoneServerAudio.readByteMic(bufferDouble, MicrophoneServerAudio.MIC_NORMAL);
                            } else if ("2".equals(mInfile)) {// 2 唤醒流
                                len[0] = MicrophoneServerAudio.readByteMic(mBuffer, MicrophoneServerAudio.MIC_WAKEUP);
                            } else if ("1".equals(mInfile)) {// 识别流
                                len[0] = MicrophoneServerAudio.readByteMic(mBuffer, MicrophoneServerAudio.MIC_NORMAL);
                            } else {
                                len[0] = MicrophoneServerAudio.readByteMic(bufferLeft, MicrophoneServerAudio.MIC_NORMAL);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e(TAG, "MicrophoneServer  read , e:" + e.getMessage());
                            len[0] = -1;
                        }
                    }
                });
                future.get(2000, TimeUnit.MILLISECONDS);
                int writeLen = len[0];
                // A zero-length read writes nothing and starts another read at once.
                if (writeLen == 0) {
                    LogUtil.e(TAG, "mic read readLen: " + writeLen);
                    continue;
                }
                LogUtil.e(TAG, "mic writeLen: " + writeLen);

                OutputStream outputStream = mSocketWrap.getOutputStream();
                // A negative length, either returned by readByteMic or set after a read exception,
                // ends the stream. The thrown exception routes control to the catch block, which
                // writes the trailer.
                if (len[0] < 0) {
                    LogUtil.e(TAG, "out Exception end of data mInfile : " + mInfile);
                    runError = true;
                    throw new Exception("end of data");
                }
                if ("micDouble".equals(mInfile)) {
                    outputStream.write(bufferDouble, 0, len[0]);
                } else if ("2".equals(mInfile)) {// 2 唤醒流
                    outputStream.write(mBuffer, 0, len[0]);
                } else if ("1".equals(mInfile)) {// 输入 1 为识别流
                    outputStream.write(mBuffer, 0, len[0]);
                } else {
                    // High-pass filtering takes priority over AGC. Only the first len[0] bytes of
                    // the processed array are sent, so a 640-byte read writes 640 bytes whatever
                    // the array's size.
                    if (HPFManager.getInstance().getEnableHpf()) {
                        outputStream.write(HPFManager.getInstance().process(bufferLeft), 0, len[0]);
                    } else if (ProcessAudioManager.getInstance().isEnableAgc()) {
                        LogUtil.e(TAG, "isEnableAgc len[0] : " + len[0]);
                        // DRC is applied only to the bytes read. Its result is written from index
                        // 0 for len[0] bytes.
                        byte[] bytes = HPFManager.getInstance().processDrc(bufferLeft, 0, len[0]);
                        outputStream.write(bytes, 0, len[0]);
                    } else {
                        outputStream.write(bufferLeft, 0, len[0]);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "MicrophoneServer mSocketWrap close Exception: " + e.getMessage());
            e.printStackTrace();
            runError = true;
            // Sends a six-byte trailer whose first byte is 0 when mInfile is empty and 1
            // otherwise, with the other five bytes zero. A failure while writing it is only
            // printed.
            try {
                OutputStream outputStream = mSocketWrap.getOutputStream();
                byte[] buffer = null;
                if (TextUtils.isEmpty(mInfile)) {
                    buffer = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
                } else {
                    buffer = new byte[]{0x01, 0x00, 0x00, 0x00, 0x00, 0x00};
                }
                outputStream.write(buffer, 0, buffer.length);
            } catch (Exception w) {
                w.printStackTrace();
            }
        } finally {
            // Runs on both normal exit and error, so the socket and executors are released exactly
            // once per run.
            releaseClientProxy();
        }
    }

    // 设置输入流和客户端
    public void setIn(DataInputStream in) {
        mIn = in;
    }

    /**
     * Must be called before executeThread, because run writes to mSocketWrap without a null check.
     */
    public void setSource(InputStream in, SocketWrap socketWrap) {
        mSource = in;
        mIn = new DataInputStream(in);
        mSocketWrap = socketWrap;
    }

    private void sendDataToNative(OutputStream socketOutputStream, SocketWrap wrap) throws IOException {
    }

}
