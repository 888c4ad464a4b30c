/*
 * Builds the on-device database for two message tables, msg_official and msg_maneuver, on top of
 * RoomOpenHelper. createOpenHelper supplies a delegate that creates, drops, opens and validates
 * the schema, then hands that callback to the configured SQLite helper factory. The delegate's
 * onOpen stores the database and starts invalidation tracking over the same two tables that
 * createInvalidationTracker lists. clearAllTables empties both tables, and the DAO getters build
 * each DAO once on first use and return the same object afterwards.
 */
package com.ld.message.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.OfficialDaoImpl;
import dao.ManeuverDaoImpl;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

public final class MessageDatabase_Impl extends MessageDatabase {
  /**
   * Volatile so that a DAO built inside the lock in the getters below is fully visible to threads
   * that read the field without locking.
   */
  public volatile OfficialDaoImpl officialDao;

  public volatile ManeuverDaoImpl maneuverDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 5 is the schema version this delegate describes; the first string passed after the
    // delegate must equal the hash that createAllTables writes into room_master_table.
    RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      protected void createAllTables(SupportSQLiteDatabase _db) {
        // Both tables key rows on id and share the same columns, except that msg_official adds
        // msg_category; any column change here must be mirrored in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `msg_official` (`id` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `msg_img_url` TEXT, `msg_link` TEXT, `create_time` TEXT, `msg_type` INTEGER NOT NULL, `app_create_time` INTEGER NOT NULL, `msg_state` INTEGER NOT NULL, `msg_link_type` INTEGER NOT NULL, `uid` TEXT, `msg_category` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `msg_maneuver` (`id` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `msg_img_url` TEXT, `msg_link` TEXT, `create_time` TEXT, `msg_type` INTEGER NOT NULL, `app_create_time` INTEGER NOT NULL, `msg_state` INTEGER NOT NULL, `msg_link_type` INTEGER NOT NULL, `uid` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under this fixed id, so recreating the tables
        // overwrites the stored hash instead of adding another row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '959e0b9c3c73c2eaff72cdf02dbc9163')");
      }

