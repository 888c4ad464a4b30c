/*
 * Receives the result of a login: either the mode and result on success, or an exception.
 */
package com.ld.smile.login;

import org.jetbrains.annotations.NotNull;

/**
 * 登录回调
 */
public interface LoginCallback {

    void onSuccess(@NotNull LoginMode mode, @NotNull LDLoginResult result);

    void onError(@NotNull Exception error);

}
