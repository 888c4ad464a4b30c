/*
 * Maps a PhoneRsp.RecordsBean onto one ld_phone row for Room's insertion adapter. createQuery
 * lists 47 columns with 47 placeholders, and bind fills those placeholders by position. The column
 * order in the SQL and the order of the bind calls must therefore stay in step: adding or moving a
 * field means changing both at the same index. Because of OR REPLACE, a new row that collides with
 * an existing key deletes the old row and is written in its place instead of failing.
 */
package db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ld.common.bean.PhoneRsp;

/**
 * The type argument ties this adapter to PhoneRsp.RecordsBean; Room's insert calls bind once for
 * each entity before it executes the statement.
 */
public final class PhoneInsertionAdapter extends EntityInsertionAdapter<PhoneRsp.RecordsBean> {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `ld_phone` (`ipVipType`,`ipEndTime`,`itemType`,`alias`,`deviceId`,`cardType`,`cardId`,`orderId`,`remainTime`,`btState`,`isGuide`,`pushType`,`pushStatus`,`area`,`isSelected`,`endTime`,`startTime`,`deviceStatus`,`useStatus`,`deviceStatusDesc`,`isFirstgetPic`,`note`,`buyUsers`,`bg`,`position`,`cardPosition`,`icon`,`linkType`,`url`,`phoneId`,`publicIp`,`accessPort`,`padCode`,`root`,`formatDeviceEndTime`,`formatIpEndTime`,`maintainStatus`,`maintainRenew`,`maintainInfo`,`deviceGroupId`,`totalPage`,`uid`,`sdkStatus`,`lockScreen`,`lenderUid`,`deviceIcon`,`timemills`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement stmt, PhoneRsp.RecordsBean value) {
        PhoneRsp.RecordsBean value2 = value;
        // Values bound with bindLong and no null check have to be present numbers or booleans;
        // only the checked values (the Strings, the byte[] bg and the Integer root) can be stored
        // as SQL NULL.
        stmt.bindLong(1, (long) value2.getIpVipType());
        String str = value2.getIpEndTime();
        if (str == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, str);
        }
        // itemType, isSelected and padCode are read as fields rather than through getters, so they
        // have to stay accessible fields on RecordsBean.
        stmt.bindLong(3, (long) value2.itemType);
        String str2 = value2.getAlias();
        if (str2 == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, str2);
        }
        // deviceId is stored here as a number, and PhoneDeleteByDeviceStatement later matches
        // ld_phone rows on this same column.
        stmt.bindLong(5, (long) value2.getDeviceId());
        stmt.bindLong(6, (long) value2.getCardType());
        stmt.bindLong(7, (long) value2.getCardId());
        stmt.bindLong(8, value2.getOrderId());
        stmt.bindLong(9, value2.getRemainTime());
        String str3 = value2.getBtState();
        if (str3 == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, str3);
        }
        // Booleans such as isGuide, isSelected and isFirstgetPic are stored as integers: true
        // binds 1 and false binds 0.
        stmt.bindLong(11, value2.isGuide() ? 1 : 0);
        stmt.bindLong(12, (long) value2.getPushType());
        stmt.bindLong(13, (long) value2.getPushStatus());
        String str4 = value2.getArea();
        if (str4 == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindString(14, str4);
        }
        stmt.bindLong(15, value2.isSelected ? 1 : 0);
        String str5 = value2.getEndTime();
        if (str5 == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindString(16, str5);
        }
        String str6 = value2.getStartTime();
        if (str6 == null) {
            stmt.bindNull(17);
        } else {
            stmt.bindString(17, str6);
        }
        stmt.bindLong(18, (long) value2.getDeviceStatus());
        stmt.bindLong(19, (long) value2.getUseStatus());
        String str7 = value2.getDeviceStatusDesc();
        if (str7 == null) {
            stmt.bindNull(20);
        } else {
            stmt.bindString(20, str7);
        }
        stmt.bindLong(21, value2.isFirstgetPic() ? 1 : 0);
        String str8 = value2.getNote();
        if (str8 == null) {
            stmt.bindNull(22);
        } else {
            stmt.bindString(22, str8);
        }
        stmt.bindLong(23, (long) value2.getBuyUsers());
        // bg is the only blob column; a null array binds NULL, and any other array, including an
        // empty one, is stored as a blob.
        byte[] bArr = value2.getBg();
        if (bArr == null) {
            stmt.bindNull(24);
        } else {
            stmt.bindBlob(24, bArr);
        }
        stmt.bindLong(25, (long) value2.getPosition());
        stmt.bindLong(26, (long) value2.getCardPosition());
        String str9 = value2.getIcon();
        if (str9 == null) {
            stmt.bindNull(27);
        } else {
            stmt.bindString(27, str9);
        }
        stmt.bindLong(28, (long) value2.getLinkType());
        String str10 = value2.getUrl();
        if (str10 == null) {
            stmt.bindNull(29);
        } else {
            stmt.bindString(29, str10);
        }
        String str11 = value2.getPhoneId();
        if (str11 == null) {
            stmt.bindNull(30);
        } else {
            stmt.bindString(30, str11);
        }
        String str12 = value2.getPublicIp();
        if (str12 == null) {
            stmt.bindNull(31);
        } else {
            stmt.bindString(31, str12);
        }
        String str13 = value2.getAccessPort();
        if (str13 == null) {
            stmt.bindNull(32);
        } else {
            stmt.bindString(32, str13);
        }
        String str14 = value2.padCode;
        if (str14 == null) {
            stmt.bindNull(33);
        } else {
            stmt.bindString(33, str14);
        }
        // root is a nullable Integer, so unlike the other numeric columns it can be stored as
        // NULL; a value of 3 binds as 3L.
        Integer num = value2.getRoot();
        if (num == null) {
            stmt.bindNull(34);
        } else {
            stmt.bindLong(34, (long) num.intValue());
        }
        String str15 = value2.getFormatDeviceEndTime();
        if (str15 == null) {
            stmt.bindNull(35);
        } else {
            stmt.bindString(35, str15);
        }
        String str16 = value2.getFormatIpEndTime();
        if (str16 == null) {
            stmt.bindNull(36);
        } else {
            stmt.bindString(36, str16);
        }
        stmt.bindLong(37, (long) value2.getMaintainStatus());
        stmt.bindLong(38, (long) value2.getMaintainRenew());
        String str17 = value2.getMaintainInfo();
        if (str17 == null) {
            stmt.bindNull(39);
        } else {
            stmt.bindString(39, str17);
        }
        stmt.bindLong(40, (long) value2.getDeviceGroupId());
        stmt.bindLong(41, value2.getTotalPage());
        String str18 = value2.getUid();
        if (str18 == null) {
            stmt.bindNull(42);
        } else {
            stmt.bindString(42, str18);
        }
        stmt.bindLong(43, (long) value2.getSdkStatus());
        stmt.bindLong(44, (long) value2.getLockScreen());
        String str19 = value2.getLenderUid();
        if (str19 == null) {
            stmt.bindNull(45);
        } else {
            stmt.bindString(45, str19);
        }
        String str20 = value2.getDeviceIcon();
        if (str20 == null) {
            stmt.bindNull(46);
        } else {
            stmt.bindString(46, str20);
        }
        // timemills fills the last placeholder, index 47, which has to match the 47th column named
        // in createQuery.
        stmt.bindLong(47, value2.getTimemills());
    }

    public PhoneInsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
