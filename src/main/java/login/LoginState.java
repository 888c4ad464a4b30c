/*
 * A mutable login record. token and uid are volatile, so a write to either is visible to other
 * threads.
 */
package login;

import com.ld.common.bean.LoginBean;
import com.ld.login.interfaces.ILoginInfo;

/**
 * 登录状态相关字段（token/uid/loginType等）。
 */
public final class LoginState implements ILoginInfo {

    public boolean loggedIn;

    public volatile String token;
    public volatile String uid;
    public int loginType;
    public LoginBean loginBean;

}
