/*
 * Builds a LoginStateHolder from KeyValueStore in one pass, reading the login token, uid, login
 * type and saved LoginBean JSON, then the stored user name and avatar URL. loggedIn is derived
 * rather than stored, and it is true only when both token and uid are non-empty. The name and
 * avatar are normalized to empty strings, so the UserInfo2 getters never see null from this path.
 */
package login;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import account.UserProfile;

import app.config.KeyValueStore;

import com.ld.login.LoginMethod;

import com.blankj.utilcode.util.GsonUtils;
import com.ld.common.bean.LoginBean;
import com.ld.login.interfaces.ILoginMaganger;
import com.ld.login.interfaces.ILoginObserve;

/**
 * 登录观察者管理 + 登录&用户信息加载。
 */
public final class LoginStateHolder implements ILoginMaganger {

    /**
     * Volatile so that an observer assigned on one thread is seen by other threads.
     */
    @Nullable
    public volatile ILoginObserve observer;

    public LoginState loginState;
    public UserInfo2 userInfo;

    public static LoginStateHolder loadFromPrefs() {
        LoginStateHolder manager = new LoginStateHolder();
        LoginState loginState = new LoginState();
        KeyValueStore kv = KeyValueStore.getInstance();
        loginState.token = kv.getStringWithDefault("key_login_token", "");
        loginState.uid = KeyValueStore.getInstance().getStringWithDefault("key_login_uid", "");
        // For example, token "abc" with uid "" gives false, and both values non-empty gives true.
        loginState.loggedIn = !TextUtils.isEmpty(loginState.token) && !TextUtils.isEmpty(loginState.uid);
        KeyValueStore typeStore = KeyValueStore.getInstance();
        LoginMethod autoType = LoginMethod.AUTO;
        loginState.loginType = typeStore.getInt(1, "key_login_by_type");
        try {
            // Any exception from parsing the stored JSON is swallowed, which leaves loginBean null
            // and lets loading continue.
            loginState.loginBean = GsonUtils.fromJson(KeyValueStore.getInstance().getStringWithDefault("private_login_info", ""), LoginBean.class);
        } catch (Exception ignore) {
        }
        manager.loginState = loginState;

        UserInfo2 userInfo = new UserInfo2();
        UserProfile profile = new UserProfile();
        userInfo.profile = profile;
        profile.userName = KeyValueStore.getInstance().getString("key_login_user_name");
        // Missing keys become empty strings, so callers get "" rather than null for the name and
        // avatar.
        if (profile.userName == null) {
            profile.userName = "";
        }
        profile.avatarUrl = KeyValueStore.getInstance().getString("key_login_avatar_url");
        if (profile.avatarUrl == null) {
            profile.avatarUrl = "";
        }
        manager.userInfo = userInfo;
        return manager;
    }
}
