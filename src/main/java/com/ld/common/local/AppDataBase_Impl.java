/*
 * Implements the Room database over three tables: ld_pay, ld_phone and ld_cpi. createOpenHelper
 * builds a RoomOpenHelper delegate whose callbacks create, drop, validate and open those tables,
 * then hands it to the configured SQLite open helper factory. The invalidation tracker watches the
 * same three table names. On each open, the delegate stores the connection and starts the tracker
 * before any registered callback runs. The device and payment DAOs are built lazily, at most once
 * per database object, using double-checked locking on volatile fields.
 */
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

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
    // Cached payment DAO, set only inside payDao(). It is volatile so that a thread reading it
    // outside the lock sees a fully built instance.
    public volatile PayDaoImpl payDao;

    // Cached device DAO, set only inside deviceDao(), and volatile for the same unlocked read as
    // payDao.
    public volatile DeviceDaoImpl deviceDao;

    // The empty shadow-table and view maps mean no FTS or view tables are tracked. Change
    // notifications cover only the three plain tables named here.
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ld_pay", "ld_phone", "ld_cpi");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 13 is the schema version this delegate expects. Room compares it with the version stored
        // in the file to decide whether to create, migrate or simply open the database.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(13) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // autoId is the only NOT NULL column, and SQLite assigns it through AUTOINCREMENT.
                // Every other column accepts NULL, which matches the false notNull flags checked
                // in onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ld_pay` (`purchaseToken` TEXT, `uid` TEXT, `productId` TEXT, `productName` TEXT, `cpOrderId` TEXT, `isConsume` INTEGER, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // deviceId alone is the primary key, so a second row with the same deviceId
                // conflicts with the first instead of adding a row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ld_phone` (`ipVipType` INTEGER NOT NULL, `ipEndTime` TEXT, `itemType` INTEGER NOT NULL, `alias` TEXT, `deviceId` INTEGER NOT NULL, `cardType` INTEGER NOT NULL, `cardId` INTEGER NOT NULL, `orderId` INTEGER NOT NULL, `remainTime` INTEGER NOT NULL, `btState` TEXT, `isGuide` INTEGER NOT NULL, `pushType` INTEGER NOT NULL, `pushStatus` INTEGER NOT NULL, `area` TEXT, `isSelected` INTEGER NOT NULL, `endTime` TEXT, `startTime` TEXT, `deviceStatus` INTEGER NOT NULL, `useStatus` INTEGER NOT NULL, `deviceStatusDesc` TEXT, `isFirstgetPic` INTEGER NOT NULL, `note` TEXT, `buyUsers` INTEGER NOT NULL, `bg` BLOB, `position` INTEGER NOT NULL, `cardPosition` INTEGER NOT NULL, `icon` TEXT, `linkType` INTEGER NOT NULL, `url` TEXT, `phoneId` TEXT, `publicIp` TEXT, `accessPort` TEXT, `padCode` TEXT, `root` INTEGER, `formatDeviceEndTime` TEXT, `formatIpEndTime` TEXT, `maintainStatus` INTEGER NOT NULL, `maintainRenew` INTEGER NOT NULL, `maintainInfo` TEXT, `deviceGroupId` INTEGER NOT NULL, `totalPage` INTEGER NOT NULL, `uid` TEXT, `sdkStatus` INTEGER NOT NULL, `lockScreen` INTEGER NOT NULL, `lenderUid` TEXT, `deviceIcon` TEXT, `timemills` INTEGER NOT NULL, PRIMARY KEY(`deviceId`))");
                // Every ld_cpi column is NOT NULL, and packageName is the primary key, so each
                // package appears at most once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ld_cpi` (`income` REAL NOT NULL, `clickUrl` TEXT NOT NULL, `offerId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `titleName` TEXT NOT NULL, `partner` TEXT NOT NULL, `country` TEXT NOT NULL, `status` INTEGER NOT NULL, `diamond` INTEGER NOT NULL, `compatTaskId` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here must equal the first hash passed to the RoomOpenHelper
                // constructor. Room compares the stored value on open to detect a schema that
                // changed without a version bump.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6ba5cf5cf0f350b865a850c98c282ed2')");
            }

            // Used for destructive migration. All three tables are dropped first, and only then is
            // each registered callback told through onDestructiveMigration.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `ld_pay`");
                db.execSQL("DROP TABLE IF EXISTS `ld_phone`");
                db.execSQL("DROP TABLE IF EXISTS `ld_cpi`");
                // When no callback list is set, notification is skipped entirely.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            // Runs after createAllTables on a brand-new file. It adds no tables of its own.
            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Forwards the first creation of the database to each callback.
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            // mDatabase is assigned before the tracker starts and before callbacks run. As a
            // result, queries issued from a callback's onOpen use this connection and are tracked.
            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            // Room calls this before migrations. DBUtil.dropFtsSyncTriggers removes Room's FTS
            // sync triggers so that migrations start without them.
            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Checks each table's expected columns, foreign keys and indices against what
            // TableInfo.read finds in the file. It stops at the first mismatch, in the order
            // ld_pay, ld_phone, ld_cpi. A false result makes Room reject the open and report the
            // returned message.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsPay = new HashMap<String, TableInfo.Column>(7);
                // The arguments are column name, SQL type, notNull, position in the primary key (0
                // if not part of it), default value and origin. Here notNull is false, mirroring
                // the nullable TEXT column in the CREATE statement.
                _columnsPay.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", false, 0, null, 1));
                _columnsPay.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
                _columnsPay.put("productId", new TableInfo.Column("productId", "TEXT", false, 0, null, 1));
                _columnsPay.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, 1));
                _columnsPay.put("cpOrderId", new TableInfo.Column("cpOrderId", "TEXT", false, 0, null, 1));
                _columnsPay.put("isConsume", new TableInfo.Column("isConsume", "INTEGER", false, 0, null, 1));
                // notNull true and primary-key position 1 make autoId the sole primary-key column
                // of ld_pay.
                _columnsPay.put("autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, 1));
                // Empty sets declare that ld_pay has no foreign keys and no indices.
                final HashSet _foreignKeysPay = new HashSet<>(0);
                final HashSet _indicesPay = new HashSet<>(0);
                final TableInfo _infoPay = new TableInfo("ld_pay", _columnsPay, _foreignKeysPay, _indicesPay);
                final TableInfo _existingPay = TableInfo.read(db, "ld_pay");
                // The failure message names the entity class and prints both the expected and the
                // found table descriptions, for comparison.
                if (!_infoPay.equals(_existingPay)) {
                    return new RoomOpenHelper.ValidationResult(false, "ld_pay(com.ld.common.bean.PayHistoryEntity).\n"
                            + " Expected:\n" + _infoPay + "\n"
                            + " Found:\n" + _existingPay);
                }
                // The capacity of 47 equals the number of ld_phone columns. Each entry must match
                // the CREATE statement in createAllTables by name, type and nullability, or
                // validation fails.
                final HashMap<String, TableInfo.Column> _columnsPhone = new HashMap<String, TableInfo.Column>(47);
                _columnsPhone.put("ipVipType", new TableInfo.Column("ipVipType", "INTEGER", true, 0, null, 1));
                _columnsPhone.put("ipEndTime", new TableInfo.Column("ipEndTime", "TEXT", false, 0, null, 1));
                _columnsPhone.put("itemType", new TableInfo.Column("itemType", "INTEGER", true, 0, null, 1));
                _columnsPhone.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, 1));
                // Position 1 marks deviceId as the single primary-key column, matching PRIMARY
                // KEY(deviceId).
                _columnsPhone.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 1, null, 1));
                _columnsPhone.put("cardType", new TableInfo.Column("cardType", "INTEGER", true, 0, null, 1));
                _columnsPhone.put("cardId", new TableInfo.Column("cardId", "INTEGER", true, 0, null, 1));
                _columnsPhone.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 0, null, 1));
                _columnsPhone.put("remainTime", new TableInfo.Column("remainTime", "INTEGER", true, 0, null, 1));
                _columnsPhone.put("btState", new TableInfo.Column("btState", "TEXT", false, 0, null, 1));
                _columnsPhone.put("isGuide", new TableInfo.Column("isGuide", "INTEGER", true, 0, null, 1));
                _columnsPhone.put("pushType", new TableInfo.Column("pushType", "INTEGER", true, 0, null, 1));
                _columnsPhone.put("pushStatus", new TableInfo.Column("pushStatus", "INTEGER", true, 0, null, 1));
                _columnsPhone.put("area", new TableInfo.Column("area", "TEXT", false, 0, null, 1));
                _columnsPhone.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                _columnsPhone.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, 1));
                _columnsPhone.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, 1));
                _columnsPhone.put("deviceStatus", new TableInfo.Column("deviceStatus", "INTEGER", true, 0, null, 1));
                _columnsPhone.put("useStatus", new TableInfo.Column("useStatus", "INTEGER", true, 0, null, 1));
                _columnsPhone.put("deviceStatusDesc", new TableInfo.Column("deviceStatusDesc", "TEXT", false, 0, null, 1));
                _columnsPhone.put("isFirstgetPic", new TableInfo.Column("isFirstgetPic", "INTEGER", true, 0, null, 1));
                _columnsPhone.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
                _columnsPhone.put("buyUsers", new TableInfo.Column("buyUsers", "INTEGER", true, 0, null, 1));
                // bg is the only BLOB column, and it may be NULL.
                _columnsPhone.put("bg", new TableInfo.Column("bg", "BLOB", false, 0, null, 1));
                _columnsPhone.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                _columnsPhone.put("cardPosition", new TableInfo.Column("cardPosition", "INTEGER", true, 0, null, 1));
                _columnsPhone.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
                _columnsPhone.put("linkType", new TableInfo.Column("linkType", "INTEGER", true, 0, null, 1));
                _columnsPhone.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsPhone.put("phoneId", new TableInfo.Column("phoneId", "TEXT", false, 0, null, 1));
                _columnsPhone.put("publicIp", new TableInfo.Column("publicIp", "TEXT", false, 0, null, 1));
                _columnsPhone.put("accessPort", new TableInfo.Column("accessPort", "TEXT", false, 0, null, 1));
                _columnsPhone.put("padCode", new TableInfo.Column("padCode", "TEXT", false, 0, null, 1));
                // root is an INTEGER that may be NULL, unlike most integer columns in this table,
                // matching its CREATE definition without NOT NULL.
                _columnsPhone.put("root", new TableInfo.Column("root", "INTEGER", false, 0, null, 1));
                _columnsPhone.put("formatDeviceEndTime", new TableInfo.Column("formatDeviceEndTime", "TEXT", false, 0, null, 1));
                _columnsPhone.put("formatIpEndTime", new TableInfo.Column("formatIpEndTime", "TEXT", false, 0, null, 1));
                _columnsPhone.put("maintainStatus", new TableInfo.Column("maintainStatus", "INTEGER", true, 0, null, 1));
                _columnsPhone.put("maintainRenew", new TableInfo.Column("maintainRenew", "INTEGER", true, 0, null, 1));
                _columnsPhone.put("maintainInfo", new TableInfo.Column("maintainInfo", "TEXT", false, 0, null, 1));
                _columnsPhone.put("deviceGroupId", new TableInfo.Column("deviceGroupId", "INTEGER", true, 0, null, 1));
                _columnsPhone.put("totalPage", new TableInfo.Column("totalPage", "INTEGER", true, 0, null, 1));
                _columnsPhone.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
                _columnsPhone.put("sdkStatus", new TableInfo.Column("sdkStatus", "INTEGER", true, 0, null, 1));
                _columnsPhone.put("lockScreen", new TableInfo.Column("lockScreen", "INTEGER", true, 0, null, 1));
                _columnsPhone.put("lenderUid", new TableInfo.Column("lenderUid", "TEXT", false, 0, null, 1));
                _columnsPhone.put("deviceIcon", new TableInfo.Column("deviceIcon", "TEXT", false, 0, null, 1));
                _columnsPhone.put("timemills", new TableInfo.Column("timemills", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysPhone = new HashSet<>(0);
                final HashSet _indicesPhone = new HashSet<>(0);
                final TableInfo _infoPhone = new TableInfo("ld_phone", _columnsPhone, _foreignKeysPhone, _indicesPhone);
                final TableInfo _existingPhone = TableInfo.read(db, "ld_phone");
                if (!_infoPhone.equals(_existingPhone)) {
                    return new RoomOpenHelper.ValidationResult(false, "ld_phone(com.ld.common.bean.PhoneRsp.RecordsBean).\n"
                            + " Expected:\n" + _infoPhone + "\n"
                            + " Found:\n" + _existingPhone);
                }
                // Every ld_cpi column is declared notNull true, matching the all-NOT-NULL CREATE
                // statement.
                final HashMap<String, TableInfo.Column> _columnsCpi = new HashMap<String, TableInfo.Column>(11);
                _columnsCpi.put("income", new TableInfo.Column("income", "REAL", true, 0, null, 1));
                _columnsCpi.put("clickUrl", new TableInfo.Column("clickUrl", "TEXT", true, 0, null, 1));
                _columnsCpi.put("offerId", new TableInfo.Column("offerId", "INTEGER", true, 0, null, 1));
                // packageName is a TEXT primary key at position 1, so ld_cpi rows are keyed by
                // package.
                _columnsCpi.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
                _columnsCpi.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, 1));
                _columnsCpi.put("titleName", new TableInfo.Column("titleName", "TEXT", true, 0, null, 1));
                _columnsCpi.put("partner", new TableInfo.Column("partner", "TEXT", true, 0, null, 1));
                _columnsCpi.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, 1));
                _columnsCpi.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsCpi.put("diamond", new TableInfo.Column("diamond", "INTEGER", true, 0, null, 1));
                _columnsCpi.put("compatTaskId", new TableInfo.Column("compatTaskId", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysCpi = new HashSet<>(0);
                final HashSet _indicesCpi = new HashSet<>(0);
                final TableInfo _infoCpi = new TableInfo("ld_cpi", _columnsCpi, _foreignKeysCpi, _indicesCpi);
                final TableInfo _existingCpi = TableInfo.read(db, "ld_cpi");
                if (!_infoCpi.equals(_existingCpi)) {
                    return new RoomOpenHelper.ValidationResult(false, "ld_cpi(com.ld.common.bean.PlayerCpiBean).\n"
                            + " Expected:\n" + _infoCpi + "\n"
                            + " Found:\n" + _existingCpi);
                }
                // Reached only when all three tables matched, so the open proceeds.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

        }, "6ba5cf5cf0f350b865a850c98c282ed2", "0b9eca94d33ca1161b10cfb1f8531635");
        final Context _context = config.context;
        final String _name = config.name;
        // A null context fails fast with IllegalArgumentException before any helper is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // config.name is passed through unchanged. The SQLite open helper treats a null name as an
        // in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig =
                SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        // The factory receives the delegate as its callback, so the create, validate and open
        // steps above run when the database is first opened through this helper.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    // Deletes every row from the three tables inside one transaction, so either all are cleared or
    // none. assertNotMainThread rejects calls from the main thread.
    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        // Getting the writable database may open the file first, which runs onOpen and validation.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ld_pay`");
            _db.execSQL("DELETE FROM `ld_phone`");
            _db.execSQL("DELETE FROM `ld_cpi`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a FULL WAL checkpoint writes pending pages into the main
            // file. VACUUM then runs only when no outer transaction is active, because SQLite
            // refuses VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Maps each DAO type to an empty list, meaning none of PayDao, DeviceDao or CpiDao declares a
    // required type converter.
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PayDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DeviceDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CpiDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }


    // Double-checked locking means the lock is taken only while deviceDao is still null. For
    // example, if two threads call this first, both may see null, but only the first inside the
    // lock creates the DAO. The second then sees it set and returns the same instance.
    @Override
    public final DeviceDao deviceDao() {
        if (deviceDao != null) {
            return deviceDao;
        } else {
            // This locks on the database object itself, so deviceDao() and payDao() share one
            // lock.
            synchronized (this) {
                if (deviceDao == null) {
                    deviceDao = new DeviceDaoImpl(this);
                }
                return deviceDao;
            }
        }
    }

    // Uses the same lazy, double-checked creation as deviceDao(), producing one PayDaoImpl per
    // database object.
    @Override
    public final PayDao payDao() {
        if (payDao != null) {
            return payDao;
        } else {
            synchronized (this) {
                if (payDao == null) {
                    payDao = new PayDaoImpl(this);
                }
                return payDao;
            }
        }
    }
}
