/*
 * Rebuilds SQLite tables in place when their columns change, each time with the same steps: create
 * a temporary table with the new schema, copy the old rows into it, drop the old table and rename
 * the temporary one to the old name. The caller passes an open SupportSQLiteDatabase, and each
 * method runs its statements directly on it in that order. Errors in the main steps are caught by
 * runCatching and do not reach the caller. What happens next differs per method, and for most
 * tables it means dropping the old rows and recreating an empty table with the new schema.
 */
package app.migration

import androidx.sqlite.db.SupportSQLiteDatabase
import app.log.ServiceLocator

internal object MigrationHelper {
  
  /**
   * Moves ld_cpi to a schema keyed by clientId; the copy leaves clientId out, so SQLite fills it
   * as the rowid alias and the copied rows get fresh ids such as 1, 2, 3.
   */
  fun migrateCpiTable(database: SupportSQLiteDatabase) {
    runCatching {
      database.execSQL("CREATE TABLE IF NOT EXISTS temp_ld_cpi(clientId INTEGER NOT NULL, income REAL NOT NULL, clickUrl TEXT NOT NULL, offerId INTEGER NOT NULL, packageName TEXT NOT NULL, iconUrl TEXT NOT NULL, titleName TEXT NOT NULL, partner TEXT NOT NULL, country TEXT NOT NULL, status INTEGER NOT NULL,diamond INTEGER NOT NULL, compatTaskId TEXT NOT NULL, PRIMARY KEY(clientId))")
      
      // The INSERT column list must match the SELECT list position by position; a NOT NULL column
      // added to the CREATE above but left out of both lists makes the insert fail.
      database.execSQL("INSERT INTO temp_ld_cpi(income,clickUrl,offerId,packageName,iconUrl,titleName, partner,country,status,diamond,compatTaskId) SELECT income,clickUrl,offerId,packageName,iconUrl,titleName, partner,country,status,diamond,compatTaskId FROM ld_cpi ")
      // The old table must be dropped before the rename, because ALTER TABLE RENAME fails when a
      // table with the target name already exists.
      database.execSQL("DROP TABLE IF EXISTS ld_cpi")
      database.execSQL("ALTER TABLE temp_ld_cpi RENAME TO ld_cpi")
    }.onFailure { ex ->
      ServiceLocator.logWithTag(null, "迁移游戏表异常: ${ex.message}")
      ex.printStackTrace()
      // Recovery gives up every ld_cpi row and leaves an empty table with the new schema; errors
      // raised here are swallowed by this inner runCatching.
      runCatching {
        database.execSQL("DROP TABLE IF EXISTS ld_cpi")
        database.execSQL("CREATE TABLE IF NOT EXISTS ld_cpi(clientId INTEGER NOT NULL, income REAL NOT NULL, clickUrl TEXT NOT NULL, offerId INTEGER NOT NULL, packageName TEXT NOT NULL, iconUrl TEXT NOT NULL, titleName TEXT NOT NULL, partner TEXT NOT NULL, country TEXT NOT NULL, status INTEGER NOT NULL,diamond INTEGER NOT NULL, compatTaskId TEXT NOT NULL, PRIMARY KEY(clientId))")
      }
    }
  }
  
