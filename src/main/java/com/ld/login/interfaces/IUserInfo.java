package com.ld.login.interfaces;

/**
 * 用户信息（用户名/头像）。
 */
public interface IUserInfo {

    String getUserName();

    String getAvatarUrl();
}
