/*
 * Fills the given map with the six ACTIVITY routes of the module_login group. Each route is keyed
 * by its full path, and its group string matches the path's first segment, so every entry sits
 * under module_login.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brireria.cloudphonenet.ui.activity.LoginActivity;
import com.brireria.cloudphonenet.ui.activity.LoginMobileActivity;
import com.brireria.cloudphonenet.ui.activity.RegisterActivity;
import com.brireria.cloudphonenet.ui.activity.SetPasswordActivity;
import com.brireria.cloudphonenet.ui.activity.VerifyPhoneActivity;
import com.brireria.cloudphonenet.ui.activity.manager.AccountManagerActivity;

import java.util.Map;

public class ARouter$$Group$$module_login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Entries run in path order; a second put with the same path would silently replace the first,
    // since Map.put keeps only the latest value for a key.
    atlas.put("/module_login/account_manager", RouteMeta.build(RouteType.ACTIVITY, AccountManagerActivity.class, "/module_login/account_manager", "module_login", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_login/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/module_login/login", "module_login", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_login/login_mobile", RouteMeta.build(RouteType.ACTIVITY, LoginMobileActivity.class, "/module_login/login_mobile", "module_login", null, -1, Integer.MIN_VALUE));
    // The path says login_set_pwd but the target is SetPasswordActivity; callers use the path
    // string, so renaming the class only needs this class literal changed.
    atlas.put("/module_login/login_set_pwd", RouteMeta.build(RouteType.ACTIVITY, SetPasswordActivity.class, "/module_login/login_set_pwd", "module_login", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_login/login_verify_phone", RouteMeta.build(RouteType.ACTIVITY, VerifyPhoneActivity.class, "/module_login/login_verify_phone", "module_login", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_login/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/module_login/register", "module_login", null, -1, Integer.MIN_VALUE));
  }
}