  /**
   * Same create, copy, drop and rename steps for ld_phone, keyed by deviceId; every column is
   * named on both sides of the copy, so a new column must be added to the CREATE and to both
   * lists.
   */
  fun migratePhoneTable(database: SupportSQLiteDatabase) {
    runCatching {
      database.execSQL("CREATE TABLE IF NOT EXISTS temp_ld_phone(ipVipType INTEGER NOT NULL, ipEndTime TEXT, itemType INTEGER NOT NULL, alias TEXT, deviceId INTEGER NOT NULL, cardType INTEGER NOT NULL, cardId INTEGER NOT NULL, orderId INTEGER NOT NULL, remainTime INTEGER NOT NULL, btState TEXT, isGuide INTEGER NOT NULL, pushType INTEGER NOT NULL, pushStatus INTEGER NOT NULL, area TEXT, isSelected INTEGER NOT NULL, endTime TEXT, startTime TEXT, deviceStatus INTEGER NOT NULL, useStatus INTEGER NOT NULL, deviceStatusDesc TEXT, isFirstgetPic INTEGER NOT NULL, note TEXT, buyUsers INTEGER NOT NULL, bg BLOB, position INTEGER NOT NULL, cardPosition INTEGER NOT NULL, icon TEXT, linkType INTEGER NOT NULL, url TEXT, phoneId TEXT, publicIp TEXT, accessPort TEXT, padCode TEXT,root INTEGER, formatDeviceEndTime TEXT, formatIpEndTime TEXT,maintainStatus INTEGER NOT NULL, maintainRenew INTEGER NOT NULL, maintainInfo TEXT, deviceGroupId INTEGER NOT NULL, totalPage INTEGER NOT NULL, uid TEXT, PRIMARY KEY(deviceId)) ")
      
      database.execSQL("INSERT INTO temp_ld_phone(ipVipType,ipEndTime,itemType,alias,deviceId,cardType,cardId,orderId,remainTime,btState,isGuide,pushType,pushStatus,area,isSelected,endTime,startTime,deviceStatus,useStatus,deviceStatusDesc,isFirstgetPic,note,buyUsers,bg,position,cardPosition,icon,linkType,url,phoneId,publicIp,accessPort,padCode,root,formatDeviceEndTime,formatIpEndTime,maintainStatus,maintainRenew,maintainInfo,deviceGroupId,totalPage,uid) SELECT ipVipType,ipEndTime,itemType,alias,deviceId,cardType,cardId,orderId,remainTime,btState,isGuide,pushType,pushStatus,area,isSelected,endTime,startTime,deviceStatus,useStatus,deviceStatusDesc,isFirstgetPic,note,buyUsers,bg,position,cardPosition,icon,linkType,url,phoneId,publicIp,accessPort,padCode,root,formatDeviceEndTime,formatIpEndTime,maintainStatus,maintainRenew,maintainInfo,deviceGroupId,totalPage,uid FROM ld_phone")
      database.execSQL("DROP TABLE IF EXISTS ld_phone")
      database.execSQL("ALTER TABLE temp_ld_phone RENAME TO ld_phone")
    }.onFailure { ex ->
      ServiceLocator.logWithTag(null, "处理迁移设备表异常: ${ex.message}")
      ex.printStackTrace()
      runCatching {
        database.execSQL("DROP TABLE IF EXISTS ld_phone")
        // Dropping temp_ld_phone as well means a later run's CREATE TABLE IF NOT EXISTS builds a
        // fresh temporary table instead of reusing one that still holds rows from this failed
        // attempt.
        database.execSQL("DROP TABLE IF EXISTS temp_ld_phone")
        database.execSQL("CREATE TABLE IF NOT EXISTS ld_phone(ipVipType INTEGER NOT NULL, ipEndTime TEXT, itemType INTEGER NOT NULL, alias TEXT, deviceId INTEGER NOT NULL, cardType INTEGER NOT NULL, cardId INTEGER NOT NULL, orderId INTEGER NOT NULL, remainTime INTEGER NOT NULL, btState TEXT, isGuide INTEGER NOT NULL, pushType INTEGER NOT NULL, pushStatus INTEGER NOT NULL, area TEXT, isSelected INTEGER NOT NULL, endTime TEXT, startTime TEXT, deviceStatus INTEGER NOT NULL, useStatus INTEGER NOT NULL, deviceStatusDesc TEXT, isFirstgetPic INTEGER NOT NULL, note TEXT, buyUsers INTEGER NOT NULL, bg BLOB, position INTEGER NOT NULL, cardPosition INTEGER NOT NULL, icon TEXT, linkType INTEGER NOT NULL, url TEXT, phoneId TEXT, publicIp TEXT, accessPort TEXT, padCode TEXT,root INTEGER, formatDeviceEndTime TEXT, formatIpEndTime TEXT,maintainStatus INTEGER NOT NULL, maintainRenew INTEGER NOT NULL, maintainInfo TEXT, deviceGroupId INTEGER NOT NULL, totalPage INTEGER NOT NULL, uid TEXT, PRIMARY KEY(deviceId)) ")
        ServiceLocator.logWithTag(null, "设备表迁移数据有问题, 废弃原数据重新缓存.")
      }
    }
  }
  
  /**
   * Gives ld_pay the integer key autoId; the copy omits autoId, so each old row gets the next
   * rowid, for example 1, 2 and 3 for three rows.
   */
  fun migratePayTable(database: SupportSQLiteDatabase) {
    //玩家支付订单表主键改为autoId
    
    runCatching {
      database.execSQL("CREATE TABLE IF NOT EXISTS temp_ld_pay(purchaseToken TEXT, uid TEXT, productId TEXT, productName TEXT, cpOrderId TEXT, isConsume INTEGER, autoId INTEGER NOT NULL, PRIMARY KEY(autoId))")
      
      database.execSQL("INSERT INTO temp_ld_pay(purchaseToken,uid,productId,productName,cpOrderId,isConsume) SELECT purchaseToken,uid,productId,productName,cpOrderId,isConsume FROM ld_pay ")
      database.execSQL("DROP TABLE IF EXISTS ld_pay")
      database.execSQL("ALTER TABLE temp_ld_pay RENAME TO ld_pay")
    }.onFailure { ex ->
      ServiceLocator.logDefaultMessage("处理迁移支付订单表异常: ${ex.message}")
      // No recovery follows: a failure before the DROP leaves ld_pay unchanged, and a temp_ld_pay
      // created by this attempt may remain.
      ex.printStackTrace()
    }
  }
  
