/*
 * Builds the app's single Room database and holds the schema migrations Room may run when an older
 * database file is opened. Each Migration object below is passed to the builder in
 * InstanceHolder.getInstance, and Room chains them by start and end version to reach the current
 * schema. Any version gap the chain does not cover falls through to destructive recreation. Most
 * later steps change ld_phone, and when an in-place ALTER fails they drop and rebuild that table
 * with the full column list, discarding its cached rows. In getInstance the shared instance field
 * is written only under a lock but read without one.
 */
package app.db

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.log.ServiceLocator
import com.ld.base.arch.base.android.BaseApplication
import com.ld.common.local.AppDataBase
import app.migration.MigrationHelper

object AppDatabaseConfig {
	/**
	 * Volatile, so a thread that reads it outside the synchronized block in getInstance sees a
	 * fully built database once another thread has assigned it. It stays null until the first
	 * getInstance call.
	 */
	@Volatile
	var instance: AppDataBase? = null

	/**
	 * Adds isConsume to ld_pay as a nullable column with no default, so rows already present get
	 * NULL there.
	 */
	val MIGRATION_1_2: Migration = object: Migration(1, 2) {
		override fun migrate(db: SupportSQLiteDatabase) {
			db.execSQL("ALTER TABLE ld_pay ADD COLUMN isConsume INTEGER ")
		}
	}

	/**
	 * Creates ld_cpi keyed by clientId. Because of IF NOT EXISTS, a table that already exists
	 * keeps whatever columns it has.
	 */
	val MIGRATION_4_5: Migration = object: Migration(4, 5) {
		override fun migrate(db: SupportSQLiteDatabase) {
			db.execSQL("CREATE TABLE IF NOT EXISTS `ld_cpi`(`clientId` INTEGER NOT NULL, `income` REAL NOT NULL, `clickUrl` TEXT NOT NULL, `offerId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `titleName` TEXT NOT NULL, `partner` TEXT NOT NULL, `country` TEXT NOT NULL, `status` INTEGER NOT NULL, `diamond` INTEGER NOT NULL, `compatTaskId` TEXT NOT NULL, PRIMARY KEY(clientId))")

		}
	}

	/**
	 * Jumps straight from 2 to 6, so a version-2 database never goes through 4→5. This step and
	 * the 3→6 and 5→6 steps run the same three helper calls in the order cpi, phone, pay, so those
	 * helpers have to work from each of those starting schemas.
	 */
	val MIGRATION_2_6: Migration = object: Migration(2, 6) {
		override fun migrate(db: SupportSQLiteDatabase) {
			MigrationHelper.migrateCpiTable(db)
			MigrationHelper.migratePhoneTable(db)
			MigrationHelper.migratePayTable(db)
		}
	}

	/**
	 * Has the same body as MIGRATION_2_6 and is the only registered step that starts at version 3.
	 */
	val MIGRATION_3_6: Migration = object: Migration(3, 6) {
		override fun migrate(db: SupportSQLiteDatabase) {
			MigrationHelper.migrateCpiTable(db)
			MigrationHelper.migratePhoneTable(db)
			MigrationHelper.migratePayTable(db)
		}
	}

	/**
	 * Has the same body again. It runs after 4→5, since a version-4 database has no direct step to
	 * 6.
	 */
	val MIGRATION_5_6: Migration = object: Migration(5, 6) {
		override fun migrate(db: SupportSQLiteDatabase) {
			MigrationHelper.migrateCpiTable(db)
			MigrationHelper.migratePhoneTable(db)
			MigrationHelper.migratePayTable(db)
		}
	}

	 /**
	  * Builds the replacement table first and then drops and renames, so no ld_cpi rows are copied
	  * over and the new table has no clientId column.
	  */
	 val MIGRATION_6_7: Migration = object: Migration(6, 7) {
		override fun migrate(db: SupportSQLiteDatabase) {
			// 重建cpi表, 主键改为packageName
			runCatching {
				db.execSQL("CREATE TABLE IF NOT EXISTS tmp_ld_cpi(income REAL NOT NULL, clickUrl TEXT NOT NULL, offerId INTEGER NOT NULL, packageName TEXT NOT NULL, iconUrl TEXT NOT NULL, titleName TEXT NOT NULL, partner TEXT NOT NULL, country TEXT NOT NULL, status INTEGER NOT NULL,diamond INTEGER NOT NULL, compatTaskId TEXT NOT NULL, PRIMARY KEY(packageName))")
				db.execSQL("DROP TABLE IF EXISTS ld_cpi")
				db.execSQL("ALTER TABLE tmp_ld_cpi RENAME TO ld_cpi")
			}.onFailure {
				it.printStackTrace()
				ServiceLocator.logDefaultMessage("迁移cpi主键出错: ${it.message}")
			}
		}
	}

