/*
 * Stores and reads rows of the SysClassThreeDB table on behalf of the SysClassThreeDBDao
 * interface, using the Room database passed to the constructor. The constructor builds three
 * statement adapters (insert-or-replace, delete by id, update by id). The insert, delete and
 * update methods each wrap one adapter call in a database transaction, so a batch either commits
 * whole or rolls back. The query methods bind their arguments to a pooled RoomSQLiteQuery, walk
 * the cursor and copy every column into new SysClassThreeDB objects. They close the cursor and
 * release the statement in a finally block.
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

public class SysClassThreeDBDao_Impl implements SysClassThreeDBDao {
  /**
   * Shared by every method: the write methods open and close transactions on it, and the read
   * methods run their cursors through it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement text and the binding of all eight columns; used by
   * insert and both insertAll overloads.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSysClassThreeDB;

  /**
   * Matches rows on `id` alone, so only the entity's id matters when deleting; used by delete and
   * both deleteAll overloads.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSysClassThreeDB;

  /**
   * Rewrites all eight columns of the row whose `id` equals the entity's id; used by update and
   * both updateAll overloads.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSysClassThreeDB;

  /**
   * Only builds the three adapters around the given database and runs no SQL itself, so the
   * adapters exist before any insert, delete or update is called.
   */
  public SysClassThreeDBDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSysClassThreeDB = new EntityInsertionAdapter<SysClassThreeDB>(__db) {
      @Override
      public String createQuery() {
        // The placeholders follow this column list, which is why the bind method below puts sort
        // at position 1 and id at position 2. With OR REPLACE, a new row that breaks a uniqueness
        // constraint makes SQLite delete the conflicting row and insert this one, instead of
        // failing.
        return "INSERT OR REPLACE INTO `SysClassThreeDB`(`sort`,`id`,`classOneId`,`classTwoId`,`chinaName`,`englishName`,`icon`,`isLock`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SysClassThreeDB value) {
        // Each nullable field is tested first so a null getter result is stored as SQL NULL; the
        // boxed value is only unboxed into bindLong or bindString when it is present.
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
        if (value.getClassOneId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClassOneId());
        }
        if (value.getClassTwoId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClassTwoId());
        }
        if (value.getChinaName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChinaName());
        }
        if (value.getEnglishName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEnglishName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIcon());
        }
        if (value.getIsLock() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getIsLock());
        }
      }
    };
    this.__deletionAdapterOfSysClassThreeDB = new EntityDeletionOrUpdateAdapter<SysClassThreeDB>(__db) {
      @Override
      public String createQuery() {
        // The row is picked only by `id`, so the other fields of the passed entity may hold any
        // values.
        return "DELETE FROM `SysClassThreeDB` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SysClassThreeDB value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so such an entity deletes no
        // rows and adds 0 to the count.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSysClassThreeDB = new EntityDeletionOrUpdateAdapter<SysClassThreeDB>(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders: positions 1 to 8 set the columns in the same order as the insert, and
        // position 9 is the WHERE id. OR ABORT makes a constraint violation fail the statement and
        // undo its changes, in contrast to the insert's REPLACE.
        return "UPDATE OR ABORT `SysClassThreeDB` SET `sort` = ?,`id` = ?,`classOneId` = ?,`classTwoId` = ?,`chinaName` = ?,`englishName` = ?,`icon` = ?,`isLock` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SysClassThreeDB value) {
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
        if (value.getClassOneId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClassOneId());
        }
        if (value.getClassTwoId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClassTwoId());
        }
        if (value.getChinaName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChinaName());
        }
        if (value.getEnglishName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEnglishName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIcon());
        }
        if (value.getIsLock() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getIsLock());
        }
        // Position 9 feeds the WHERE clause with the same id that position 2 writes, so an update
        // finds the row by the entity's id and leaves that id unchanged. A null id matches no row
        // and the update counts 0.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId());
        }
      }
    };
  }

  @Override
  public Long insert(SysClassThreeDB sysClassThreeDB) {
    // The transaction is opened before the try so the finally block always has one to end. If the
    // insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for this insert. It is boxed into the Long return type.
      long _result = __insertionAdapterOfSysClassThreeDB.insertAndReturnId(sysClassThreeDB);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(SysClassThreeDB... sysClassThreeDBs) {
    // All entities are inserted inside one transaction, so an exception on, say, the third of five
    // rows rolls back the first two as well.
    __db.beginTransaction();
    try {
      // The returned list holds one row id per entity, in argument order.
      List<Long> _result = __insertionAdapterOfSysClassThreeDB.insertAndReturnIdsList(sysClassThreeDBs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(List<SysClassThreeDB> sysClassThreeDBs) {
    // Same as the varargs overload but takes a List; the ids come back in the list's iteration
    // order.
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfSysClassThreeDB.insertAndReturnIdsList(sysClassThreeDBs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(SysClassThreeDB sysClassThreeDB) {
    // Starts at 0 and takes the adapter's count, so the method returns the number of rows actually
    // removed, not the number of entities passed.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle runs the DELETE once with this entity's id and reports the rows affected: 1 if a
      // row had that id, 0 if none did.
      _total +=__deletionAdapterOfSysClassThreeDB.handle(sysClassThreeDB);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(List<SysClassThreeDB> sysClassThreeDB) {
    // The total for the whole batch; it is returned only after setTransactionSuccessful, so a
    // thrown exception leaves every delete undone and returns nothing.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity and adds up the affected counts; for three
      // entities where one id has no row, the result is 2.
      _total +=__deletionAdapterOfSysClassThreeDB.handleMultiple(sysClassThreeDB);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(SysClassThreeDB... sysClassThreeDB) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Varargs form of the batch delete above, with the same summed count and the same
      // all-or-nothing transaction.
      _total +=__deletionAdapterOfSysClassThreeDB.handleMultiple(sysClassThreeDB);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(SysClassThreeDB sysClassThreeDB) {
    // Collects the number of rows changed, so a caller can detect an entity whose id matched
    // nothing by getting 0.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle executes the UPDATE for this one entity and returns how many rows it changed.
      _total +=__updateAdapterOfSysClassThreeDB.handle(sysClassThreeDB);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(SysClassThreeDB... sysClassThreeDB) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // The UPDATE runs once per entity and the counts are summed; updating two entities that both
      // exist returns 2, while one missing id returns 1.
      _total +=__updateAdapterOfSysClassThreeDB.handleMultiple(sysClassThreeDB);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(List<SysClassThreeDB> sysClassThreeDB) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // List form of the batch update, inside one transaction, so any failing row undoes the whole
      // batch.
      _total +=__updateAdapterOfSysClassThreeDB.handleMultiple(sysClassThreeDB);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SysClassThreeDB> getAll(String classOneId) {
    // Filters on classOneId only and lists higher sort values first; in SQLite, NULL sort values
    // sort as the smallest, so they come last in DESC order.
    final String _sql = "SELECT * FROM SysClassThreeDB WHERE classOneId = ? ORDER BY sort DESC";
    // Takes a query object from Room's pool sized for one argument; the argument count must match
    // the number of placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL turns the filter into `classOneId = NULL`, which matches nothing, so a null
    // argument yields an empty list rather than rows with a null classOneId.
    if (classOneId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classOneId);
    }
    // The query runs outside any explicit transaction, because it only reads.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop, and reused for every row; a missing
      // column throws here before any object is built.
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfClassOneId = _cursor.getColumnIndexOrThrow("classOneId");
      final int _cursorIndexOfClassTwoId = _cursor.getColumnIndexOrThrow("classTwoId");
      final int _cursorIndexOfChinaName = _cursor.getColumnIndexOrThrow("chinaName");
      final int _cursorIndexOfEnglishName = _cursor.getColumnIndexOrThrow("englishName");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfIsLock = _cursor.getColumnIndexOrThrow("isLock");
      // Sized from the cursor's row count so the list does not grow while rows are added; with no
      // matching rows the method returns this empty list, never null.
      final List<SysClassThreeDB> _result = new ArrayList<SysClassThreeDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SysClassThreeDB _item;
        _item = new SysClassThreeDB();
        final Integer _tmpSort;
        // The integer columns are tested for NULL first so a NULL cell reaches the entity as null
        // instead of whatever getInt gives for NULL.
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
        final String _tmpClassOneId;
        // The text columns are copied with getString directly, with no separate NULL test.
        _tmpClassOneId = _cursor.getString(_cursorIndexOfClassOneId);
        _item.setClassOneId(_tmpClassOneId);
        final String _tmpClassTwoId;
        _tmpClassTwoId = _cursor.getString(_cursorIndexOfClassTwoId);
        _item.setClassTwoId(_tmpClassTwoId);
        final String _tmpChinaName;
        _tmpChinaName = _cursor.getString(_cursorIndexOfChinaName);
        _item.setChinaName(_tmpChinaName);
        final String _tmpEnglishName;
        _tmpEnglishName = _cursor.getString(_cursorIndexOfEnglishName);
        _item.setEnglishName(_tmpEnglishName);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final Integer _tmpIsLock;
        if (_cursor.isNull(_cursorIndexOfIsLock)) {
          _tmpIsLock = null;
        } else {
          _tmpIsLock = _cursor.getInt(_cursorIndexOfIsLock);
        }
        _item.setIsLock(_tmpIsLock);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is handed back to the pool, and both run in
      // finally, so they also run when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SysClassThreeDB> getAllChild(String classOneId, String classTwoId) {
    // Narrows getAll to rows that match both classOneId and classTwoId, with the same sort DESC
    // order.
    final String _sql = "SELECT * FROM SysClassThreeDB WHERE classOneId = ? AND classTwoId = ? ORDER BY sort DESC";
    // Two placeholders, so the pooled query is acquired with two argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (classOneId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classOneId);
    }
    // Position 2 belongs to classTwoId because it is the second placeholder in the SQL; a null in
    // either argument makes the whole filter match no rows.
    _argIndex = 2;
    if (classTwoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classTwoId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfClassOneId = _cursor.getColumnIndexOrThrow("classOneId");
      final int _cursorIndexOfClassTwoId = _cursor.getColumnIndexOrThrow("classTwoId");
      final int _cursorIndexOfChinaName = _cursor.getColumnIndexOrThrow("chinaName");
      final int _cursorIndexOfEnglishName = _cursor.getColumnIndexOrThrow("englishName");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfIsLock = _cursor.getColumnIndexOrThrow("isLock");
      final List<SysClassThreeDB> _result = new ArrayList<SysClassThreeDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SysClassThreeDB _item;
        _item = new SysClassThreeDB();
        final Integer _tmpSort;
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
        final String _tmpClassOneId;
        _tmpClassOneId = _cursor.getString(_cursorIndexOfClassOneId);
        _item.setClassOneId(_tmpClassOneId);
        final String _tmpClassTwoId;
        _tmpClassTwoId = _cursor.getString(_cursorIndexOfClassTwoId);
        _item.setClassTwoId(_tmpClassTwoId);
        final String _tmpChinaName;
        _tmpChinaName = _cursor.getString(_cursorIndexOfChinaName);
        _item.setChinaName(_tmpChinaName);
        final String _tmpEnglishName;
        _tmpEnglishName = _cursor.getString(_cursorIndexOfEnglishName);
        _item.setEnglishName(_tmpEnglishName);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final Integer _tmpIsLock;
        if (_cursor.isNull(_cursorIndexOfIsLock)) {
          _tmpIsLock = null;
        } else {
          _tmpIsLock = _cursor.getInt(_cursorIndexOfIsLock);
        }
        _item.setIsLock(_tmpIsLock);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SysClassThreeDB findById(int id) {
    // Looks up a single row by id and returns no list, so the sort order does not apply.
    final String _sql = "SELECT * FROM SysClassThreeDB WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is a primitive int, so unlike the other queries there is no null case to bind.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfClassOneId = _cursor.getColumnIndexOrThrow("classOneId");
      final int _cursorIndexOfClassTwoId = _cursor.getColumnIndexOrThrow("classTwoId");
      final int _cursorIndexOfChinaName = _cursor.getColumnIndexOrThrow("chinaName");
      final int _cursorIndexOfEnglishName = _cursor.getColumnIndexOrThrow("englishName");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfIsLock = _cursor.getColumnIndexOrThrow("isLock");
      final SysClassThreeDB _result;
      // Only the first row is read; if more than one row shared the id, the rest would be ignored.
      if(_cursor.moveToFirst()) {
        _result = new SysClassThreeDB();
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
        final String _tmpClassOneId;
        _tmpClassOneId = _cursor.getString(_cursorIndexOfClassOneId);
        _result.setClassOneId(_tmpClassOneId);
        final String _tmpClassTwoId;
        _tmpClassTwoId = _cursor.getString(_cursorIndexOfClassTwoId);
        _result.setClassTwoId(_tmpClassTwoId);
        final String _tmpChinaName;
        _tmpChinaName = _cursor.getString(_cursorIndexOfChinaName);
        _result.setChinaName(_tmpChinaName);
        final String _tmpEnglishName;
        _tmpEnglishName = _cursor.getString(_cursorIndexOfEnglishName);
        _result.setEnglishName(_tmpEnglishName);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _result.setIcon(_tmpIcon);
        final Integer _tmpIsLock;
        if (_cursor.isNull(_cursorIndexOfIsLock)) {
          _tmpIsLock = null;
        } else {
          _tmpIsLock = _cursor.getInt(_cursorIndexOfIsLock);
        }
        _result.setIsLock(_tmpIsLock);
      } else {
        // No matching row gives null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SysClassThreeDB> findByChinaName(String chinaName) {
    // The argument is bound unchanged as the LIKE pattern and no wildcards are added, so the
    // caller must supply them: "%abc%" finds names containing abc, while "abc" finds only names
    // equal to abc. SQLite's LIKE ignores case only for ASCII letters.
    final String _sql = "SELECT * FROM SysClassThreeDB WHERE chinaName like ? ORDER BY sort DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern makes `chinaName like NULL` unknown for every row, so the result is an empty
    // list.
    if (chinaName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chinaName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfClassOneId = _cursor.getColumnIndexOrThrow("classOneId");
      final int _cursorIndexOfClassTwoId = _cursor.getColumnIndexOrThrow("classTwoId");
      final int _cursorIndexOfChinaName = _cursor.getColumnIndexOrThrow("chinaName");
      final int _cursorIndexOfEnglishName = _cursor.getColumnIndexOrThrow("englishName");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfIsLock = _cursor.getColumnIndexOrThrow("isLock");
      final List<SysClassThreeDB> _result = new ArrayList<SysClassThreeDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SysClassThreeDB _item;
        _item = new SysClassThreeDB();
        final Integer _tmpSort;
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
        final String _tmpClassOneId;
        _tmpClassOneId = _cursor.getString(_cursorIndexOfClassOneId);
        _item.setClassOneId(_tmpClassOneId);
        final String _tmpClassTwoId;
        _tmpClassTwoId = _cursor.getString(_cursorIndexOfClassTwoId);
        _item.setClassTwoId(_tmpClassTwoId);
        final String _tmpChinaName;
        _tmpChinaName = _cursor.getString(_cursorIndexOfChinaName);
        _item.setChinaName(_tmpChinaName);
        final String _tmpEnglishName;
        _tmpEnglishName = _cursor.getString(_cursorIndexOfEnglishName);
        _item.setEnglishName(_tmpEnglishName);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final Integer _tmpIsLock;
        if (_cursor.isNull(_cursorIndexOfIsLock)) {
          _tmpIsLock = null;
        } else {
          _tmpIsLock = _cursor.getInt(_cursorIndexOfIsLock);
        }
        _item.setIsLock(_tmpIsLock);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SysClassThreeDB> findByChinaName(String chinaName, String classOneId,
      String classTwoId) {
    // Combines the exact match on both class ids with the LIKE pattern on chinaName, ordered by
    // sort DESC.
    final String _sql = "SELECT * FROM SysClassThreeDB WHERE classOneId = ? AND classTwoId = ? AND chinaName like ? ORDER BY sort DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Values are bound in placeholder order, not parameter order: classOneId goes to position 1
    // and classTwoId to position 2, and chinaName, though first in the signature, goes to position
    // 3.
    int _argIndex = 1;
    if (classOneId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classOneId);
    }
    _argIndex = 2;
    if (classTwoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classTwoId);
    }
    // Position 3 is the LIKE pattern; it needs wildcards from the caller just as in the
    // one-argument overload.
    _argIndex = 3;
    if (chinaName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chinaName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfClassOneId = _cursor.getColumnIndexOrThrow("classOneId");
      final int _cursorIndexOfClassTwoId = _cursor.getColumnIndexOrThrow("classTwoId");
      final int _cursorIndexOfChinaName = _cursor.getColumnIndexOrThrow("chinaName");
      final int _cursorIndexOfEnglishName = _cursor.getColumnIndexOrThrow("englishName");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfIsLock = _cursor.getColumnIndexOrThrow("isLock");
      final List<SysClassThreeDB> _result = new ArrayList<SysClassThreeDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SysClassThreeDB _item;
        _item = new SysClassThreeDB();
        final Integer _tmpSort;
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
        final String _tmpClassOneId;
        _tmpClassOneId = _cursor.getString(_cursorIndexOfClassOneId);
        _item.setClassOneId(_tmpClassOneId);
        final String _tmpClassTwoId;
        _tmpClassTwoId = _cursor.getString(_cursorIndexOfClassTwoId);
        _item.setClassTwoId(_tmpClassTwoId);
        final String _tmpChinaName;
        _tmpChinaName = _cursor.getString(_cursorIndexOfChinaName);
        _item.setChinaName(_tmpChinaName);
        final String _tmpEnglishName;
        _tmpEnglishName = _cursor.getString(_cursorIndexOfEnglishName);
        _item.setEnglishName(_tmpEnglishName);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final Integer _tmpIsLock;
        if (_cursor.isNull(_cursorIndexOfIsLock)) {
          _tmpIsLock = null;
        } else {
          _tmpIsLock = _cursor.getInt(_cursorIndexOfIsLock);
        }
        _item.setIsLock(_tmpIsLock);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SysClassThreeDB> findByEnglishName(String englishName) {
    // Same as the one-argument chinaName search but matches englishName; the caller supplies any %
    // or _ wildcards, for example "%film%".
    final String _sql = "SELECT * FROM SysClassThreeDB WHERE englishName like ? ORDER BY sort DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern matches no rows and gives an empty list.
    if (englishName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, englishName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfClassOneId = _cursor.getColumnIndexOrThrow("classOneId");
      final int _cursorIndexOfClassTwoId = _cursor.getColumnIndexOrThrow("classTwoId");
      final int _cursorIndexOfChinaName = _cursor.getColumnIndexOrThrow("chinaName");
      final int _cursorIndexOfEnglishName = _cursor.getColumnIndexOrThrow("englishName");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfIsLock = _cursor.getColumnIndexOrThrow("isLock");
      final List<SysClassThreeDB> _result = new ArrayList<SysClassThreeDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SysClassThreeDB _item;
        _item = new SysClassThreeDB();
        final Integer _tmpSort;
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
        final String _tmpClassOneId;
        _tmpClassOneId = _cursor.getString(_cursorIndexOfClassOneId);
        _item.setClassOneId(_tmpClassOneId);
        final String _tmpClassTwoId;
        _tmpClassTwoId = _cursor.getString(_cursorIndexOfClassTwoId);
        _item.setClassTwoId(_tmpClassTwoId);
        final String _tmpChinaName;
        _tmpChinaName = _cursor.getString(_cursorIndexOfChinaName);
        _item.setChinaName(_tmpChinaName);
        final String _tmpEnglishName;
        _tmpEnglishName = _cursor.getString(_cursorIndexOfEnglishName);
        _item.setEnglishName(_tmpEnglishName);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final Integer _tmpIsLock;
        if (_cursor.isNull(_cursorIndexOfIsLock)) {
          _tmpIsLock = null;
        } else {
          _tmpIsLock = _cursor.getInt(_cursorIndexOfIsLock);
        }
        _item.setIsLock(_tmpIsLock);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SysClassThreeDB> findByEnglishName(String englishName, String classOneId,
      String classTwoId) {
    // Exact match on both class ids plus a LIKE on englishName, highest sort first.
    final String _sql = "SELECT * FROM SysClassThreeDB WHERE classOneId = ? AND classTwoId = ? AND englishName like ? ORDER BY sort DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (classOneId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classOneId);
    }
    _argIndex = 2;
    if (classTwoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classTwoId);
    }
    // englishName is the first parameter but the third placeholder, so it is bound last.
    _argIndex = 3;
    if (englishName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, englishName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfClassOneId = _cursor.getColumnIndexOrThrow("classOneId");
      final int _cursorIndexOfClassTwoId = _cursor.getColumnIndexOrThrow("classTwoId");
      final int _cursorIndexOfChinaName = _cursor.getColumnIndexOrThrow("chinaName");
      final int _cursorIndexOfEnglishName = _cursor.getColumnIndexOrThrow("englishName");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfIsLock = _cursor.getColumnIndexOrThrow("isLock");
      final List<SysClassThreeDB> _result = new ArrayList<SysClassThreeDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SysClassThreeDB _item;
        _item = new SysClassThreeDB();
        final Integer _tmpSort;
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
        final String _tmpClassOneId;
        _tmpClassOneId = _cursor.getString(_cursorIndexOfClassOneId);
        _item.setClassOneId(_tmpClassOneId);
        final String _tmpClassTwoId;
        _tmpClassTwoId = _cursor.getString(_cursorIndexOfClassTwoId);
        _item.setClassTwoId(_tmpClassTwoId);
        final String _tmpChinaName;
        _tmpChinaName = _cursor.getString(_cursorIndexOfChinaName);
        _item.setChinaName(_tmpChinaName);
        final String _tmpEnglishName;
        _tmpEnglishName = _cursor.getString(_cursorIndexOfEnglishName);
        _item.setEnglishName(_tmpEnglishName);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final Integer _tmpIsLock;
        if (_cursor.isNull(_cursorIndexOfIsLock)) {
          _tmpIsLock = null;
        } else {
          _tmpIsLock = _cursor.getInt(_cursorIndexOfIsLock);
        }
        _item.setIsLock(_tmpIsLock);
        _result.add(_item);
      }
      // Returns every matching row as a new object; changing one of them does not touch the
      // database until it is passed to update.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
