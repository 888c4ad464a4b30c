/*
 * Supplies shop profiles, notification names and avatars to the messaging SDK as its user info
 * provider. Profiles come from an in-memory map first, then from the database, and database hits
 * are copied into the map, while cacheShopInfo writes to both. Notification names fall back from
 * the shop's name to the app label to a bundled system-message string.
 */
package com.qiyukf;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.uinfo.UserInfoProvider;
import com.qiyukf.nimlib.sdk.uinfo.model.UserInfo;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.pop.ShopInfo;
import com.qiyukf.unicorn.db.UnicornDBHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 管理客服信息
 */
public class ShopInfoManager implements UserInfoProvider {


    /**
     * Grows with each distinct account that is cached, and nothing here removes entries.
     */
    private Map<String, ShopInfo> shopInfoCache = new HashMap<>();

    @Override
    public ShopInfo getUserInfo(String account) {
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        // Lowercasing makes mixed-case ids share one cache key and one database query.
        account = account.toLowerCase();

        ShopInfo shopInfo;
        shopInfo = shopInfoCache.get(account);
        //缓存中没有时查询数据库
        if (shopInfo == null) {
            // Only non-null database results are cached, so an unknown account is queried again on
            // every call.
            shopInfo = UnicornDBHelper.queryShopInfo(account);
            if (shopInfo != null) {
                shopInfoCache.put(account, shopInfo);
            }
        }

        return shopInfo;
    }

    @Override
    public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String s) {
        String avatarUrl = null;
        // The avatar comes from whatever provider the SDK holds, which need not be this instance.
        if (com.qiyukf.nimlib.SdkContext.getUserInfoProvider() == null) return null;
        UserInfo userInfo = com.qiyukf.nimlib.SdkContext.getUserInfoProvider().getUserInfo(s);
        if (userInfo != null) {
            avatarUrl = userInfo.getAvatar();

        }
        if (!TextUtils.isEmpty(avatarUrl)) {
            try {
                int size = DensityUtils.dipToPx(null, 72.0f);
                Bitmap bitmap = ImageLoader2.getBitmapFromCache(avatarUrl);
                if (bitmap == null) {
                    bitmap = ImageLoader2.loadBitmapSync(avatarUrl, size, size);
                }
                if (bitmap != null) {
                    int width = bitmap.getWidth();
                    // With integer math, a 216 px target keeps widths from 144 (216*2/3) to 324
                    // (216*3/2). A bitmap 100 px or 400 px wide is rescaled to 216x216, and its
                    // height is not checked.
                    if (width < size * 2 / 3 || width > size * 3 / 2) {
                        // 尺寸偏离过多时缩放到目标大小
                        bitmap = Bitmap.createScaledBitmap(bitmap, size, size, false);
                    }
                }
                // On a miss the load starts asynchronously with no callback, and this call still
                // returns null.
                if (bitmap == null) {
                    ImageLoader2.loadBitmapAsync(avatarUrl, size, size, null);
                }
                // A recycled bitmap can't be drawn, so it is reported as no avatar.
                return bitmap != null && bitmap.isRecycled() ? null : bitmap;
            } catch (Throwable e) {
                e.printStackTrace();
                AbsUnicornLog.i("ShopInfoManager", "user custom image loader exception", e);
            }
        }

        return null;
    }
    @Override
    public String getDisplayTitleForMessageNotifier(IMMessage msg) {
        return null;
    }

    @Override
    public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
        AbsUnicornLog.i("ShopInfoManager", "account id= " + account);

        // Account -1 is treated as the system sender and gets the app label, or the bundled name
        // if the label is empty.
        if ("-1".equals(account) && com.qiyukf.nimlib.SdkContext.getContext() != null) {
            String appName = com.qiyukf.nimlib.SdkContext.getContext().getString(com.qiyukf.nimlib.SdkContext.getContext().getApplicationInfo().labelRes);
            if (!TextUtils.isEmpty(appName)) {
                return appName;
            }
            return com.qiyukf.nimlib.SdkContext.getContext().getString(R.string.ysf_system_message_name);
        }

        UserInfo userInfo = getUserInfo(account);

        if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
            return userInfo.getName();
        }

        if (com.qiyukf.nimlib.SdkContext.getContext() != null) {
            String appName = com.qiyukf.nimlib.SdkContext.getContext().getString(com.qiyukf.nimlib.SdkContext.getContext().getApplicationInfo().labelRes);
            if (!TextUtils.isEmpty(appName)) {
                return appName;
            }
            return com.qiyukf.nimlib.SdkContext.getContext().getString(R.string.ysf_system_message_name);
        } else {
            // Without a context there is no resource to read, so the raw account id serves as the
            // name.
            return account;
        }
    }

    public void cacheShopInfo(ShopData shopInfo) {
        if (shopInfo == null || TextUtils.isEmpty(shopInfo.getAccount())) {
            return;
        }

        shopInfoCache.put(shopInfo.getAccount(), shopInfo);
        // The profile is also persisted, so later lookups can reach it through the database path
        // in getUserInfo.
        UnicornDBHelper.saveShopInfo(shopInfo);
    }
}
