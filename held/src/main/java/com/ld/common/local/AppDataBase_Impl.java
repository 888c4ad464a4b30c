package com.ld.common.local;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ld.common.local.dao.CpiDao;
import com.ld.common.local.dao.DeviceDao;
import com.ld.common.local.dao.PayDao;

import db.DeviceDaoImpl;
import db.PayDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import y0.d_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
    // Volatile so the unsynchronized first check in payDao() sees an instance fully published by
    // another thread.
    public volatile PayDaoImpl payDao;

    // Volatile for the same double-checked lazy creation in deviceDao().
    public volatile DeviceDaoImpl deviceDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Table names registered here must match the CREATE TABLE statements below, or writes to
        // an unlisted table will not notify observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ld_pay", "ld_phone", "ld_cpi");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 13 and the two hashes passed at the end let the open helper tell whether the
        // stored schema matches this one or needs migrating.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(13) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // autoId is the only NOT NULL column here, so every other pay field may be stored
                // as null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ld_pay` (`purchaseToken` TEXT, `uid` TEXT, `productId` TEXT, `productName` TEXT, `cpOrderId` TEXT, `isConsume` INTEGER, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // deviceId is the primary key, so inserting a second row with the same deviceId
                // conflicts with the first.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ld_phone` (`ipVipType` INTEGER NOT NULL, `ipEndTime` TEXT, `itemType` INTEGER NOT NULL, `alias` TEXT, `deviceId` INTEGER NOT NULL, `cardType` INTEGER NOT NULL, `cardId` INTEGER NOT NULL, `orderId` INTEGER NOT NULL, `remainTime` INTEGER NOT NULL, `btState` TEXT, `isGuide` INTEGER NOT NULL, `pushType` INTEGER NOT NULL, `pushStatus` INTEGER NOT NULL, `area` TEXT, `isSelected` INTEGER NOT NULL, `endTime` TEXT, `startTime` TEXT, `deviceStatus` INTEGER NOT NULL, `useStatus` INTEGER NOT NULL, `deviceStatusDesc` TEXT, `isFirstgetPic` INTEGER NOT NULL, `note` TEXT, `buyUsers` INTEGER NOT NULL, `bg` BLOB, `position` INTEGER NOT NULL, `cardPosition` INTEGER NOT NULL, `icon` TEXT, `linkType` INTEGER NOT NULL, `url` TEXT, `phoneId` TEXT, `publicIp` TEXT, `accessPort` TEXT, `padCode` TEXT, `root` INTEGER, `formatDeviceEndTime` TEXT, `formatIpEndTime` TEXT, `maintainStatus` INTEGER NOT NULL, `maintainRenew` INTEGER NOT NULL, `maintainInfo` TEXT, `deviceGroupId` INTEGER NOT NULL, `totalPage` INTEGER NOT NULL, `uid` TEXT, `sdkStatus` INTEGER NOT NULL, `lockScreen` INTEGER NOT NULL, `lenderUid` TEXT, `deviceIcon` TEXT, `timemills` INTEGER NOT NULL, PRIMARY KEY(`deviceId`))");
                // Every column is NOT NULL and packageName is the key, so one row is kept per
                // package.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ld_cpi` (`income` REAL NOT NULL, `clickUrl` TEXT NOT NULL, `offerId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `titleName` TEXT NOT NULL, `partner` TEXT NOT NULL, `country` TEXT NOT NULL, `status` INTEGER NOT NULL, `diamond` INTEGER NOT NULL, `compatTaskId` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash passed to the open helper, otherwise the
                // stored identity will not match on the next open.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6ba5cf5cf0f350b865a850c98c282ed2')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Drops every table with no data migration, then tells callbacks that a
                // destructive migration took place.
                db.execSQL("DROP TABLE IF EXISTS `ld_pay`");
                db.execSQL("DROP TABLE IF EXISTS `ld_phone`");
                db.execSQL("DROP TABLE IF EXISTS `ld_cpi`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public final void c() {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Only calls getClass() on each callback, so nothing is forwarded to it at
                        // this point.
                        mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // The database must be stored before the invalidation tracker is set up on it and
                // before callbacks run.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Runs before any migration steps are applied to the database.
                y0.b_2.a(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The capacity of 7 equals the number of ld_pay columns; the map capacities for
                // the other tables match their column counts the same way.
                final HashMap<String, d_2.a_2> _columnsPay = new HashMap<String, d_2.a_2>(7);
                _columnsPay.put("purchaseToken", new d_2.a_2(0, "purchaseToken", "TEXT", null, false, 1));
                _columnsPay.put("uid", new d_2.a_2(0, "uid", "TEXT", null, false, 1));
                _columnsPay.put("productId", new d_2.a_2(0, "productId", "TEXT", null, false, 1));
                _columnsPay.put("productName", new d_2.a_2(0, "productName", "TEXT", null, false, 1));
                _columnsPay.put("cpOrderId", new d_2.a_2(0, "cpOrderId", "TEXT", null, false, 1));
                _columnsPay.put("isConsume", new d_2.a_2(0, "isConsume", "INTEGER", null, false, 1));
                // A first argument of 1 marks the primary-key column, and the true flag marks it
                // NOT NULL, matching the CREATE statement.
                _columnsPay.put("autoId", new d_2.a_2(1, "autoId", "INTEGER", null, true, 1));
                final HashSet _foreignKeysPay = new HashSet<>(0);
                final HashSet _indicesPay = new HashSet<>(0);
                final d_2 _infoPay = new d_2("ld_pay", _columnsPay, _foreignKeysPay, _indicesPay);
                final d_2 _existingPay = d_2.a(db, "ld_pay");
                // The first table that differs stops validation, and the message shows the
                // expected and the found layout.
                if (!_infoPay.equals(_existingPay)) {
                    return new RoomOpenHelper.ValidationResult(false, "ld_pay(com.ld.common.bean.PayHistoryEntity).\n"
                            + " Expected:\n" + _infoPay + "\n"
                            + " Found:\n" + _existingPay);
                }
                final HashMap<String, d_2.a_2> _columnsPhone = new HashMap<String, d_2.a_2>(47);
                _columnsPhone.put("ipVipType", new d_2.a_2(0, "ipVipType", "INTEGER", null, true, 1));
                _columnsPhone.put("ipEndTime", new d_2.a_2(0, "ipEndTime", "TEXT", null, false, 1));
                _columnsPhone.put("itemType", new d_2.a_2(0, "itemType", "INTEGER", null, true, 1));
                _columnsPhone.put("alias", new d_2.a_2(0, "alias", "TEXT", null, false, 1));
                // deviceId is the only key column of ld_phone.
                _columnsPhone.put("deviceId", new d_2.a_2(1, "deviceId", "INTEGER", null, true, 1));
                _columnsPhone.put("cardType", new d_2.a_2(0, "cardType", "INTEGER", null, true, 1));
                _columnsPhone.put("cardId", new d_2.a_2(0, "cardId", "INTEGER", null, true, 1));
                _columnsPhone.put("orderId", new d_2.a_2(0, "orderId", "INTEGER", null, true, 1));
                _columnsPhone.put("remainTime", new d_2.a_2(0, "remainTime", "INTEGER", null, true, 1));
                _columnsPhone.put("btState", new d_2.a_2(0, "btState", "TEXT", null, false, 1));
                _columnsPhone.put("isGuide", new d_2.a_2(0, "isGuide", "INTEGER", null, true, 1));
                _columnsPhone.put("pushType", new d_2.a_2(0, "pushType", "INTEGER", null, true, 1));
                _columnsPhone.put("pushStatus", new d_2.a_2(0, "pushStatus", "INTEGER", null, true, 1));
                _columnsPhone.put("area", new d_2.a_2(0, "area", "TEXT", null, false, 1));
                _columnsPhone.put("isSelected", new d_2.a_2(0, "isSelected", "INTEGER", null, true, 1));
                _columnsPhone.put("endTime", new d_2.a_2(0, "endTime", "TEXT", null, false, 1));
                _columnsPhone.put("startTime", new d_2.a_2(0, "startTime", "TEXT", null, false, 1));
                _columnsPhone.put("deviceStatus", new d_2.a_2(0, "deviceStatus", "INTEGER", null, true, 1));
                _columnsPhone.put("useStatus", new d_2.a_2(0, "useStatus", "INTEGER", null, true, 1));
                _columnsPhone.put("deviceStatusDesc", new d_2.a_2(0, "deviceStatusDesc", "TEXT", null, false, 1));
                _columnsPhone.put("isFirstgetPic", new d_2.a_2(0, "isFirstgetPic", "INTEGER", null, true, 1));
                _columnsPhone.put("note", new d_2.a_2(0, "note", "TEXT", null, false, 1));
                _columnsPhone.put("buyUsers", new d_2.a_2(0, "buyUsers", "INTEGER", null, true, 1));
                _columnsPhone.put("bg", new d_2.a_2(0, "bg", "BLOB", null, false, 1));
                _columnsPhone.put("position", new d_2.a_2(0, "position", "INTEGER", null, true, 1));
                _columnsPhone.put("cardPosition", new d_2.a_2(0, "cardPosition", "INTEGER", null, true, 1));
                _columnsPhone.put("icon", new d_2.a_2(0, "icon", "TEXT", null, false, 1));
                _columnsPhone.put("linkType", new d_2.a_2(0, "linkType", "INTEGER", null, true, 1));
                _columnsPhone.put("url", new d_2.a_2(0, "url", "TEXT", null, false, 1));
                _columnsPhone.put("phoneId", new d_2.a_2(0, "phoneId", "TEXT", null, false, 1));
                _columnsPhone.put("publicIp", new d_2.a_2(0, "publicIp", "TEXT", null, false, 1));
                _columnsPhone.put("accessPort", new d_2.a_2(0, "accessPort", "TEXT", null, false, 1));
                _columnsPhone.put("padCode", new d_2.a_2(0, "padCode", "TEXT", null, false, 1));
                // root is INTEGER without NOT NULL, so unlike most other integer columns of this
                // table it accepts null.
                _columnsPhone.put("root", new d_2.a_2(0, "root", "INTEGER", null, false, 1));
                _columnsPhone.put("formatDeviceEndTime", new d_2.a_2(0, "formatDeviceEndTime", "TEXT", null, false, 1));
                _columnsPhone.put("formatIpEndTime", new d_2.a_2(0, "formatIpEndTime", "TEXT", null, false, 1));
                _columnsPhone.put("maintainStatus", new d_2.a_2(0, "maintainStatus", "INTEGER", null, true, 1));
                _columnsPhone.put("maintainRenew", new d_2.a_2(0, "maintainRenew", "INTEGER", null, true, 1));
                _columnsPhone.put("maintainInfo", new d_2.a_2(0, "maintainInfo", "TEXT", null, false, 1));
                _columnsPhone.put("deviceGroupId", new d_2.a_2(0, "deviceGroupId", "INTEGER", null, true, 1));
                _columnsPhone.put("totalPage", new d_2.a_2(0, "totalPage", "INTEGER", null, true, 1));
                _columnsPhone.put("uid", new d_2.a_2(0, "uid", "TEXT", null, false, 1));
                _columnsPhone.put("sdkStatus", new d_2.a_2(0, "sdkStatus", "INTEGER", null, true, 1));
                _columnsPhone.put("lockScreen", new d_2.a_2(0, "lockScreen", "INTEGER", null, true, 1));
                _columnsPhone.put("lenderUid", new d_2.a_2(0, "lenderUid", "TEXT", null, false, 1));
                _columnsPhone.put("deviceIcon", new d_2.a_2(0, "deviceIcon", "TEXT", null, false, 1));
                _columnsPhone.put("timemills", new d_2.a_2(0, "timemills", "INTEGER", null, true, 1));
                final HashSet _foreignKeysPhone = new HashSet<>(0);
                final HashSet _indicesPhone = new HashSet<>(0);
                final d_2 _infoPhone = new d_2("ld_phone", _columnsPhone, _foreignKeysPhone, _indicesPhone);
                final d_2 _existingPhone = d_2.a(db, "ld_phone");
                if (!_infoPhone.equals(_existingPhone)) {
                    return new RoomOpenHelper.ValidationResult(false, "ld_phone(com.ld.common.bean.PhoneRsp.RecordsBean).\n"
                            + " Expected:\n" + _infoPhone + "\n"
                            + " Found:\n" + _existingPhone);
                }
                final HashMap<String, d_2.a_2> _columnsCpi = new HashMap<String, d_2.a_2>(11);
                _columnsCpi.put("income", new d_2.a_2(0, "income", "REAL", null, true, 1));
                _columnsCpi.put("clickUrl", new d_2.a_2(0, "clickUrl", "TEXT", null, true, 1));
                _columnsCpi.put("offerId", new d_2.a_2(0, "offerId", "INTEGER", null, true, 1));
                // packageName is the only key column of ld_cpi.
                _columnsCpi.put("packageName", new d_2.a_2(1, "packageName", "TEXT", null, true, 1));
                _columnsCpi.put("iconUrl", new d_2.a_2(0, "iconUrl", "TEXT", null, true, 1));
                _columnsCpi.put("titleName", new d_2.a_2(0, "titleName", "TEXT", null, true, 1));
                _columnsCpi.put("partner", new d_2.a_2(0, "partner", "TEXT", null, true, 1));
                _columnsCpi.put("country", new d_2.a_2(0, "country", "TEXT", null, true, 1));
                _columnsCpi.put("status", new d_2.a_2(0, "status", "INTEGER", null, true, 1));
                _columnsCpi.put("diamond", new d_2.a_2(0, "diamond", "INTEGER", null, true, 1));
                _columnsCpi.put("compatTaskId", new d_2.a_2(0, "compatTaskId", "TEXT", null, true, 1));
                final HashSet _foreignKeysCpi = new HashSet<>(0);
                final HashSet _indicesCpi = new HashSet<>(0);
                final d_2 _infoCpi = new d_2("ld_cpi", _columnsCpi, _foreignKeysCpi, _indicesCpi);
                final d_2 _existingCpi = d_2.a(db, "ld_cpi");
                if (!_infoCpi.equals(_existingCpi)) {
                    return new RoomOpenHelper.ValidationResult(false, "ld_cpi(com.ld.common.bean.PlayerCpiBean).\n"
                            + " Expected:\n" + _infoCpi + "\n"
                            + " Found:\n" + _existingCpi);
                }
                // Success is returned only when all three tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

        }, "6ba5cf5cf0f350b865a850c98c282ed2", "0b9eca94d33ca1161b10cfb1f8531635");
        final Context _context = config.context;
        final String _name = config.name;
        // The context is checked before the SQLite configuration is built, so a null context fails
        // here with a clear message.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The false argument is passed as the last option of the configuration.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig =
                new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false);
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO is listed with an empty list because none needs a type converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PayDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DeviceDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CpiDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }


    @Override
    public final DeviceDao deviceDao() {
        if (deviceDao != null) {
            return deviceDao;
        } else {
            // A second null check inside the lock ensures two threads racing past the first check
            // create only one instance.
            synchronized (this) {
                if (deviceDao == null) {
                    deviceDao = new DeviceDaoImpl(this);
                }
                return deviceDao;
            }
        }
    }

    @Override
    public final PayDao payDao() {
        if (payDao != null) {
            return payDao;
        } else {
            // Same double-checked creation as deviceDao(), so only one PayDaoImpl is created per
            // database.
            synchronized (this) {
                if (payDao == null) {
                    payDao = new PayDaoImpl(this);
                }
                return payDao;
            }
        }
    }
}