  /**
   * Adds the NOT NULL column sdkStatus to ld_phone, building the new table under the name
   * ld_tmp_phone.
   */
  fun migrateTmpPhoneTable(database: SupportSQLiteDatabase) {
    runCatching {
      database.execSQL("CREATE TABLE IF NOT EXISTS ld_tmp_phone(ipVipType INTEGER NOT NULL, ipEndTime TEXT, itemType INTEGER NOT NULL, alias TEXT, deviceId INTEGER NOT NULL, cardType INTEGER NOT NULL, cardId INTEGER NOT NULL, orderId INTEGER NOT NULL, remainTime INTEGER NOT NULL, btState TEXT, isGuide INTEGER NOT NULL, pushType INTEGER NOT NULL, pushStatus INTEGER NOT NULL, area TEXT, isSelected INTEGER NOT NULL, endTime TEXT, startTime TEXT, deviceStatus INTEGER NOT NULL, useStatus INTEGER NOT NULL, deviceStatusDesc TEXT, isFirstgetPic INTEGER NOT NULL, note TEXT, buyUsers INTEGER NOT NULL, bg BLOB, position INTEGER NOT NULL, cardPosition INTEGER NOT NULL, icon TEXT, linkType INTEGER NOT NULL, url TEXT, phoneId TEXT, publicIp TEXT, accessPort TEXT, padCode TEXT,root INTEGER, formatDeviceEndTime TEXT, formatIpEndTime TEXT,maintainStatus INTEGER NOT NULL, maintainRenew INTEGER NOT NULL, maintainInfo TEXT, deviceGroupId INTEGER NOT NULL, totalPage INTEGER NOT NULL, uid TEXT, sdkStatus INTEGER NOT NULL, PRIMARY KEY(deviceId)) ")
      
      // The SELECT supplies the literal 0 as sdkStatus for every copied row, since the old table
      // has no such column and the new one forbids NULL.
      database.execSQL("INSERT INTO ld_tmp_phone(ipVipType,ipEndTime,itemType,alias,deviceId,cardType,cardId,orderId,remainTime,btState,isGuide,pushType,pushStatus,area,isSelected,endTime,startTime,deviceStatus,useStatus,deviceStatusDesc,isFirstgetPic,note,buyUsers,bg,position,cardPosition,icon,linkType,url,phoneId,publicIp,accessPort,padCode,root,formatDeviceEndTime,formatIpEndTime,maintainStatus,maintainRenew,maintainInfo,deviceGroupId,totalPage,uid,sdkStatus) SELECT ipVipType,ipEndTime,itemType,alias,deviceId,cardType,cardId,orderId,remainTime,btState,isGuide,pushType,pushStatus,area,isSelected,endTime,startTime,deviceStatus,useStatus,deviceStatusDesc,isFirstgetPic,note,buyUsers,bg,position,cardPosition,icon,linkType,url,phoneId,publicIp,accessPort,padCode,root,formatDeviceEndTime,formatIpEndTime,maintainStatus,maintainRenew,maintainInfo,deviceGroupId,totalPage,uid,0 FROM ld_phone")
      database.execSQL("DROP TABLE IF EXISTS ld_phone")
      database.execSQL("ALTER TABLE ld_tmp_phone RENAME TO ld_phone")
      
    }.onFailure {
      // Unlike the other methods, this recovery is not inside runCatching, so an error while
      // dropping or recreating the table reaches the caller; on success ld_phone is left empty
      // with the sdkStatus column.
      database.execSQL("DROP TABLE IF EXISTS ld_phone")
      
      database.execSQL("CREATE TABLE IF NOT EXISTS ld_phone(ipVipType INTEGER NOT NULL, ipEndTime TEXT, itemType INTEGER NOT NULL, alias TEXT, deviceId INTEGER NOT NULL, cardType INTEGER NOT NULL, cardId INTEGER NOT NULL, orderId INTEGER NOT NULL, remainTime INTEGER NOT NULL, btState TEXT, isGuide INTEGER NOT NULL, pushType INTEGER NOT NULL, pushStatus INTEGER NOT NULL, area TEXT, isSelected INTEGER NOT NULL, endTime TEXT, startTime TEXT, deviceStatus INTEGER NOT NULL, useStatus INTEGER NOT NULL, deviceStatusDesc TEXT, isFirstgetPic INTEGER NOT NULL, note TEXT, buyUsers INTEGER NOT NULL, bg BLOB, position INTEGER NOT NULL, cardPosition INTEGER NOT NULL, icon TEXT, linkType INTEGER NOT NULL, url TEXT, phoneId TEXT, publicIp TEXT, accessPort TEXT, padCode TEXT,root INTEGER, formatDeviceEndTime TEXT, formatIpEndTime TEXT,maintainStatus INTEGER NOT NULL, maintainRenew INTEGER NOT NULL, maintainInfo TEXT, deviceGroupId INTEGER NOT NULL, totalPage INTEGER NOT NULL, uid TEXT, sdkStatus INTEGER NOT NULL, PRIMARY KEY(deviceId)) ")
      ServiceLocator.logWithTag(null, "设备表迁移数据有问题, 废弃原数据重新缓存.")
    }

  }
}
