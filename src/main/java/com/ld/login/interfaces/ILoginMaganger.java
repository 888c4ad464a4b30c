package com.ld.login.interfaces;

/**
 * 登录管理：会话是否已登录。
 * The state holder (login.LoginStateHolder) keeps no session of its own and answers false; the
 * process-wide manager (login.LoginManager2) reads its stored login flag.
 */
public interface ILoginMaganger {

    default boolean isLogged() {
        return false;
    }
}
