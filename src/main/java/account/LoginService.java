package account;

import android.content.Context;

import com.baidu.searchbox.account.ILoginResultListener;

/**
 * 로그인 서비스 인터페이스.
 */
public interface LoginService {
    /** 로그인 상태 반환 */
    boolean isLoggedIn();

    /** 사용자 ID 반환 */
    String getUserId();

    void login(Context context, String userId);

    void logout();

    /**
     * intent is a boxed Integer, so a null argument compiles; implementations must decide how to
     * treat it.
     */
    boolean isAllowed(Integer intent);

    /** 로그인 이벤트 리스너 등록 */
    void addLoginListener(ILoginResultListener listener);
}
