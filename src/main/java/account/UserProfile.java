package account;

/**
 * 用户资料：登录时保存的用户名和头像地址（key_login_user_name / key_login_avatar_url）。
 */
public final class UserProfile {

    public String userName;

    public String avatarUrl;
}
