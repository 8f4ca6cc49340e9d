/*
 * Builds and opens the SQLite store behind AppDatabase and hands out its four data-access objects.
 * createOpenHelper wraps a RoomOpenHelper delegate with four jobs: it creates the four tables plus
 * room_master_table on a fresh file, drops them for a destructive rebuild, checks each table's
 * columns against the expected layout after a migration, and on open records the live database and
 * starts invalidation tracking. The tracker watches the same four names listed in
 * createInvalidationTracker. Each DAO getter builds its implementation lazily, once per database
 * instance. clearAllTables empties every table in one transaction and then reclaims file space.
 */
package com.solravo.phonefilm2.net.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO, null until classOneDBDao() first runs; volatile so a thread reading it outside the
   * lock sees a fully built object, and the other three fields follow the same rule.
   */
  private volatile SysClassOneDBDao _sysClassOneDBDao;

  private volatile SysClassTwoDBDao _sysClassTwoDBDao;

  private volatile SysClassThreeDBDao _sysClassThreeDBDao;

  private volatile DetailDBDao _detailDBDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 5 given to the delegate must match the version in @Database; the hash strings passed
    // after the delegate are what RoomOpenHelper compares with the value stored in
    // room_master_table to catch a schema change made without a version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table keys on an autoincrementing integer id and leaves all other columns
        // nullable; sort and isLock are INTEGER and the rest TEXT, and IF NOT EXISTS makes a
        // repeat run harmless.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SysClassOneDB` (`sort` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `agentId` TEXT, `chinaName` TEXT, `englishName` TEXT, `icon` TEXT, `englishIcon` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SysClassTwoDB` (`sort` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `classOneId` TEXT, `classTwoId` TEXT, `chinaName` TEXT, `englishName` TEXT, `icon` TEXT, `isLock` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SysClassThreeDB` (`sort` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `classOneId` TEXT, `classTwoId` TEXT, `chinaName` TEXT, `englishName` TEXT, `icon` TEXT, `isLock` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DetailDB` (`sort` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `classOneId` TEXT, `classTwoId` TEXT, `classThreeId` TEXT, `coverIcon` TEXT, `detailIcon` TEXT, `chinaName` TEXT, `englishName` TEXT, `file` TEXT, `filePath` TEXT)");
        // INSERT OR REPLACE keeps a single row, id 42, holding the identity hash, which must equal
        // the first hash passed to RoomOpenHelper or opening fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5c9f00a5f75ef64bbfba673fdef56c73\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped; room_master_table stays and is rewritten when
        // createAllTables rebuilds the schema.
        _db.execSQL("DROP TABLE IF EXISTS `SysClassOneDB`");
        _db.execSQL("DROP TABLE IF EXISTS `SysClassTwoDB`");
        _db.execSQL("DROP TABLE IF EXISTS `SysClassThreeDB`");
        _db.execSQL("DROP TABLE IF EXISTS `DetailDB`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is the builder's callback list and is null when none were added; each
        // callback gets onCreate after the tables exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before internalInitInvalidationTracker prepares change tracking on
        // this connection, so user onOpen callbacks see tracking ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each block builds the expected TableInfo for one table and compares it with what
        // TableInfo.read finds in the file, catching a column that is missing, extra, retyped or
        // keyed differently. In each Column, false marks the column nullable and the last argument
        // is its primary-key position: 1 for id, 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsSysClassOneDB = new HashMap<String, TableInfo.Column>(7);
        _columnsSysClassOneDB.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0));
        _columnsSysClassOneDB.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsSysClassOneDB.put("agentId", new TableInfo.Column("agentId", "TEXT", false, 0));
        _columnsSysClassOneDB.put("chinaName", new TableInfo.Column("chinaName", "TEXT", false, 0));
        _columnsSysClassOneDB.put("englishName", new TableInfo.Column("englishName", "TEXT", false, 0));
        _columnsSysClassOneDB.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        _columnsSysClassOneDB.put("englishIcon", new TableInfo.Column("englishIcon", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSysClassOneDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSysClassOneDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSysClassOneDB = new TableInfo("SysClassOneDB", _columnsSysClassOneDB, _foreignKeysSysClassOneDB, _indicesSysClassOneDB);
        final TableInfo _existingSysClassOneDB = TableInfo.read(_db, "SysClassOneDB");
        // A mismatch throws with both layouts in the message, stopping the open before queries run
        // against a table shaped unlike its entity.
        if (! _infoSysClassOneDB.equals(_existingSysClassOneDB)) {
          throw new IllegalStateException("Migration didn't properly handle SysClassOneDB(com.solravo.phonefilm2.net.db.SysClassOneDB).\n"
                  + " Expected:\n" + _infoSysClassOneDB + "\n"
                  + " Found:\n" + _existingSysClassOneDB);
        }
        // SysClassTwoDB and SysClassThreeDB share the same eight-column layout, so their two
        // checks differ only in the table name.
        final HashMap<String, TableInfo.Column> _columnsSysClassTwoDB = new HashMap<String, TableInfo.Column>(8);
        _columnsSysClassTwoDB.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0));
        _columnsSysClassTwoDB.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsSysClassTwoDB.put("classOneId", new TableInfo.Column("classOneId", "TEXT", false, 0));
        _columnsSysClassTwoDB.put("classTwoId", new TableInfo.Column("classTwoId", "TEXT", false, 0));
        _columnsSysClassTwoDB.put("chinaName", new TableInfo.Column("chinaName", "TEXT", false, 0));
        _columnsSysClassTwoDB.put("englishName", new TableInfo.Column("englishName", "TEXT", false, 0));
        _columnsSysClassTwoDB.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        _columnsSysClassTwoDB.put("isLock", new TableInfo.Column("isLock", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSysClassTwoDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSysClassTwoDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSysClassTwoDB = new TableInfo("SysClassTwoDB", _columnsSysClassTwoDB, _foreignKeysSysClassTwoDB, _indicesSysClassTwoDB);
        final TableInfo _existingSysClassTwoDB = TableInfo.read(_db, "SysClassTwoDB");
        if (! _infoSysClassTwoDB.equals(_existingSysClassTwoDB)) {
          throw new IllegalStateException("Migration didn't properly handle SysClassTwoDB(com.solravo.phonefilm2.net.db.SysClassTwoDB).\n"
                  + " Expected:\n" + _infoSysClassTwoDB + "\n"
                  + " Found:\n" + _existingSysClassTwoDB);
        }
        final HashMap<String, TableInfo.Column> _columnsSysClassThreeDB = new HashMap<String, TableInfo.Column>(8);
        _columnsSysClassThreeDB.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0));
        _columnsSysClassThreeDB.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsSysClassThreeDB.put("classOneId", new TableInfo.Column("classOneId", "TEXT", false, 0));
        _columnsSysClassThreeDB.put("classTwoId", new TableInfo.Column("classTwoId", "TEXT", false, 0));
        _columnsSysClassThreeDB.put("chinaName", new TableInfo.Column("chinaName", "TEXT", false, 0));
        _columnsSysClassThreeDB.put("englishName", new TableInfo.Column("englishName", "TEXT", false, 0));
        _columnsSysClassThreeDB.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        _columnsSysClassThreeDB.put("isLock", new TableInfo.Column("isLock", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSysClassThreeDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSysClassThreeDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSysClassThreeDB = new TableInfo("SysClassThreeDB", _columnsSysClassThreeDB, _foreignKeysSysClassThreeDB, _indicesSysClassThreeDB);
        final TableInfo _existingSysClassThreeDB = TableInfo.read(_db, "SysClassThreeDB");
        if (! _infoSysClassThreeDB.equals(_existingSysClassThreeDB)) {
          throw new IllegalStateException("Migration didn't properly handle SysClassThreeDB(com.solravo.phonefilm2.net.db.SysClassThreeDB).\n"
                  + " Expected:\n" + _infoSysClassThreeDB + "\n"
                  + " Found:\n" + _existingSysClassThreeDB);
        }
        // DetailDB is the widest table at eleven columns, carrying all three class id columns as
        // TEXT plus file and filePath.
        final HashMap<String, TableInfo.Column> _columnsDetailDB = new HashMap<String, TableInfo.Column>(11);
        _columnsDetailDB.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0));
        _columnsDetailDB.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsDetailDB.put("classOneId", new TableInfo.Column("classOneId", "TEXT", false, 0));
        _columnsDetailDB.put("classTwoId", new TableInfo.Column("classTwoId", "TEXT", false, 0));
        _columnsDetailDB.put("classThreeId", new TableInfo.Column("classThreeId", "TEXT", false, 0));
        _columnsDetailDB.put("coverIcon", new TableInfo.Column("coverIcon", "TEXT", false, 0));
        _columnsDetailDB.put("detailIcon", new TableInfo.Column("detailIcon", "TEXT", false, 0));
        _columnsDetailDB.put("chinaName", new TableInfo.Column("chinaName", "TEXT", false, 0));
        _columnsDetailDB.put("englishName", new TableInfo.Column("englishName", "TEXT", false, 0));
        _columnsDetailDB.put("file", new TableInfo.Column("file", "TEXT", false, 0));
        _columnsDetailDB.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDetailDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDetailDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDetailDB = new TableInfo("DetailDB", _columnsDetailDB, _foreignKeysDetailDB, _indicesDetailDB);
        final TableInfo _existingDetailDB = TableInfo.read(_db, "DetailDB");
        if (! _infoDetailDB.equals(_existingDetailDB)) {
          throw new IllegalStateException("Migration didn't properly handle DetailDB(com.solravo.phonefilm2.net.db.DetailDB).\n"
                  + " Expected:\n" + _infoDetailDB + "\n"
                  + " Found:\n" + _existingDetailDB);
        }
      }
    }, "5c9f00a5f75ef64bbfba673fdef56c73", "735010ef3c109d84d34e46a7fdfa44e5");
    // A null configuration.name gives an in-memory database; the callback above drives creation,
    // migration checks and onOpen.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    // The factory from the configuration picks the SQLite implementation; RoomDatabase keeps the
    // returned helper and later reads it through getOpenHelper().
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the tables created above; observers are notified only for changes to
    // these four tables.
    return new InvalidationTracker(this, "SysClassOneDB","SysClassTwoDB","SysClassThreeDB","DetailDB");
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming are blocking disk work, so a main-thread call throws unless the
    // builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs share one transaction, so if one throws, endTransaction rolls the others
      // back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SysClassOneDB`");
      _db.execSQL("DELETE FROM `SysClassTwoDB`");
      _db.execSQL("DELETE FROM `SysClassThreeDB`");
      _db.execSQL("DELETE FROM `DetailDB`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint pushes the deletions into the main file before VACUUM shrinks it;
      // VACUUM cannot run inside a transaction, so it is skipped while an outer one is still open,
      // and both steps run even after a failed DELETE.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SysClassOneDBDao classOneDBDao() {
    // Double-checked creation: the unlocked read serves the cached DAO, and the second null test
    // under the lock stops two threads that both saw null from building two instances; the other
    // getters repeat this.
    if (_sysClassOneDBDao != null) {
      return _sysClassOneDBDao;
    } else {
      synchronized(this) {
        if(_sysClassOneDBDao == null) {
          _sysClassOneDBDao = new SysClassOneDBDao_Impl(this);
        }
        return _sysClassOneDBDao;
      }
    }
  }

  @Override
  public SysClassTwoDBDao classTwoDBDao() {
    if (_sysClassTwoDBDao != null) {
      return _sysClassTwoDBDao;
    } else {
      synchronized(this) {
        if(_sysClassTwoDBDao == null) {
          _sysClassTwoDBDao = new SysClassTwoDBDao_Impl(this);
        }
        return _sysClassTwoDBDao;
      }
    }
  }

  @Override
  public SysClassThreeDBDao classThreeDBDao() {
    if (_sysClassThreeDBDao != null) {
      return _sysClassThreeDBDao;
    } else {
      synchronized(this) {
        if(_sysClassThreeDBDao == null) {
          _sysClassThreeDBDao = new SysClassThreeDBDao_Impl(this);
        }
        return _sysClassThreeDBDao;
      }
    }
  }

  @Override
  public DetailDBDao detailDBDao() {
    if (_detailDBDao != null) {
      return _detailDBDao;
    } else {
      synchronized(this) {
        if(_detailDBDao == null) {
          _detailDBDao = new DetailDBDao_Impl(this);
        }
        return _detailDBDao;
      }
    }
  }
}