	/**
	 * Adds sdkStatus to ld_phone as a nullable column. From version 7, Room's path search takes
	 * the step that reaches furthest without passing the target, so for a target of 9 or more it
	 * uses 7→9 instead of this step.
	 */
	val MIGRATION_7_8: Migration = object: Migration(7, 8) {
		override fun migrate(db: SupportSQLiteDatabase) {
			runCatching {
				db.execSQL("ALTER TABLE ld_phone ADD COLUMN sdkStatus INTEGER ")
			}.onFailure {
				db.execSQL("CREATE TABLE IF NOT EXISTS ld_phone(ipVipType INTEGER NOT NULL, ipEndTime TEXT, itemType INTEGER NOT NULL, alias TEXT, deviceId INTEGER NOT NULL, cardType INTEGER NOT NULL, cardId INTEGER NOT NULL, orderId INTEGER NOT NULL, remainTime INTEGER NOT NULL, btState TEXT, isGuide INTEGER NOT NULL, pushType INTEGER NOT NULL, pushStatus INTEGER NOT NULL, area TEXT, isSelected INTEGER NOT NULL, endTime TEXT, startTime TEXT, deviceStatus INTEGER NOT NULL, useStatus INTEGER NOT NULL, deviceStatusDesc TEXT, isFirstgetPic INTEGER NOT NULL, note TEXT, buyUsers INTEGER NOT NULL, bg BLOB, position INTEGER NOT NULL, cardPosition INTEGER NOT NULL, icon TEXT, linkType INTEGER NOT NULL, url TEXT, phoneId TEXT, publicIp TEXT, accessPort TEXT, padCode TEXT,root INTEGER, formatDeviceEndTime TEXT, formatIpEndTime TEXT,maintainStatus INTEGER NOT NULL, maintainRenew INTEGER NOT NULL, maintainInfo TEXT, deviceGroupId INTEGER NOT NULL, totalPage INTEGER NOT NULL, uid TEXT, sdkStatus INTEGER NOT NULL, PRIMARY KEY(deviceId)) ")
				ServiceLocator.logWithTag(null, "设备表迁移数据有问题, 废弃原数据重新缓存.")
			}
		}
	}

	/**
	 * This step and MIGRATION_7_9 both only call MigrationHelper.migrateTmpPhoneTable, so that
	 * helper receives ld_phone both with and without the sdkStatus column.
	 */
	val MIGRATION_8_9: Migration = object: Migration(8, 9) {
		override fun migrate(db: SupportSQLiteDatabase) {
			MigrationHelper.migrateTmpPhoneTable(db)
		}
	}

	val MIGRATION_7_9: Migration = object: Migration(7, 9) {
		override fun migrate(db: SupportSQLiteDatabase) {
			MigrationHelper.migrateTmpPhoneTable(db)
		}
	}

	val MIGRATION_9_10: Migration = object: Migration(9, 10) {
		override fun migrate(db: SupportSQLiteDatabase) {
			runCatching {
				// SQLite refuses to add a NOT NULL column without a default, hence DEFAULT 0,
				// which also fills every existing row.
				db.execSQL("ALTER TABLE ld_phone ADD COLUMN lockScreen INTEGER NOT NULL DEFAULT 0")
			}.onFailure {
				// Fallback: drops and recreates ld_phone with every column through lockScreen,
				// losing the cached devices. Errors during this rebuild are dropped without
				// logging, and migrate still returns normally.
				runCatching {
					db.execSQL("DROP TABLE IF EXISTS ld_phone")
					db.execSQL("CREATE TABLE IF NOT EXISTS ld_phone(ipVipType INTEGER NOT NULL, ipEndTime TEXT, itemType INTEGER NOT NULL, alias TEXT, deviceId INTEGER NOT NULL, cardType INTEGER NOT NULL, cardId INTEGER NOT NULL, orderId INTEGER NOT NULL, remainTime INTEGER NOT NULL, btState TEXT, isGuide INTEGER NOT NULL, pushType INTEGER NOT NULL, pushStatus INTEGER NOT NULL, area TEXT, isSelected INTEGER NOT NULL, endTime TEXT, startTime TEXT, deviceStatus INTEGER NOT NULL, useStatus INTEGER NOT NULL, deviceStatusDesc TEXT, isFirstgetPic INTEGER NOT NULL, note TEXT, buyUsers INTEGER NOT NULL, bg BLOB, position INTEGER NOT NULL, cardPosition INTEGER NOT NULL, icon TEXT, linkType INTEGER NOT NULL, url TEXT, phoneId TEXT, publicIp TEXT, accessPort TEXT, padCode TEXT,root INTEGER, formatDeviceEndTime TEXT, formatIpEndTime TEXT,maintainStatus INTEGER NOT NULL, maintainRenew INTEGER NOT NULL, maintainInfo TEXT, deviceGroupId INTEGER NOT NULL, totalPage INTEGER NOT NULL, uid TEXT, sdkStatus INTEGER NOT NULL, lockScreen INTEGER NOT NULL, PRIMARY KEY(deviceId)) ")
					ServiceLocator.logWithTag(null, "设备表迁移数据有问题, 废弃原数据重新缓存.")
				}
			}
		}
	}

