/*
 * Exposes a UserProfile's name and avatar with null replaced by "". profile must be set first, or
 * both getters throw NullPointerException.
 */
package login;

import account.UserProfile;

import com.ld.login.interfaces.IUserInfo;

/**
 * 用户信息（用户名/头像）。
 */
public final class UserInfo2 implements IUserInfo {
    public UserProfile profile;

    public final String getUserName() {
        return profile.userName != null ? profile.userName : "";
    }

    public final String getAvatarUrl() {
        return profile.avatarUrl != null ? profile.avatarUrl : "";
    }

}
