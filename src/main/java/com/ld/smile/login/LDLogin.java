/*
 * Declares the three login operations: start a login from a config, log out, and revoke access for
 * an activity.
 */
package com.ld.smile.login;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

public interface LDLogin {

    void login(@NotNull LoginConfig config);

    void logout();

    void revokeAccess(@NotNull Activity activity);

}