	/**
	 * Adds nullable lenderUid. On failure it rebuilds ld_phone with the column list of
	 * MIGRATION_9_10 plus lenderUid. Each ld_phone fallback repeats the whole cumulative schema,
	 * so a new step needs the previous list plus its own column, matching what Room expects for
	 * the entity.
	 */
	val MIGRATION_10_11: Migration = object: Migration(10, 11) {
		override fun migrate(db: SupportSQLiteDatabase) {
			runCatching {
				db.execSQL("ALTER TABLE ld_phone ADD COLUMN lenderUid TEXT")
			}.onFailure {
				runCatching {
					db.execSQL("DROP TABLE IF EXISTS ld_phone")
					db.execSQL("CREATE TABLE IF NOT EXISTS ld_phone(ipVipType INTEGER NOT NULL, ipEndTime TEXT, itemType INTEGER NOT NULL, alias TEXT, deviceId INTEGER NOT NULL, cardType INTEGER NOT NULL, cardId INTEGER NOT NULL, orderId INTEGER NOT NULL, remainTime INTEGER NOT NULL, btState TEXT, isGuide INTEGER NOT NULL, pushType INTEGER NOT NULL, pushStatus INTEGER NOT NULL, area TEXT, isSelected INTEGER NOT NULL, endTime TEXT, startTime TEXT, deviceStatus INTEGER NOT NULL, useStatus INTEGER NOT NULL, deviceStatusDesc TEXT, isFirstgetPic INTEGER NOT NULL, note TEXT, buyUsers INTEGER NOT NULL, bg BLOB, position INTEGER NOT NULL, cardPosition INTEGER NOT NULL, icon TEXT, linkType INTEGER NOT NULL, url TEXT, phoneId TEXT, publicIp TEXT, accessPort TEXT, padCode TEXT,root INTEGER, formatDeviceEndTime TEXT, formatIpEndTime TEXT,maintainStatus INTEGER NOT NULL, maintainRenew INTEGER NOT NULL, maintainInfo TEXT, deviceGroupId INTEGER NOT NULL, totalPage INTEGER NOT NULL, uid TEXT, sdkStatus INTEGER NOT NULL, lockScreen INTEGER NOT NULL, lenderUid TEXT, PRIMARY KEY(deviceId)) ")
					ServiceLocator.logWithTag(null, "设备表迁移数据有问题, 废弃原数据重新缓存.")
				}
			}
		}
	}

	val MIGRATION_11_12: Migration = object: Migration(11, 12) {
		override fun migrate(db: SupportSQLiteDatabase) {

			runCatching {
				 // timemills is NOT NULL, so it also needs DEFAULT 0, and existing rows get 0.
				 db.execSQL("ALTER TABLE ld_phone ADD COLUMN timemills INTEGER NOT NULL DEFAULT 0")
			}.onFailure {
			 runCatching {
				 db.execSQL("DROP TABLE IF EXISTS ld_phone")
				 db.execSQL("CREATE TABLE IF NOT EXISTS ld_phone(ipVipType INTEGER NOT NULL, ipEndTime TEXT, itemType INTEGER NOT NULL, alias TEXT, deviceId INTEGER NOT NULL, cardType INTEGER NOT NULL, cardId INTEGER NOT NULL, orderId INTEGER NOT NULL, remainTime INTEGER NOT NULL, btState TEXT, isGuide INTEGER NOT NULL, pushType INTEGER NOT NULL, pushStatus INTEGER NOT NULL, area TEXT, isSelected INTEGER NOT NULL, endTime TEXT, startTime TEXT, deviceStatus INTEGER NOT NULL, useStatus INTEGER NOT NULL, deviceStatusDesc TEXT, isFirstgetPic INTEGER NOT NULL, note TEXT, buyUsers INTEGER NOT NULL, bg BLOB, position INTEGER NOT NULL, cardPosition INTEGER NOT NULL, icon TEXT, linkType INTEGER NOT NULL, url TEXT, phoneId TEXT, publicIp TEXT, accessPort TEXT, padCode TEXT,root INTEGER, formatDeviceEndTime TEXT, formatIpEndTime TEXT,maintainStatus INTEGER NOT NULL, maintainRenew INTEGER NOT NULL, maintainInfo TEXT, deviceGroupId INTEGER NOT NULL, totalPage INTEGER NOT NULL, uid TEXT, sdkStatus INTEGER NOT NULL, lockScreen INTEGER NOT NULL, lenderUid TEXT, timemills INTEGER NOT NULL, PRIMARY KEY(deviceId)) ")
				 ServiceLocator.logWithTag(null, "设备表迁移数据有问题, 废弃原数据重新缓存.")
			 }
			}
		}
	}

