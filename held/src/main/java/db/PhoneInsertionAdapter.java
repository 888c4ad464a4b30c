package db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ld.common.bean.PhoneRsp;

/**
 * Room insert adapter for the ld_phone table. INSERT OR REPLACE means a row whose key collides
 * with an existing one overwrites it instead of failing.
 */
public final class PhoneInsertionAdapter extends EntityInsertionAdapter<PhoneRsp.RecordsBean> {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // The column list order must match the bind indexes below one for one; 47 columns and 47
        // placeholders. Adding or reordering a column means changing both together.
        return "INSERT OR REPLACE INTO `ld_phone` (`ipVipType`,`ipEndTime`,`itemType`,`alias`,`deviceId`,`cardType`,`cardId`,`orderId`,`remainTime`,`btState`,`isGuide`,`pushType`,`pushStatus`,`area`,`isSelected`,`endTime`,`startTime`,`deviceStatus`,`useStatus`,`deviceStatusDesc`,`isFirstgetPic`,`note`,`buyUsers`,`bg`,`position`,`cardPosition`,`icon`,`linkType`,`url`,`phoneId`,`publicIp`,`accessPort`,`padCode`,`root`,`formatDeviceEndTime`,`formatIpEndTime`,`maintainStatus`,`maintainRenew`,`maintainInfo`,`deviceGroupId`,`totalPage`,`uid`,`sdkStatus`,`lockScreen`,`lenderUid`,`deviceIcon`,`timemills`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement stmt, PhoneRsp.RecordsBean value) {
        // Nullable references bind SQL NULL explicitly, since bindString and bindBlob would not
        // accept a null value.
        PhoneRsp.RecordsBean value2 = value;
        stmt.bindLong(1, (long) value2.ipVipType);
        String str = value2.ipEndTime;
        if (str == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, str);
        }
        stmt.bindLong(3, (long) value2.itemType);
        String str2 = value2.alias;
        if (str2 == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, str2);
        }
        stmt.bindLong(5, (long) value2.deviceId);
        stmt.bindLong(6, (long) value2.cardType);
        stmt.bindLong(7, (long) value2.cardId);
        stmt.bindLong(8, (long) value2.orderId);
        stmt.bindLong(9, (long) value2.remainTime);
        String str3 = value2.btState;
        if (str3 == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, str3);
        }
        // Booleans are stored as integers, 1 for true and 0 for false, so readers must compare
        // against zero.
        stmt.bindLong(11, value2.isGuide ? 1 : 0);
        stmt.bindLong(12, (long) value2.pushType);
        stmt.bindLong(13, (long) value2.pushStatus);
        String str4 = value2.area;
        if (str4 == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindString(14, str4);
        }
        stmt.bindLong(15, value2.isSelected ? 1 : 0);
        String str5 = value2.endTime;
        if (str5 == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindString(16, str5);
        }
        String str6 = value2.startTime;
        if (str6 == null) {
            stmt.bindNull(17);
        } else {
            stmt.bindString(17, str6);
        }
        stmt.bindLong(18, (long) value2.deviceStatus);
        stmt.bindLong(19, (long) value2.useStatus);
        String str7 = value2.deviceStatusDesc;
        if (str7 == null) {
            stmt.bindNull(20);
        } else {
            stmt.bindString(20, str7);
        }
        stmt.bindLong(21, value2.isFirstgetPic ? 1 : 0);
        String str8 = value2.note;
        if (str8 == null) {
            stmt.bindNull(22);
        } else {
            stmt.bindString(22, str8);
        }
        stmt.bindLong(23, (long) value2.buyUsers);
        // The bg byte array is stored as a BLOB, not as text.
        byte[] bArr = value2.bg;
        if (bArr == null) {
            stmt.bindNull(24);
        } else {
            stmt.bindBlob(24, bArr);
        }
        stmt.bindLong(25, (long) value2.position);
        stmt.bindLong(26, (long) value2.cardPosition);
        String str9 = value2.icon;
        if (str9 == null) {
            stmt.bindNull(27);
        } else {
            stmt.bindString(27, str9);
        }
        stmt.bindLong(28, (long) value2.linkType);
        String str10 = value2.url;
        if (str10 == null) {
            stmt.bindNull(29);
        } else {
            stmt.bindString(29, str10);
        }
        String str11 = value2.phoneId;
        if (str11 == null) {
            stmt.bindNull(30);
        } else {
            stmt.bindString(30, str11);
        }
        String str12 = value2.publicIp;
        if (str12 == null) {
            stmt.bindNull(31);
        } else {
            stmt.bindString(31, str12);
        }
        String str13 = value2.accessPort;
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
        // root is a boxed Integer, so unlike the primitive int columns it can be stored as NULL
        // and read back as null.
        Integer num = value2.root;
        if (num == null) {
            stmt.bindNull(34);
        } else {
            stmt.bindLong(34, (long) num.intValue());
        }
        String str15 = value2.formatDeviceEndTime;
        if (str15 == null) {
            stmt.bindNull(35);
        } else {
            stmt.bindString(35, str15);
        }
        String str16 = value2.formatIpEndTime;
        if (str16 == null) {
            stmt.bindNull(36);
        } else {
            stmt.bindString(36, str16);
        }
        stmt.bindLong(37, (long) value2.maintainStatus);
        stmt.bindLong(38, (long) value2.maintainRenew);
        String str17 = value2.maintainInfo;
        if (str17 == null) {
            stmt.bindNull(39);
        } else {
            stmt.bindString(39, str17);
        }
        stmt.bindLong(40, (long) value2.deviceGroupId);
        // totalPage is bound without a cast, unlike the neighbouring int fields.
        stmt.bindLong(41, value2.totalPage);
        String str18 = value2.uid;
        if (str18 == null) {
            stmt.bindNull(42);
        } else {
            stmt.bindString(42, str18);
        }
        stmt.bindLong(43, (long) value2.sdkStatus);
        stmt.bindLong(44, (long) value2.lockScreen);
        String str19 = value2.lenderUid;
        if (str19 == null) {
            stmt.bindNull(45);
        } else {
            stmt.bindString(45, str19);
        }
        String str20 = value2.deviceIcon;
        if (str20 == null) {
            stmt.bindNull(46);
        } else {
            stmt.bindString(46, str20);
        }
        // Index 47 is the last placeholder; a higher index would fall outside the statement.
        stmt.bindLong(47, (long) value2.timemills);
    }

    public PhoneInsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
