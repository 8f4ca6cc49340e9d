/*
 * Maps rows of the SysClassTwoDB table to and from SysClassTwoDB objects over one shared
 * RoomDatabase. The constructor builds three statement adapters: insert-or-replace, delete by id
 * and update by id. Every write method wraps its adapter call in its own transaction, so a failure
 * rolls back all rows in that call. Every query method borrows a pooled RoomSQLiteQuery, binds its
 * arguments, copies each cursor row into a new SysClassTwoDB column by column, and closes the
 * cursor and releases the statement in a finally block.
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

/**
 * Unchecked warnings are silenced because the three adapter fields are declared with raw types
 * while being built as generic anonymous classes over SysClassTwoDB.
 */
@SuppressWarnings("unchecked")
public class SysClassTwoDBDao_Impl implements SysClassTwoDBDao {
  /**
   * Database shared by every adapter and query here; it supplies the transactions around the
   * writes and runs the read cursors.
   */
  private final RoomDatabase __db;

  /**
   * Writes all eight columns of an entity; the insert methods use it, and each call returns the
   * new row id.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSysClassTwoDB;

  /**
   * Deletes a row by its id; only the entity's id is bound, so its other fields play no part in
   * matching.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSysClassTwoDB;

  /**
   * Rewrites all eight columns of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSysClassTwoDB;

  /**
   * The adapters only store their SQL and bind logic here; no statement runs until a DAO method
   * calls the adapter.
   */
  public SysClassTwoDBDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSysClassTwoDB = new EntityInsertionAdapter<SysClassTwoDB>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert that would violate a uniqueness constraint deletes the
        // clashing row and inserts the new one, instead of failing the transaction.
        return "INSERT OR REPLACE INTO `SysClassTwoDB`(`sort`,`id`,`classOneId`,`classTwoId`,`chinaName`,`englishName`,`icon`,`isLock`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers follow the column list in createQuery, so reordering columns there
      // means renumbering every bind below. Each null field is bound as SQL NULL rather than being
      // unboxed, which would throw.
      @Override
      public void bind(SupportSQLiteStatement stmt, SysClassTwoDB value) {
        // sort is a nullable Integer; it is widened to long because SQLite stores integers as
        // 64-bit values.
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
        // isLock is also a nullable Integer stored as an integer column, bound the same way as
        // sort and id.
        if (value.getIsLock() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getIsLock());
        }
      }
    };
    this.__deletionAdapterOfSysClassTwoDB = new EntityDeletionOrUpdateAdapter<SysClassTwoDB>(__db) {
      @Override
      public String createQuery() {
        // A row is matched only on id; for example, an entity with id 7 and any other field values
        // deletes the row whose id is 7.
        return "DELETE FROM `SysClassTwoDB` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SysClassTwoDB value) {
        // SQL `id = NULL` is never true, so deleting an entity whose id is null affects no rows
        // and counts as 0.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSysClassTwoDB = new EntityDeletionOrUpdateAdapter<SysClassTwoDB>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and throw; the caller's
        // transaction is then ended without being marked successful, so the whole call is rolled
        // back.
        return "UPDATE OR ABORT `SysClassTwoDB` SET `sort` = ?,`id` = ?,`classOneId` = ?,`classTwoId` = ?,`chinaName` = ?,`englishName` = ?,`icon` = ?,`isLock` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SysClassTwoDB value) {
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
        // The ninth placeholder is the WHERE id. It gets the same value as the SET id in slot 2,
        // so an update never changes a row's id; it only rewrites the other columns of that row.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId());
        }
      }
    };
  }

  /**
   * Inserts one entity and returns the row id that SQLite assigned or kept for it.
   */
  @Override
  public Long insert(final SysClassTwoDB obj) {
    // begin, mark successful, end: if the adapter throws, setTransactionSuccessful is skipped and
    // endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      // The long is boxed into the Long return type; under OR REPLACE a replaced row still yields
      // the id of the newly written row.
      long _result = __insertionAdapterOfSysClassTwoDB.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and failure; ending without the success mark discards the changes.
      __db.endTransaction();
    }
  }

  /**
   * Inserts all varargs entities in one transaction, so either all of them are written or none
   * are.
   */
  @Override
  public List<Long> insertAll(final SysClassTwoDB... objs) {
    __db.beginTransaction();
    try {
      // The returned list holds one row id per input, in input order; for example, three entities
      // give a list of three ids.
      List<Long> _result = __insertionAdapterOfSysClassTwoDB.insertAndReturnIdsList(objs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as the varargs form but takes a List; an empty list inserts nothing and returns an empty
   * list.
   */
  @Override
  public List<Long> insertAll(final List<SysClassTwoDB> list) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfSysClassTwoDB.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows were deleted: 1 if a row with the entity's id existed, 0 otherwise.
   */
  @Override
  public int delete(final SysClassTwoDB obj) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle runs the DELETE once and returns its changed-row count; starting _total at 0 makes
      // that count the result.
      _total +=__deletionAdapterOfSysClassTwoDB.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each listed entity by id in one transaction and returns the summed row counts.
   */
  @Override
  public int deleteAll(final List<SysClassTwoDB> list) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the statement once per element and adds the counts; for example, ids
      // 1, 2 and 99 with no row 99 give 2.
      _total +=__deletionAdapterOfSysClassTwoDB.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Varargs form of deleteAll, with the same all-or-nothing transaction and summed count.
   */
  @Override
  public int deleteAll(final SysClassTwoDB... objs) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfSysClassTwoDB.handleMultiple(objs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns 1 if a row with the entity's id was rewritten, or 0 if none had that id; a missing row
   * is not inserted.
   */
  @Override
  public int update(final SysClassTwoDB obj) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // The count is 0 when the id is null or absent, so callers can tell a no-op update from a
      // real one.
      _total +=__updateAdapterOfSysClassTwoDB.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates every varargs entity by id inside one transaction; a constraint failure on any of them
   * rolls back all of them.
   */
  @Override
  public int updateAll(final SysClassTwoDB... objs) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // The result sums per-entity counts, so it can be smaller than the number of entities
      // passed.
      _total +=__updateAdapterOfSysClassTwoDB.handleMultiple(objs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of updateAll with the same summed count and rollback behaviour.
   */
  @Override
  public int updateAll(final List<SysClassTwoDB> list) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfSysClassTwoDB.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row whose classOneId equals the argument, highest sort first; an empty result
   * gives an empty list, never null.
   */
  @Override
  public List<SysClassTwoDB> getAll(String classOneId) {
    // In SQLite, NULL sorts below every value, so with DESC any rows whose sort is null come last.
    final String _sql = "SELECT * FROM SysClassTwoDB WHERE classOneId = ? ORDER BY sort DESC";
    // acquire takes a statement from Room's shared pool sized for one argument; it must be
    // released after use, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null classOneId binds SQL NULL, and `classOneId = NULL` is never true, so a null argument
    // always yields an empty list.
    if (classOneId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classOneId);
    }
    // Reads run without an explicit transaction; the cursor is opened here and must be closed on
    // every path.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name once per query rather than once per row; a missing column
      // throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfClassOneId = _cursor.getColumnIndexOrThrow("classOneId");
      final int _cursorIndexOfClassTwoId = _cursor.getColumnIndexOrThrow("classTwoId");
      final int _cursorIndexOfChinaName = _cursor.getColumnIndexOrThrow("chinaName");
      final int _cursorIndexOfEnglishName = _cursor.getColumnIndexOrThrow("englishName");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfIsLock = _cursor.getColumnIndexOrThrow("isLock");
      // The list is presized to the row count, so adding the rows never has to grow it.
      final List<SysClassTwoDB> _result = new ArrayList<SysClassTwoDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SysClassTwoDB _item;
        _item = new SysClassTwoDB();
        final Integer _tmpSort;
        // The isNull check keeps a NULL sort as null in the entity instead of reading it as a
        // number.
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
      // Cursor is closed before the statement goes back to the pool, and both happen even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows matching both classOneId and classTwoId exactly, highest sort first.
   */
  @Override
  public List<SysClassTwoDB> getAllChild(String classOneId, String classTwoId) {
    final String _sql = "SELECT * FROM SysClassTwoDB WHERE classOneId = ? AND classTwoId = ? ORDER BY sort DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholders are numbered from 1 in the order they appear in the SQL: classOneId is 1 and
    // classTwoId is 2.
    int _argIndex = 1;
    if (classOneId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classOneId);
    }
    _argIndex = 2;
    // As with the first argument, a null classTwoId binds NULL and makes the query match no rows.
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
      final List<SysClassTwoDB> _result = new ArrayList<SysClassTwoDB>(_cursor.getCount());
      // Each row becomes a fresh SysClassTwoDB, so the returned objects share no state with one
      // another or with the cursor.
      while(_cursor.moveToNext()) {
        final SysClassTwoDB _item;
        _item = new SysClassTwoDB();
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

  /**
   * Looks up a single row by id and returns null when no row has that id.
   */
  @Override
  public SysClassTwoDB findById(int id) {
    final String _sql = "SELECT * FROM SysClassTwoDB WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The primitive int cannot be null, so it is always bound as a long with no NULL branch.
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
      final SysClassTwoDB _result;
      // Only the first row is mapped; any further rows with the same id would be ignored.
      if(_cursor.moveToFirst()) {
        _result = new SysClassTwoDB();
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
        // A missing row is reported as null rather than as an exception or an empty object, so
        // callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches chinaName with SQL LIKE across all classes and returns results highest sort first.
   */
  @Override
  public List<SysClassTwoDB> findByChinaName(String chinaName) {
    // The argument is used as the LIKE pattern as-is, so callers supply any wildcards; for
    // example, "%ab%" matches "xaby", while "ab" matches only "ab". In SQLite, LIKE ignores case
    // only for ASCII letters.
    final String _sql = "SELECT * FROM SysClassTwoDB WHERE chinaName like ? ORDER BY sort DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern binds NULL, and `LIKE NULL` matches nothing, so the result is an empty list.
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
      final List<SysClassTwoDB> _result = new ArrayList<SysClassTwoDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SysClassTwoDB _item;
        _item = new SysClassTwoDB();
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

  /**
   * Same LIKE match on chinaName, but limited to one classOneId and classTwoId pair.
   */
  @Override
  public List<SysClassTwoDB> findByChinaName(String chinaName, String classOneId,
      String classTwoId) {
    // The SQL order (classOneId, classTwoId, pattern) differs from the parameter order (chinaName
    // first), so the binds below follow the SQL, not the method signature.
    final String _sql = "SELECT * FROM SysClassTwoDB WHERE classOneId = ? AND classTwoId = ? AND chinaName like ? ORDER BY sort DESC";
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
    // The chinaName pattern goes into the third placeholder, after the two exact-match ids.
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
      final List<SysClassTwoDB> _result = new ArrayList<SysClassTwoDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SysClassTwoDB _item;
        _item = new SysClassTwoDB();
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
      // Rows come back already sorted by the database; no further ordering is applied in Java.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches englishName with SQL LIKE across all classes, highest sort first; the same wildcard
   * and null rules as findByChinaName apply.
   */
  @Override
  public List<SysClassTwoDB> findByEnglishName(String englishName) {
    // For example, "%film%" matches any englishName containing "film", ignoring ASCII case, while
    // a pattern without % must match the whole value.
    final String _sql = "SELECT * FROM SysClassTwoDB WHERE englishName like ? ORDER BY sort DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
      final List<SysClassTwoDB> _result = new ArrayList<SysClassTwoDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SysClassTwoDB _item;
        _item = new SysClassTwoDB();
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

  /**
   * Matches englishName with LIKE inside one classOneId and classTwoId pair, highest sort first.
   */
  @Override
  public List<SysClassTwoDB> findByEnglishName(String englishName, String classOneId,
      String classTwoId) {
    // The bind order again follows the SQL: classOneId is 1, classTwoId is 2 and the englishName
    // pattern is 3.
    final String _sql = "SELECT * FROM SysClassTwoDB WHERE classOneId = ? AND classTwoId = ? AND englishName like ? ORDER BY sort DESC";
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
    // A null englishName binds NULL, and the LIKE then matches no rows regardless of the two ids.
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
      final List<SysClassTwoDB> _result = new ArrayList<SysClassTwoDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SysClassTwoDB _item;
        _item = new SysClassTwoDB();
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
        // isLock gets the same null-preserving read as sort and id, because all three are nullable
        // Integer fields.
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
      // Closing the cursor and releasing the pooled statement here keeps later queries from
      // finding the pool or cursor windows tied up.
      _cursor.close();
      _statement.release();
    }
  }
}