	/**
	 * Adds nullable deviceIcon. Its fallback schema is the previous list plus deviceIcon, the
	 * longest ld_phone definition here.
	 */
	val MIGRATION_12_13: Migration = object: Migration(12, 13) {
		override fun migrate(db: SupportSQLiteDatabase) {

			runCatching {
				db.execSQL("ALTER TABLE ld_phone ADD COLUMN deviceIcon TEXT")
			}.onFailure {
				runCatching {
					db.execSQL("DROP TABLE IF EXISTS ld_phone")
					db.execSQL("CREATE TABLE IF NOT EXISTS ld_phone(ipVipType INTEGER NOT NULL, ipEndTime TEXT, itemType INTEGER NOT NULL, alias TEXT, deviceId INTEGER NOT NULL, cardType INTEGER NOT NULL, cardId INTEGER NOT NULL, orderId INTEGER NOT NULL, remainTime INTEGER NOT NULL, btState TEXT, isGuide INTEGER NOT NULL, pushType INTEGER NOT NULL, pushStatus INTEGER NOT NULL, area TEXT, isSelected INTEGER NOT NULL, endTime TEXT, startTime TEXT, deviceStatus INTEGER NOT NULL, useStatus INTEGER NOT NULL, deviceStatusDesc TEXT, isFirstgetPic INTEGER NOT NULL, note TEXT, buyUsers INTEGER NOT NULL, bg BLOB, position INTEGER NOT NULL, cardPosition INTEGER NOT NULL, icon TEXT, linkType INTEGER NOT NULL, url TEXT, phoneId TEXT, publicIp TEXT, accessPort TEXT, padCode TEXT,root INTEGER, formatDeviceEndTime TEXT, formatIpEndTime TEXT,maintainStatus INTEGER NOT NULL, maintainRenew INTEGER NOT NULL, maintainInfo TEXT, deviceGroupId INTEGER NOT NULL, totalPage INTEGER NOT NULL, uid TEXT, sdkStatus INTEGER NOT NULL, lockScreen INTEGER NOT NULL, lenderUid TEXT, timemills INTEGER NOT NULL, deviceIcon TEXT, PRIMARY KEY(deviceId)) ")
					ServiceLocator.logWithTag(null, "设备表迁移数据有问题, 废弃原数据重新缓存.")
				}
			}
		}
	}

	/**
	 * Creates and caches the database lazily, using double-checked locking on the AppDataBase
	 * class object.
	 */
	object InstanceHolder {
		@JvmStatic
		fun getInstance(): AppDataBase {
			// The first null check skips the lock once instance is set. The second check, inside
			// the lock, stops two threads that both saw null from building two databases.
			return instance ?: synchronized(AppDataBase::class.java) {
					instance ?: Room.databaseBuilder(BaseApplication.instance, AppDataBase::class.java, "ld_app.db")
						.run {
							// Room looks these up by start and end version, so their order in this
							// list does not pick the path. For example, going from version 1 to a
							// version-13 target runs 1→2, 2→6, 6→7, 7→9, 9→10, 10→11, 11→12,
							// 12→13. The 4→5 and 8→9 steps serve only databases that start at 4 or
							// 8.
							addMigrations(MIGRATION_1_2, MIGRATION_4_5, MIGRATION_2_6, MIGRATION_3_6, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_9, MIGRATION_7_8, MIGRATION_8_9,
								MIGRATION_9_10,
								MIGRATION_10_11,
								MIGRATION_11_12,
								MIGRATION_12_13
							)
							// If no chain of registered migrations reaches the target version,
							// Room drops and recreates every table instead of failing, so that
							// upgrade loses all local data.
							fallbackToDestructiveMigration()
							// build does not open the file. The migrations above run when the
							// database is first opened, after instance has already been assigned.
							build()
						}.also { instance = it }
				}
		}
	}
}
