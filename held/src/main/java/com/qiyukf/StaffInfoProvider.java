/*
 * Supplies names and avatars for chat participants, mainly for message notifications. Staff
 * records are saved to the database and kept in an in-memory map; getUserInfo reads that map
 * first, then the database, and caches whatever it resolves. The notifier methods build on
 * getUserInfo, so a staff member must be cached or stored before a notification can show their
 * real name or avatar.
 */
package com.qiyukf;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.SdkContext;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.uinfo.UserInfoProvider;
import com.qiyukf.nimlib.sdk.uinfo.model.UserInfo;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornCore;
import com.qiyukf.unicorn.db.UnicornDBHelper;

import java.util.HashMap;
import java.util.Map;

public class StaffInfoProvider implements UserInfoProvider {
    /**
     * Keys are plain account ids, or account id plus suffix when cacheStaffInfo is given a
     * non-empty fourth argument; entries are never removed.
     */
    private Map<String, StaffInfo> userInfoCache = new HashMap();

    /**
     * Writes to the database before caching, so the record outlives the in-memory map.
     */
    public void cacheStaffInfo(String str, String str2, String str3, String str4) {
        StaffInfo staffInfo = new StaffInfo(androidx.activity.result.b_2.c(str, str4), str2, str3);
        UnicornDBHelper.saveStaffInfo(staffInfo);
        if (TextUtils.isEmpty(str4)) {
            this.userInfoCache.put(str, staffInfo);
        } else {
            this.userInfoCache.put(str + str4, staffInfo);
        }
    }

    @Override // com.qiyukf.nimlib.sdk.uinfo.UserInfoProvider
    public UserInfo getUserInfo(String str) {
        StaffInfo staffInfo = this.userInfoCache.get(str);
        // Every miss ends with a cached entry, even a bare one with empty name and avatar, so
        // later lookups for the same id skip the database.
        if (staffInfo == null) {
            // The current app account is never looked up in the database.
            if (TextUtils.equals(str, AppInfoProvider.getAccount())) {
                staffInfo = new StaffInfo(AppInfoProvider.getAccount(), "", "");
            } else {
                StaffInfo staffInfoQueryStaffInfo = UnicornDBHelper.queryStaffInfo(str);
                staffInfo = staffInfoQueryStaffInfo == null ? new StaffInfo(str, "", "") : staffInfoQueryStaffInfo;
            }
            this.userInfoCache.put(str, staffInfo);
        }
        return staffInfo;
    }

    @Override // com.qiyukf.nimlib.sdk.uinfo.UserInfoProvider
    public String getDisplayNameForMessageNotifier(String str, String str2, SessionTypeEnum sessionTypeEnum) {
        ChatSession session = UnicornCore.getInstance().getSession(str2);
        String accountId = session == null ? AccountIds.getAccountId() : session.nickname;
        // "-1" stands for the session side of the conversation and is swapped for the session
        // nickname, or for the account id when no session exists for str2.
        if ("-1".equals(str)) {
            str = accountId;
        }
        StaffInfo staffInfo = (StaffInfo) getUserInfo(str);
        // Names are tried in order: staff name, app label, then the built-in system message name;
        // with no context the resolved id itself is returned.
        if (!TextUtils.isEmpty(staffInfo.getName())) {
            return staffInfo.getName();
        }
        if (SdkContext.getContext() != null) {
            String string = SdkContext.getContext().getString(SdkContext.getContext().getApplicationInfo().labelRes);
            if (!TextUtils.isEmpty(string)) {
                return string;
            }
            str = SdkContext.getContext().getString(R.string.ysf_system_message_name);
        }
        return str;
    }

    @Override // com.qiyukf.nimlib.sdk.uinfo.UserInfoProvider
    public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionTypeEnum, String str) {
        if (SdkContext.getUserInfoProvider() == null) {
            return null;
        }
        if ("-1".equals(str)) {
            str = AccountIds.getAccountId();
        }
        UserInfo userInfo = SdkContext.getUserInfoProvider().getUserInfo(str);
        String avatar = userInfo != null ? userInfo.getAvatar() : null;
        if (TextUtils.isEmpty(avatar)) {
            return null;
        }
        try {
            // The target size is 72dp; the sized load below and any rescale aim for this square.
            int iDpToPx = DensityUtils.dpToPx(null, 72.0f);
            Bitmap bitmapLoadBitmap = ImageLoader2.loadBitmap(avatar);
            if (bitmapLoadBitmap == null) {
                bitmapLoadBitmap = ImageLoader2.loadBitmap(avatar, iDpToPx, iDpToPx);
            }
            // Widths from two thirds to three halves of the target are kept as loaded; with a
            // 216px target, widths 144 to 324 pass and a 400px image is scaled to 216x216 without
            // filtering.
            if (bitmapLoadBitmap != null && (bitmapLoadBitmap.getWidth() < (iDpToPx * 2) / 3 || bitmapLoadBitmap.getWidth() > (iDpToPx * 3) / 2)) {
                bitmapLoadBitmap = Bitmap.createScaledBitmap(bitmapLoadBitmap, iDpToPx, iDpToPx, false);
            }
            // Nothing was available now, so an async load is started in the hope that a later
            // notification finds the image ready; this one goes without an avatar.
            if (bitmapLoadBitmap == null) {
                ImageLoader2.loadAsync(avatar, iDpToPx, iDpToPx, null);
            }
            if (bitmapLoadBitmap != null) {
                if (bitmapLoadBitmap.isRecycled()) {
                    return null;
                }
            }
            return bitmapLoadBitmap;
        } catch (Throwable th) {
            AbsUnicornLog.e("StaffManager", "user custom image loader exception", th);
            return null;
        }
    }

    @Override // com.qiyukf.nimlib.sdk.uinfo.UserInfoProvider
    public String getDisplayTitleForMessageNotifier(IMMessage iMMessage) {
        return null;
    }

    public String getRoamingKey(String str) {
        return androidx.constraintlayout.motion.widget.d_2.b("QIYU_ROAMING", str);
    }

    public static String getStaffGroupKey(String str) {
        return androidx.constraintlayout.motion.widget.d_2.b("STAFF_GROUP", str);
    }
}
