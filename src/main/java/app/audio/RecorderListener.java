package app.audio;

/**
 * {@link AudioRecorder} 的用户自定义回调函数 <br>
 *      <ul>
 *     <li>{@link #onUploadSuccess} 录音数据上传成功，服务器返回结果</li>
 *     <li>{@link #onRecordStop} 录音终止</li>
 *     <li>{@link #onRecordFinish} 录音完成</li>
 *     <li>{@link #onVolumeChanged} 录音过程中的音量</li>
 *     <li>{@link #onAudioData} 原始录音数据，通过json配置选项控制是否开启</li>
 *     <li>{@link #onError} 录音出错</li>
 * </ul>
 */
public interface RecorderListener {
    /**
     *  录音数据上传成功，服务器返回结果
     * @param sessionId  录音会话的唯一ID，由参数 server.sessionid（默认为UUID码）加上 server.index 组成。
     * @param errorCode 错误码 ，0表示成功
     * @param detail 服务器返回的JSON格式字符串
     */
    void onUploadSuccess(String sessionId, int errorCode, String detail);

    /**
     * 录音终止
     * @param sessionId 录音会话ID
     */
    void onRecordStop(String sessionId);

    /**
     * 录音完成
     * @param sessionId 录音会话ID
     */
    void onRecordFinish(String sessionId);

    /**
     * 录音过程中的音量信息
     * @param sessionId 本次音频的唯一ID
     * @param volume 当前音量大小
     */
    void onVolumeChanged(String sessionId, int volume);

    /**
     * 原始录音数据。
     *
     * @param sessionId 本次音频的ID
     * @param pcm 原始音频数据，单声道
     */
    void onAudioData(String sessionId, byte[] pcm);

    /**
     * 录音或上传出错时的回调函数,错误码的详细说明见{@link DetectorErrors}。
     *
     * @param sessionId 录音会话ID
     * @param err 用于记录出错相关信息
     */
    void onError(String sessionId, RecordError err);
}
