/*
 * Implements the DetailDBDao interface on top of Room for the DetailDB table, whose rows hold sort
 * and id integers, three class id strings, two icon strings, two name strings and two file
 * strings. Writes go through three statement adapters built once in the constructor. Each write
 * runs in its own transaction, which commits only if the adapter call returns without throwing.
 * Reads take a pooled RoomSQLiteQuery, bind arguments by position and map each cursor row onto a
 * new DetailDB through its setters. They then close the cursor and release the query in a finally
 * block.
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
 * The adapter fields are declared as raw types, so calls on them are unchecked; the annotation
 * silences those warnings rather than changing any behaviour.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class DetailDBDao_Impl implements DetailDBDao {
  // Database that owns every statement here; each transaction and query in this class goes through
  // it, so the DAO works only on the database it was constructed with.
  private final RoomDatabase __db;

  // Runs the INSERT OR REPLACE statement for insert and for both insertAll overloads; its SQL and
  // binding are fixed once in the constructor.
  private final EntityInsertionAdapter __insertionAdapterOfDetailDB;

  // Deletes one row per entity, matched only by id.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDetailDB;

  // Rewrites all eleven columns of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDetailDB;

  // Builds the three adapters against the given database; nothing is executed here, and the
  // adapters run only when a DAO method calls them.
  public DetailDBDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass supplies the SQL text and the per-entity binding; the adapter base
    // class prepares the statement from createQuery and calls bind for each entity it writes.
    this.__insertionAdapterOfDetailDB = new EntityInsertionAdapter<DetailDB>(__db) {
      @Override
      public String createQuery() {
        // If a new row collides with an existing key, REPLACE deletes the old row before
        // inserting, so the call overwrites instead of failing. The eleven placeholders are
        // numbered in the order of the column list, and bind below must use exactly that order.
        return "INSERT OR REPLACE INTO `DetailDB`(`sort`,`id`,`classOneId`,`classTwoId`,`classThreeId`,`coverIcon`,`detailIcon`,`chinaName`,`englishName`,`file`,`filePath`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DetailDB value) {
        // Each nullable getter is checked so that a Java null becomes SQL NULL instead of causing
        // an unboxing NullPointerException; sort and id are Integer values bound as longs, e.g.
        // sort 7 is bound as 7L at position 1.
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
        // The string fields follow the same null-or-value pattern at positions 3 to 11, matching
        // classOneId through filePath in the column list.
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
        if (value.getClassThreeId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClassThreeId());
        }
        if (value.getCoverIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCoverIcon());
        }
        if (value.getDetailIcon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDetailIcon());
        }
        if (value.getChinaName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChinaName());
        }
        if (value.getEnglishName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEnglishName());
        }
        if (value.getFile() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFile());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFilePath());
        }
      }
    };
    // EntityDeletionOrUpdateAdapter serves both delete and update; which one it performs depends
    // only on the SQL returned by createQuery.
    this.__deletionAdapterOfDetailDB = new EntityDeletionOrUpdateAdapter<DetailDB>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row, so the other fields of the passed entity are ignored. An
        // entity whose id is null binds NULL, and because id = NULL is never true in SQL, nothing
        // is deleted.
        return "DELETE FROM `DetailDB` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DetailDB value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // A second instance of the same adapter type, this time carrying the UPDATE text.
    this.__updateAdapterOfDetailDB = new EntityDeletionOrUpdateAdapter<DetailDB>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement and throw, undoing that
        // statement's changes. The exception then skips setTransactionSuccessful in the caller, so
        // the surrounding transaction is rolled back. There are twelve placeholders: eleven SET
        // values followed by the WHERE id.
        return "UPDATE OR ABORT `DetailDB` SET `sort` = ?,`id` = ?,`classOneId` = ?,`classTwoId` = ?,`classThreeId` = ?,`coverIcon` = ?,`detailIcon` = ?,`chinaName` = ?,`englishName` = ?,`file` = ?,`filePath` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DetailDB value) {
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
        if (value.getClassThreeId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClassThreeId());
        }
        if (value.getCoverIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCoverIcon());
        }
        if (value.getDetailIcon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDetailIcon());
        }
        if (value.getChinaName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChinaName());
        }
        if (value.getEnglishName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEnglishName());
        }
        if (value.getFile() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFile());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFilePath());
        }
        // Position 12 is the WHERE argument, bound from the same getId as position 2. The update
        // therefore targets the row whose id the entity already carries and cannot move an entity
        // to a new id; a null id matches no row and the count is 0.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getId());
        }
      }
    };
  }

  @Override
  public Long insert(DetailDB detailDB) {
    // setTransactionSuccessful is reached only if the insert returns. endTransaction in finally
    // then commits; if anything threw, it rolls back instead, so a thrown SQLiteException leaves
    // no partial write.
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite row id of the inserted row, which is boxed into the
      // Long that is returned.
      long _result = __insertionAdapterOfDetailDB.insertAndReturnId(detailDB);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(DetailDB... detailDBs) {
    __db.beginTransaction();
    try {
      // All entities are inserted inside one transaction, so either every row is written or, if
      // one insert throws, none is. The returned list holds one row id per entity, in input order.
      List<Long> _result = __insertionAdapterOfDetailDB.insertAndReturnIdsList(detailDBs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(List<DetailDB> detailDBs) {
    __db.beginTransaction();
    try {
      // Same as the varargs overload but takes a List; an empty list writes nothing and yields an
      // empty id list.
      List<Long> _result = __insertionAdapterOfDetailDB.insertAndReturnIdsList(detailDBs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(DetailDB detailDB) {
    // _total starts at 0 and receives the number of rows the DELETE changed, e.g. 0 when no row
    // has the entity's id, so the caller can tell whether anything was removed.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfDetailDB.handle(detailDB);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(List<DetailDB> detailDBs) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity and adds up the affected-row counts. For
      // example, three entities of which two exist give 2. The single transaction makes the whole
      // batch commit or roll back together.
      _total +=__deletionAdapterOfDetailDB.handleMultiple(detailDBs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(DetailDB... detailDBs) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Varargs form of the batch delete, with the same summing and all-or-nothing commit as the
      // List overload.
      _total +=__deletionAdapterOfDetailDB.handleMultiple(detailDBs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(DetailDB detailDB) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns how many rows the UPDATE changed. It is 0 when the entity's id matches no row, so
      // a caller can detect a missing row from the count instead of an exception.
      _total +=__updateAdapterOfDetailDB.handle(detailDB);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(DetailDB... detailDBs) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Each entity is updated in turn and the counts are summed. If any update aborts, the
      // exception skips setTransactionSuccessful, and the earlier updates in the same call are
      // rolled back too.
      _total +=__updateAdapterOfDetailDB.handleMultiple(detailDBs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(List<DetailDB> detailDBs) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // List form of the batch update, with the same summing and rollback behaviour.
      _total +=__updateAdapterOfDetailDB.handleMultiple(detailDBs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DetailDB> getAll(String firstId, String secondId, String thirdId) {
    // Rows must match all three class ids exactly. Ordering by sort descending puts the highest
    // sort first, and because SQLite treats NULL as smaller than any value, rows with a null sort
    // come last.
    final String _sql = "SELECT * FROM DetailDB WHERE classOneId = ? AND classTwoId = ? AND classThreeId = ? ORDER BY sort DESC";
    // acquire takes a query object from Room's shared pool, sized for three arguments; it must be
    // handed back with release, which the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null argument is bound as NULL, but classOneId = NULL is never true in SQL. Passing null
    // for any class id therefore yields an empty list, not the rows whose column is null.
    if (firstId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, firstId);
    }
    _argIndex = 2;
    if (secondId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, secondId);
    }
    _argIndex = 3;
    if (thirdId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, thirdId);
    }
    // The query runs outside any explicit transaction; the cursor is closed in finally even if
    // mapping a row throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once before the loop instead of per row.
      // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a named column,
      // which surfaces a mismatch between this mapping and the table.
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfClassOneId = _cursor.getColumnIndexOrThrow("classOneId");
      final int _cursorIndexOfClassTwoId = _cursor.getColumnIndexOrThrow("classTwoId");
      final int _cursorIndexOfClassThreeId = _cursor.getColumnIndexOrThrow("classThreeId");
      final int _cursorIndexOfCoverIcon = _cursor.getColumnIndexOrThrow("coverIcon");
      final int _cursorIndexOfDetailIcon = _cursor.getColumnIndexOrThrow("detailIcon");
      final int _cursorIndexOfChinaName = _cursor.getColumnIndexOrThrow("chinaName");
      final int _cursorIndexOfEnglishName = _cursor.getColumnIndexOrThrow("englishName");
      final int _cursorIndexOfFile = _cursor.getColumnIndexOrThrow("file");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      // getCount presizes the list to the number of matched rows. When nothing matches, the loop
      // body never runs and an empty list, not null, is returned.
      final List<DetailDB> _result = new ArrayList<DetailDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DetailDB _item;
        _item = new DetailDB();
        final Integer _tmpSort;
        // Integer columns are checked with isNull first because getInt cannot return null; this
        // keeps a stored NULL sort as a null Integer instead of a number.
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
        // String columns skip the isNull check, since the value from getString goes straight into
        // a reference-typed setter that can hold null.
        _tmpClassOneId = _cursor.getString(_cursorIndexOfClassOneId);
        _item.setClassOneId(_tmpClassOneId);
        final String _tmpClassTwoId;
        _tmpClassTwoId = _cursor.getString(_cursorIndexOfClassTwoId);
        _item.setClassTwoId(_tmpClassTwoId);
        final String _tmpClassThreeId;
        _tmpClassThreeId = _cursor.getString(_cursorIndexOfClassThreeId);
        _item.setClassThreeId(_tmpClassThreeId);
        final String _tmpCoverIcon;
        _tmpCoverIcon = _cursor.getString(_cursorIndexOfCoverIcon);
        _item.setCoverIcon(_tmpCoverIcon);
        final String _tmpDetailIcon;
        _tmpDetailIcon = _cursor.getString(_cursorIndexOfDetailIcon);
        _item.setDetailIcon(_tmpDetailIcon);
        final String _tmpChinaName;
        _tmpChinaName = _cursor.getString(_cursorIndexOfChinaName);
        _item.setChinaName(_tmpChinaName);
        final String _tmpEnglishName;
        _tmpEnglishName = _cursor.getString(_cursorIndexOfEnglishName);
        _item.setEnglishName(_tmpEnglishName);
        final String _tmpFile;
        _tmpFile = _cursor.getString(_cursorIndexOfFile);
        _item.setFile(_tmpFile);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        // Items are appended in cursor order, so the list keeps the sort-descending order produced
        // by the query.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs on the normal path and when mapping throws, so the cursor is not left open
      // and the pooled query always goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DetailDB getBuyId(Integer id, String firstId, String secondId, String thirdId) {
    // Matches on id and all three class ids together, so a row with the right id but a different
    // class path is not returned.
    final String _sql = "SELECT * FROM DetailDB WHERE id = ? AND classOneId = ? AND classTwoId = ? AND classThreeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // id is an Integer here, so unlike findById a null is possible; it binds NULL, matches no row
    // and leads to a null result.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    _argIndex = 2;
    if (firstId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, firstId);
    }
    _argIndex = 3;
    if (secondId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, secondId);
    }
    _argIndex = 4;
    if (thirdId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, thirdId);
    }
    // Same cursor handling as getAll: columns are resolved once, then at most one row is mapped
    // below.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfClassOneId = _cursor.getColumnIndexOrThrow("classOneId");
      final int _cursorIndexOfClassTwoId = _cursor.getColumnIndexOrThrow("classTwoId");
      final int _cursorIndexOfClassThreeId = _cursor.getColumnIndexOrThrow("classThreeId");
      final int _cursorIndexOfCoverIcon = _cursor.getColumnIndexOrThrow("coverIcon");
      final int _cursorIndexOfDetailIcon = _cursor.getColumnIndexOrThrow("detailIcon");
      final int _cursorIndexOfChinaName = _cursor.getColumnIndexOrThrow("chinaName");
      final int _cursorIndexOfEnglishName = _cursor.getColumnIndexOrThrow("englishName");
      final int _cursorIndexOfFile = _cursor.getColumnIndexOrThrow("file");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final DetailDB _result;
      // Only the first row is mapped. Without ORDER BY, if several rows matched, SQLite decides
      // which comes first. An empty cursor makes moveToFirst false and the method returns null, so
      // callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new DetailDB();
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
        final String _tmpClassThreeId;
        _tmpClassThreeId = _cursor.getString(_cursorIndexOfClassThreeId);
        _result.setClassThreeId(_tmpClassThreeId);
        final String _tmpCoverIcon;
        _tmpCoverIcon = _cursor.getString(_cursorIndexOfCoverIcon);
        _result.setCoverIcon(_tmpCoverIcon);
        final String _tmpDetailIcon;
        _tmpDetailIcon = _cursor.getString(_cursorIndexOfDetailIcon);
        _result.setDetailIcon(_tmpDetailIcon);
        final String _tmpChinaName;
        _tmpChinaName = _cursor.getString(_cursorIndexOfChinaName);
        _result.setChinaName(_tmpChinaName);
        final String _tmpEnglishName;
        _tmpEnglishName = _cursor.getString(_cursorIndexOfEnglishName);
        _result.setEnglishName(_tmpEnglishName);
        final String _tmpFile;
        _tmpFile = _cursor.getString(_cursorIndexOfFile);
        _result.setFile(_tmpFile);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.setFilePath(_tmpFilePath);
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
  public List<DetailDB> getAllChinaNameLike(String firstId, String secondId, String thirdId,
      String name) {
    // The name is bound unchanged as the LIKE pattern, so any wildcards come from the caller.
    // Passing %film% finds names containing film, while a name without % or _ matches only equal
    // text. SQLite's LIKE ignores case only for ASCII letters, so for Chinese text the match is
    // exact apart from wildcards.
    final String _sql = "SELECT * FROM DetailDB WHERE classOneId = ? AND classTwoId = ? AND classThreeId = ? AND chinaName LIKE ? ORDER BY sort DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (firstId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, firstId);
    }
    _argIndex = 2;
    if (secondId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, secondId);
    }
    _argIndex = 3;
    if (thirdId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, thirdId);
    }
    _argIndex = 4;
    // A null name binds NULL, and chinaName LIKE NULL is never true, so the list comes back empty.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfClassOneId = _cursor.getColumnIndexOrThrow("classOneId");
      final int _cursorIndexOfClassTwoId = _cursor.getColumnIndexOrThrow("classTwoId");
      final int _cursorIndexOfClassThreeId = _cursor.getColumnIndexOrThrow("classThreeId");
      final int _cursorIndexOfCoverIcon = _cursor.getColumnIndexOrThrow("coverIcon");
      final int _cursorIndexOfDetailIcon = _cursor.getColumnIndexOrThrow("detailIcon");
      final int _cursorIndexOfChinaName = _cursor.getColumnIndexOrThrow("chinaName");
      final int _cursorIndexOfEnglishName = _cursor.getColumnIndexOrThrow("englishName");
      final int _cursorIndexOfFile = _cursor.getColumnIndexOrThrow("file");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final List<DetailDB> _result = new ArrayList<DetailDB>(_cursor.getCount());
      // Each row becomes a fresh DetailDB, mapped field by field as in getAll, and is added in the
      // query's sort-descending order.
      while(_cursor.moveToNext()) {
        final DetailDB _item;
        _item = new DetailDB();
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
        final String _tmpClassThreeId;
        _tmpClassThreeId = _cursor.getString(_cursorIndexOfClassThreeId);
        _item.setClassThreeId(_tmpClassThreeId);
        final String _tmpCoverIcon;
        _tmpCoverIcon = _cursor.getString(_cursorIndexOfCoverIcon);
        _item.setCoverIcon(_tmpCoverIcon);
        final String _tmpDetailIcon;
        _tmpDetailIcon = _cursor.getString(_cursorIndexOfDetailIcon);
        _item.setDetailIcon(_tmpDetailIcon);
        final String _tmpChinaName;
        _tmpChinaName = _cursor.getString(_cursorIndexOfChinaName);
        _item.setChinaName(_tmpChinaName);
        final String _tmpEnglishName;
        _tmpEnglishName = _cursor.getString(_cursorIndexOfEnglishName);
        _item.setEnglishName(_tmpEnglishName);
        final String _tmpFile;
        _tmpFile = _cursor.getString(_cursorIndexOfFile);
        _item.setFile(_tmpFile);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DetailDB> getAllEnglishNameLike(String firstId, String secondId, String thirdId,
      String name) {
    // Same class-id filter and ordering as getAllChinaNameLike, but the pattern is tested against
    // englishName. For example, the pattern a% under a given class path returns only those rows
    // whose English name starts with a or A.
    final String _sql = "SELECT * FROM DetailDB WHERE classOneId = ? AND classTwoId = ? AND classThreeId = ? AND englishName LIKE ? ORDER BY sort DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (firstId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, firstId);
    }
    _argIndex = 2;
    if (secondId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, secondId);
    }
    _argIndex = 3;
    if (thirdId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, thirdId);
    }
    _argIndex = 4;
    // As in the Chinese-name search, a null pattern returns an empty list.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfClassOneId = _cursor.getColumnIndexOrThrow("classOneId");
      final int _cursorIndexOfClassTwoId = _cursor.getColumnIndexOrThrow("classTwoId");
      final int _cursorIndexOfClassThreeId = _cursor.getColumnIndexOrThrow("classThreeId");
      final int _cursorIndexOfCoverIcon = _cursor.getColumnIndexOrThrow("coverIcon");
      final int _cursorIndexOfDetailIcon = _cursor.getColumnIndexOrThrow("detailIcon");
      final int _cursorIndexOfChinaName = _cursor.getColumnIndexOrThrow("chinaName");
      final int _cursorIndexOfEnglishName = _cursor.getColumnIndexOrThrow("englishName");
      final int _cursorIndexOfFile = _cursor.getColumnIndexOrThrow("file");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final List<DetailDB> _result = new ArrayList<DetailDB>(_cursor.getCount());
      // Row mapping is identical to the other list queries, including the isNull checks for sort
      // and id.
      while(_cursor.moveToNext()) {
        final DetailDB _item;
        _item = new DetailDB();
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
        final String _tmpClassThreeId;
        _tmpClassThreeId = _cursor.getString(_cursorIndexOfClassThreeId);
        _item.setClassThreeId(_tmpClassThreeId);
        final String _tmpCoverIcon;
        _tmpCoverIcon = _cursor.getString(_cursorIndexOfCoverIcon);
        _item.setCoverIcon(_tmpCoverIcon);
        final String _tmpDetailIcon;
        _tmpDetailIcon = _cursor.getString(_cursorIndexOfDetailIcon);
        _item.setDetailIcon(_tmpDetailIcon);
        final String _tmpChinaName;
        _tmpChinaName = _cursor.getString(_cursorIndexOfChinaName);
        _item.setChinaName(_tmpChinaName);
        final String _tmpEnglishName;
        _tmpEnglishName = _cursor.getString(_cursorIndexOfEnglishName);
        _item.setEnglishName(_tmpEnglishName);
        final String _tmpFile;
        _tmpFile = _cursor.getString(_cursorIndexOfFile);
        _item.setFile(_tmpFile);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DetailDB findById(int id) {
    // Looks up by id alone, ignoring the class ids, unlike getBuyId.
    final String _sql = "SELECT * FROM DetailDB WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // id is a primitive int, so no null branch is needed; it is widened to long for binding.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfClassOneId = _cursor.getColumnIndexOrThrow("classOneId");
      final int _cursorIndexOfClassTwoId = _cursor.getColumnIndexOrThrow("classTwoId");
      final int _cursorIndexOfClassThreeId = _cursor.getColumnIndexOrThrow("classThreeId");
      final int _cursorIndexOfCoverIcon = _cursor.getColumnIndexOrThrow("coverIcon");
      final int _cursorIndexOfDetailIcon = _cursor.getColumnIndexOrThrow("detailIcon");
      final int _cursorIndexOfChinaName = _cursor.getColumnIndexOrThrow("chinaName");
      final int _cursorIndexOfEnglishName = _cursor.getColumnIndexOrThrow("englishName");
      final int _cursorIndexOfFile = _cursor.getColumnIndexOrThrow("file");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final DetailDB _result;
      // Returns the first matching row, or null when no row has this id.
      if(_cursor.moveToFirst()) {
        _result = new DetailDB();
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
        final String _tmpClassThreeId;
        _tmpClassThreeId = _cursor.getString(_cursorIndexOfClassThreeId);
        _result.setClassThreeId(_tmpClassThreeId);
        final String _tmpCoverIcon;
        _tmpCoverIcon = _cursor.getString(_cursorIndexOfCoverIcon);
        _result.setCoverIcon(_tmpCoverIcon);
        final String _tmpDetailIcon;
        _tmpDetailIcon = _cursor.getString(_cursorIndexOfDetailIcon);
        _result.setDetailIcon(_tmpDetailIcon);
        final String _tmpChinaName;
        _tmpChinaName = _cursor.getString(_cursorIndexOfChinaName);
        _result.setChinaName(_tmpChinaName);
        final String _tmpEnglishName;
        _tmpEnglishName = _cursor.getString(_cursorIndexOfEnglishName);
        _result.setEnglishName(_tmpEnglishName);
        final String _tmpFile;
        _tmpFile = _cursor.getString(_cursorIndexOfFile);
        _result.setFile(_tmpFile);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.setFilePath(_tmpFilePath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on both the found and the not-found paths and if mapping throws, so the
      // cursor is closed and the pooled query is returned in every case.
      _cursor.close();
      _statement.release();
    }
  }
}
