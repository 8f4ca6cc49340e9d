/*
 * Runs each SysClassOneDBDao operation against a Room database. The constructor builds three
 * statement adapters that share one column order (sort, id, agentId, chinaName, englishName, icon,
 * englishIcon). Each write method runs one adapter inside its own transaction and returns row ids
 * or a changed-row count. Each read method binds its arguments to a pooled query, walks the cursor
 * and copies every column into a new SysClassOneDB, turning SQL NULL into null; the single-row
 * reads return null when nothing matches.
 */
package com.solravo.phonefilm2.net.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class SysClassOneDBDao_Impl implements SysClassOneDBDao {
  /**
   * Every method opens its transactions or cursors on this handle, and the constructor builds all
   * three adapters on the same instance.
   */
  private final RoomDatabase __db;

  /**
   * Used by all three insert methods; its bind writes one entity into the seven placeholders.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSysClassOneDB;

  /**
   * Used by delete and both deleteAll forms; it matches rows on id alone.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSysClassOneDB;

  /**
   * Used by update and both updateAll forms; it rewrites all seven columns of the row whose id
   * matches.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSysClassOneDB;

  public SysClassOneDBDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSysClassOneDB = new EntityInsertionAdapter<SysClassOneDB>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 7 follow this column list, so bind must use the same order;
        // moving a column in only one place would write values into the wrong columns.
        return "INSERT OR REPLACE INTO `SysClassOneDB`(`sort`,`id`,`agentId`,`chinaName`,`englishName`,`icon`,`englishIcon`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SysClassOneDB value) {
        // Each nullable field gets bindNull when absent, because passing a null Integer to
        // bindLong would unbox it and throw NullPointerException; a null sort is stored as SQL
        // NULL, not 0.
        if (value.getSort() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getSort());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getAgentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAgentId());
        }
        if (value.getChinaName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChinaName());
        }
        if (value.getEnglishName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEnglishName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIcon());
        }
        if (value.getEnglishIcon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEnglishIcon());
        }
      }
    };
    this.__deletionAdapterOfSysClassOneDB = new EntityDeletionOrUpdateAdapter<SysClassOneDB>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and `id` = NULL is never true in SQL, so such an entity deletes
        // nothing and handle counts 0.
        return "DELETE FROM `SysClassOneDB` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SysClassOneDB value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSysClassOneDB = new EntityDeletionOrUpdateAdapter<SysClassOneDB>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 7 overwrite every column, so a field left null on the entity clears the
        // stored value. Position 8 is the WHERE key, which finds the row by the entity's id. OR
        // ABORT makes a constraint violation throw instead of replacing another row.
        return "UPDATE OR ABORT `SysClassOneDB` SET `sort` = ?,`id` = ?,`agentId` = ?,`chinaName` = ?,`englishName` = ?,`icon` = ?,`englishIcon` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SysClassOneDB value) {
        if (value.getSort() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getSort());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getAgentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAgentId());
        }
        if (value.getChinaName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChinaName());
        }
        if (value.getEnglishName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEnglishName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIcon());
        }
        if (value.getEnglishIcon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEnglishIcon());
        }
        // The id is bound a second time, for the WHERE clause; as with delete, a null id matches
        // no row and the update counts 0.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
      }
    };
  }

  @Override
  public Long insert(SysClassOneDB db) {
    // setTransactionSuccessful is reached only if the adapter call returns. An exception skips it,
    // and endTransaction in finally then rolls the work back; endTransaction must always run, or
    // the database stays inside the transaction.
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the SQLite row id of the inserted row; under REPLACE a
      // conflicting row is removed first, so the id refers to the newly written row.
      long _result = __insertionAdapterOfSysClassOneDB.insertAndReturnId(db);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(SysClassOneDB... dbs) {
    __db.beginTransaction();
    try {
      // One id per entity in argument order, all inside a single transaction. If the third of
      // three entities throws, the first two are rolled back and none are stored.
      List<Long> _result = __insertionAdapterOfSysClassOneDB.insertAndReturnIdsList(dbs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(List<SysClassOneDB> dbList) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfSysClassOneDB.insertAndReturnIdsList(dbList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(SysClassOneDB db) {
    // _total starts at 0 and receives the number of rows removed; an entity with no matching id
    // adds 0 rather than failing.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfSysClassOneDB.handle(db);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(List<SysClassOneDB> dbList) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element and sums the counts. For a list of three
      // entities where only two ids exist, the result is 2; an empty list gives 0.
      _total +=__deletionAdapterOfSysClassOneDB.handleMultiple(dbList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(SysClassOneDB... dbs) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfSysClassOneDB.handleMultiple(dbs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(SysClassOneDB db) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Gives 1 when a row with the entity's id existed and 0 otherwise.
      _total +=__updateAdapterOfSysClassOneDB.handle(db);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(SysClassOneDB... dbs) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfSysClassOneDB.handleMultiple(dbs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(List<SysClassOneDB> dbList) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfSysClassOneDB.handleMultiple(dbList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SysClassOneDB> getAll() {
    // This string, not the annotation on the interface, is what runs, so the two must be changed
    // together.
    final String _sql = "SELECT * FROM SysClassOneDB ORDER BY sort DESC";
    // acquire takes a pooled statement sized for zero arguments; release in finally returns it to
    // the pool, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once before the loop, so the column order of SELECT *
      // does not matter; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAgentId = _cursor.getColumnIndexOrThrow("agentId");
      final int _cursorIndexOfChinaName = _cursor.getColumnIndexOrThrow("chinaName");
      final int _cursorIndexOfEnglishName = _cursor.getColumnIndexOrThrow("englishName");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfEnglishIcon = _cursor.getColumnIndexOrThrow("englishIcon");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<SysClassOneDB> _result = new ArrayList<SysClassOneDB>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SysClassOneDB _item;
        _item = new SysClassOneDB();
        final Integer _tmpSort;
        // getInt returns 0 for SQL NULL, so isNull is checked first; this keeps a stored NULL sort
        // distinct from a stored 0 in the Integer field.
        if (_cursor.isNull(_cursorIndexOfSort)) {
          _tmpSort = null;
        } else {
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        }
        _item.setSort(_tmpSort);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpAgentId;
        // Text columns need no null check, because getString returns null for SQL NULL.
        _tmpAgentId = _cursor.getString(_cursorIndexOfAgentId);
        _item.setAgentId(_tmpAgentId);
        final String _tmpChinaName;
        _tmpChinaName = _cursor.getString(_cursorIndexOfChinaName);
        _item.setChinaName(_tmpChinaName);
        final String _tmpEnglishName;
        _tmpEnglishName = _cursor.getString(_cursorIndexOfEnglishName);
        _item.setEnglishName(_tmpEnglishName);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final String _tmpEnglishIcon;
        _tmpEnglishIcon = _cursor.getString(_cursorIndexOfEnglishIcon);
        _item.setEnglishIcon(_tmpEnglishIcon);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both run even when mapping a row throws, so neither the cursor nor the pooled statement is
      // left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SysClassOneDB findById(int id) {
    final String _sql = "SELECT * FROM SysClassOneDB WHERE id = ?";
    // One argument slot; the id is bound at position 1, the only placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAgentId = _cursor.getColumnIndexOrThrow("agentId");
      final int _cursorIndexOfChinaName = _cursor.getColumnIndexOrThrow("chinaName");
      final int _cursorIndexOfEnglishName = _cursor.getColumnIndexOrThrow("englishName");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfEnglishIcon = _cursor.getColumnIndexOrThrow("englishIcon");
      final SysClassOneDB _result;
      // Only the first matching row is read. When no row matches, the result is null, so callers
      // must check for it.
      if(_cursor.moveToFirst()) {
        _result = new SysClassOneDB();
        final Integer _tmpSort;
        if (_cursor.isNull(_cursorIndexOfSort)) {
          _tmpSort = null;
        } else {
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        }
        _result.setSort(_tmpSort);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpAgentId;
        _tmpAgentId = _cursor.getString(_cursorIndexOfAgentId);
        _result.setAgentId(_tmpAgentId);
        final String _tmpChinaName;
        _tmpChinaName = _cursor.getString(_cursorIndexOfChinaName);
        _result.setChinaName(_tmpChinaName);
        final String _tmpEnglishName;
        _tmpEnglishName = _cursor.getString(_cursorIndexOfEnglishName);
        _result.setEnglishName(_tmpEnglishName);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _result.setIcon(_tmpIcon);
        final String _tmpEnglishIcon;
        _tmpEnglishIcon = _cursor.getString(_cursorIndexOfEnglishIcon);
        _result.setEnglishIcon(_tmpEnglishIcon);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SysClassOneDB findByAgentId(int agentId) {
    final String _sql = "SELECT * FROM SysClassOneDB WHERE agentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, agentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAgentId = _cursor.getColumnIndexOrThrow("agentId");
      final int _cursorIndexOfChinaName = _cursor.getColumnIndexOrThrow("chinaName");
      final int _cursorIndexOfEnglishName = _cursor.getColumnIndexOrThrow("englishName");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfEnglishIcon = _cursor.getColumnIndexOrThrow("englishIcon");
      final SysClassOneDB _result;
      // Maps the first matching row the same way as findById, or returns null when no agentId
      // matches.
      if(_cursor.moveToFirst()) {
        _result = new SysClassOneDB();
        final Integer _tmpSort;
        if (_cursor.isNull(_cursorIndexOfSort)) {
          _tmpSort = null;
        } else {
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        }
        _result.setSort(_tmpSort);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpAgentId;
        _tmpAgentId = _cursor.getString(_cursorIndexOfAgentId);
        _result.setAgentId(_tmpAgentId);
        final String _tmpChinaName;
        _tmpChinaName = _cursor.getString(_cursorIndexOfChinaName);
        _result.setChinaName(_tmpChinaName);
        final String _tmpEnglishName;
        _tmpEnglishName = _cursor.getString(_cursorIndexOfEnglishName);
        _result.setEnglishName(_tmpEnglishName);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _result.setIcon(_tmpIcon);
        final String _tmpEnglishIcon;
        _tmpEnglishIcon = _cursor.getString(_cursorIndexOfEnglishIcon);
        _result.setEnglishIcon(_tmpEnglishIcon);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
