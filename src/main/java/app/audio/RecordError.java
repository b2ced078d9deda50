package app.audio;

/**
 *保存录音的错误信息
 */
public class RecordError {
    /**
     * 错误状态码，可能的值定义在 {@link DetectorErrors} 中
     */
    public int code;

    /**
     * 错误的更多相关描述
     */
    public String detail;

    /**
     * 错误相关联的消息
     */
    public String message;

    /**
     * 错误相关联的异常对象
     */
    public Throwable cause;
}
