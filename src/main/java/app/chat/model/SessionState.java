package app.chat.model;

/**
 * 会话状态：一个时间戳与一个开关标记。
 */
public final class SessionState {

    /**
     * The one LikeInfoFactory instance, shared by every reader of DEFAULT.
     */
    public static final LikeInfoFactory DEFAULT = LikeInfoFactory.INSTANCE;

    public long timestamp;
    public boolean enabled;

}
