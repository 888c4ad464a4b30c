package session;

import com.ld.common.bean.LoginBean;

import login.LoginManager2;

/**
 * 当前登录用户的会话入口（uid/token/用户信息），数据由 {@link LoginManager2} 保存。
 * <p>
 * Written in Java so that Kotlin callers can use both forms, getUid() and uid, isLogin() and
 * isLogin. The accessors getInstance/instance/current/get/... all return the same process-wide
 * object.
 */
public class UserSession {

    public static final UserSession instance = new UserSession();

    /**
     * Same object as {@link #instance}.
     */
    public static final UserSession current = instance;

    protected UserSession() {
    }

    public static UserSession getInstance() {
        return instance;
    }

    public static UserSession instance() {
        return instance;
    }

    public static UserSession current() {
        return instance;
    }

    public static UserSession getCurrent() {
        return instance;
    }

    public static UserSession getCurrentUser() {
        return instance;
    }

    public static UserSession get() {
        return instance;
    }

    public static UserSession session() {
        return instance;
    }

    /**
     * Empty string when no one is logged in.
     */
    public String getUid() {
        String uid = LoginManager2.Companion.getInstance().getUid();
        return uid != null ? uid : "";
    }

    /**
     * Empty string when no one is logged in.
     */
    public String getToken() {
        String token = LoginManager2.Companion.getInstance().getToken();
        return token != null ? token : "";
    }

    /**
     * Reads the stored logged-in flag; it is set by {@link #loginSucceed} and cleared by
     * {@link #loginOut}.
     */
    public boolean isLogin() {
        return LoginManager2.Companion.getInstance().isLogged();
    }

    /**
     * 登录方式，未登录时为 -1
     */
    public int getLoginType() {
        return LoginManager2.Companion.getInstance().getLoginType();
    }

    public String getUserName() {
        return LoginManager2.Companion.getInstance().getState().userInfo.getUserName();
    }

    public String getAvatarUrl() {
        return LoginManager2.Companion.getInstance().getState().userInfo.getAvatarUrl();
    }

    /**
     * Stores the login result in memory and prefs and notifies the login observers.
     */
    public void loginSucceed(LoginBean loginBean) {
        LoginManager2.Companion.getInstance().saveLoginInfo(loginBean);
    }

    /**
     * Ends the third-party session and clears the stored login; the next getUid/getToken return "".
     */
    public void loginOut() {
        LoginManager2.Companion.getInstance().clearLoginSession();
    }
}
