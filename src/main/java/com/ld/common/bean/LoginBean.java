/*
 * Holds the logged-in user's data and adds three checks over it: whether a third-party login has a
 * bound email, an expiry date that is never null, and whether invalidStatus equals 1.
 */
package com.ld.common.bean;

import android.text.TextUtils;

import com.ld.common.server.ILoginServer;

import app.log.ServiceLocator;

public class LoginBean {
    public String phone;  //手机号
    public String uname;  //用户名

    public String uid; //用户ID
    public String token;
    public int status;    // 0：正常用户，1：游客
    public int invalidStatus; // 是否校验成功，1-成功，其他-失败
    public String invalidDate; // 过期时间
    public int loginByType; // 登录方式(1:账号密码登陆 2:第三方登陆)
    public String portrait; // 用户头像
    public String countryCode; // 国家代码
    public String bindLoginEmail;

    /**
     * True only when the ILoginServer obtained through ServiceLocator reports a third-party login
     * type and bindLoginEmail is neither null nor empty. The email test runs only after the server
     * check passes.
     */
    public boolean checkBindResult() {
        return ServiceLocator.INSTANCE
                .getService(ILoginServer.class).isThirdLoginType()
                && !TextUtils.isEmpty(this.bindLoginEmail);
    }

    /**
     * Maps both null and "" to "", so callers can use the result without a null check.
     */
    public String getSafeInvalidDate() {
        if (TextUtils.isEmpty(invalidDate)) return "";

        return invalidDate;
    }

    public boolean hasLogout() {
        return invalidStatus == 1;
    }
}
