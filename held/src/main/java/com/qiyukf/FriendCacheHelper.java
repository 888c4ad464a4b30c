/*
 * Writes friend changes into the local friend store and broadcasts each one. Both methods save the
 * record through FriendDBHelper and then post a FriendChangedNotify through TeamCache, in that
 * order, so listeners see the saved state.
 */
package com.qiyukf;

import com.qiyukf.nimlib.friend.FriendDBHelper;
import com.qiyukf.nimlib.sdk.friend.model.FriendChangedNotify;

public class FriendCacheHelper {
    /**
     * When no record exists, one is created for the account. When a record exists, both relation
     * flags are set to 1 before the alias is applied. A new record keeps whatever flags create
     * gives it.
     */
    public static void setFriendAlias(String account, String alias) {
        FriendInfo info = FriendDBHelper.queryFriend(account);
        if (info == null) {
            info = FriendInfo.create(account);
        } else {
            info.setRelationFlag(1);
            info.setPeerRelationFlag(1);
        }
        info.setAlias(alias);
        FriendDBHelper.saveFriend(info);
        TeamCache.notifyChange(new FriendChangedNotify(info, null));
    }

    /**
     * Tag 4 names the friend. The method returns without saving when the item is null or empty, or
     * when no stored record exists for that account. Each tag from 4 to 13 that is present
     * overwrites one field, and other tags are ignored. For example, an item with tags 4 and 13
     * changes only the alias.
     */
    public static void applyFriendUpdate(Item2 item) {
        if (item == null || item.values.size() == 0) {
            return;
        }
        String from = item.getString(4);
        FriendInfo info = FriendDBHelper.queryFriend(from);
        if (info == null) {
            return;
        }
        for (int i = 0; i < item.values.size(); i++) {
            int tag = item.values.keyAt(i);
            switch (tag) {
                case 4:
                    info.setAccount(item.getString(tag));
                    break;
                case 5:
                    info.setRelationFlag(item.getInteger(tag));
                    break;
                case 6:
                    info.setPeerRelationFlag(item.getInteger(tag));
                    break;
                case 7:
                    // Source is narrowed to a byte, so only the low 8 bits of the value are kept.
                    info.setSource((byte) item.getInteger(tag));
                    break;
                case 8:
                    info.setRemark(item.getString(tag));
                    break;
                case 9:
                    info.setBits(item.getLong(tag));
                    break;
                case 10:
                    info.setExtension(item.getString(tag));
                    break;
                case 11:
                    info.setCreateTime(item.getLong(tag));
                    break;
                case 12:
                    info.setUpdateTime(item.getLong(tag));
                    break;
                case 13:
                    info.setAlias(item.getString(tag));
                    break;
            }
        }
        FriendDBHelper.saveFriend(info);
        TeamCache.notifyChange(new FriendChangedNotify(info, null));
    }
}
