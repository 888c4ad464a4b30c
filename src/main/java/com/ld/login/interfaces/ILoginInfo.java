package com.ld.login.interfaces;

/**
 * 登录状态信息（token/uid/登录类型），见 login.LoginState。
 */
public interface ILoginInfo {
}