      // Drops both tables for a destructive migration; the tables created in createAllTables must be listed here
      // too.
      @Override
      protected void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `msg_official`");
        _db.execSQL("DROP TABLE IF EXISTS `msg_maneuver`");
        if (MessageDatabase_Impl.this.mCallbacks != null) {
          // The registered callbacks do nothing here; each one is only checked for null.
          for (int _i = 0, _size = MessageDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MessageDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (MessageDatabase_Impl.this.mCallbacks != null) {
          // Forwards the first creation of the database to each callback.
          for (int _i = 0, _size = MessageDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MessageDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the database before the base class handles the open, then calls each registered
      // callback's onOpen with it.
      @Override
      protected void onOpen(SupportSQLiteDatabase _db) {
        MessageDatabase_Impl.this.mDatabase = _db;
        MessageDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (MessageDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MessageDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MessageDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migration checks; DBUtil.dropFtsSyncTriggers receives the open database.
      @Override
      protected void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, not-null flag, primary-key position (1 for id, 0
        // otherwise), default value and a created-from marker. The not-null flags must mirror the
        // CREATE TABLE text; for example, msg_type is INTEGER NOT NULL there and true here.
        final HashMap<String, TableInfo.Column> _columnsMsgOfficial = new HashMap<String, TableInfo.Column>(12);
        _columnsMsgOfficial.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMsgOfficial.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsMsgOfficial.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsMsgOfficial.put("msg_img_url", new TableInfo.Column("msg_img_url", "TEXT", false, 0, null, 1));
        _columnsMsgOfficial.put("msg_link", new TableInfo.Column("msg_link", "TEXT", false, 0, null, 1));
        _columnsMsgOfficial.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0, null, 1));
        _columnsMsgOfficial.put("msg_type", new TableInfo.Column("msg_type", "INTEGER", true, 0, null, 1));
        _columnsMsgOfficial.put("app_create_time", new TableInfo.Column("app_create_time", "INTEGER", true, 0, null, 1));
        _columnsMsgOfficial.put("msg_state", new TableInfo.Column("msg_state", "INTEGER", true, 0, null, 1));
        _columnsMsgOfficial.put("msg_link_type", new TableInfo.Column("msg_link_type", "INTEGER", true, 0, null, 1));
        _columnsMsgOfficial.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
        _columnsMsgOfficial.put("msg_category", new TableInfo.Column("msg_category", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysMsgOfficial = new HashSet<>(0);
        final HashSet _indicesMsgOfficial = new HashSet<>(0);
        final TableInfo _infoMsgOfficial = new TableInfo("msg_official", _columnsMsgOfficial, _foreignKeysMsgOfficial, _indicesMsgOfficial);
        final TableInfo _existingMsgOfficial = TableInfo.read(_db, "msg_official");
        // TableInfo.read describes the table as it exists on disk. Any difference, such as a
        // missing column or one typed TEXT instead of INTEGER, returns a failure carrying both
        // descriptions, and msg_maneuver is then not checked.
        if (! _infoMsgOfficial.equals(_existingMsgOfficial)) {
          return new RoomOpenHelper.ValidationResult(false, "msg_official(com.ld.message.bean.OfficialMessage).\n"
                  + " Expected:\n" + _infoMsgOfficial + "\n"
                  + " Found:\n" + _existingMsgOfficial);
        }
        // Runs the same check for msg_maneuver with 11 columns, one fewer than msg_official
        // because it has no msg_category.
        final HashMap<String, TableInfo.Column> _columnsMsgManeuver = new HashMap<String, TableInfo.Column>(11);
        _columnsMsgManeuver.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMsgManeuver.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsMsgManeuver.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsMsgManeuver.put("msg_img_url", new TableInfo.Column("msg_img_url", "TEXT", false, 0, null, 1));
        _columnsMsgManeuver.put("msg_link", new TableInfo.Column("msg_link", "TEXT", false, 0, null, 1));
        _columnsMsgManeuver.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0, null, 1));
        _columnsMsgManeuver.put("msg_type", new TableInfo.Column("msg_type", "INTEGER", true, 0, null, 1));
        _columnsMsgManeuver.put("app_create_time", new TableInfo.Column("app_create_time", "INTEGER", true, 0, null, 1));
        _columnsMsgManeuver.put("msg_state", new TableInfo.Column("msg_state", "INTEGER", true, 0, null, 1));
        _columnsMsgManeuver.put("msg_link_type", new TableInfo.Column("msg_link_type", "INTEGER", true, 0, null, 1));
        _columnsMsgManeuver.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysMsgManeuver = new HashSet<>(0);
        final HashSet _indicesMsgManeuver = new HashSet<>(0);
        final TableInfo _infoMsgManeuver = new TableInfo("msg_maneuver", _columnsMsgManeuver, _foreignKeysMsgManeuver, _indicesMsgManeuver);
        final TableInfo _existingMsgManeuver = TableInfo.read(_db, "msg_maneuver");
        if (! _infoMsgManeuver.equals(_existingMsgManeuver)) {
          return new RoomOpenHelper.ValidationResult(false, "msg_maneuver(com.ld.message.bean.ManeuverMessage).\n"
                  + " Expected:\n" + _infoMsgManeuver + "\n"
                  + " Found:\n" + _existingMsgManeuver);
        }
        // Reached only when both tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "959e0b9c3c73c2eaff72cdf02dbc9163", "363bbc859f0eebecab7fefb5ae4797b8");
    Context _context = configuration.context;
    String _name = configuration.name;
    // Only the context is required; a null name passes through, and the SQLite open helper treats
    // a null name as an in-memory database.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The configuration's factory decides which helper implementation opens the file; this method
    // only supplies the name and the callback built above.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * Empties both tables in one transaction, then checkpoints the WAL and vacuums outside it.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries,
    // since the deletes, checkpoint and vacuum block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or, if a delete
      // throws, neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `msg_official`");
      _db.execSQL("DELETE FROM `msg_maneuver`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs the checkpoint and vacuum even after a failed delete. VACUUM cannot
      // run inside a transaction, so it is skipped while the caller still holds an outer one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so the tracker watches only the two named tables,
    // which must match the table names created above.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "msg_official","msg_maneuver");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Neither DAO needs a type converter, so both map to empty lists.
    HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(OfficialDao.class, Collections.emptyList());
    _typeConvertersMap.put(ManeuverDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking: the unlocked read returns an existing DAO quickly. The second null
   * check inside the lock stops two threads that both saw null from building two instances.
   */
  @Override
  public final OfficialDao getOfficialDao() {
    if (officialDao != null) {
      return officialDao;
    } else {
      synchronized(this) {
        if(officialDao == null) {
          officialDao = new OfficialDaoImpl(this);
        }
        return officialDao;
      }
    }
  }

  /**
   * Follows the same pattern as getOfficialDao and locks on the same database object, so creating
   * one DAO briefly blocks creating the other.
   */
  @Override
  public final ManeuverDao getManeuverDao() {
    if (maneuverDao != null) {
      return maneuverDao;
    } else {
      synchronized(this) {
        if(maneuverDao == null) {
          maneuverDao = new ManeuverDaoImpl(this);
        }
        return maneuverDao;
      }
    }
  }
}
