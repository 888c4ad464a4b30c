// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// the SDK's process-wide state: the application context Unicorn.config was given and the signed-in
// user's account (the user info last submitted).
package com.qiyukf.nimlib;

import android.content.Context;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

public final class SdkContext {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        YSFUserInfo info = Unicorn.getUserInfo();
        return info == null ? null : info.userId;
    }
}
