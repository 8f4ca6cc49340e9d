/*
 * Declares the Room data-access contract for the SysClassOneDB table. Inserts replace rows on
 * conflict, deletes and updates report how many rows changed, and reads either list every row by
 * descending sort or fetch one row by id or agentId.
 */
package com.solravo.phonefilm2.net.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

@Dao
public interface SysClassOneDBDao {
    /**
     * On a key conflict the stored row is replaced instead of the call failing; the returned value
     * is the new row's id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract Long insert(SysClassOneDB db);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract List<Long> insertAll(SysClassOneDB... dbs);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract List<Long> insertAll(List<SysClassOneDB> dbList);

    @Delete
    public abstract int delete(SysClassOneDB db);

    @Delete
    public abstract int deleteAll(List<SysClassOneDB> dbList);

    @Delete
    public abstract int deleteAll(SysClassOneDB... dbs);

    @Update
    public abstract int update(SysClassOneDB db);

    @Update
    public abstract int updateAll(SysClassOneDB... dbs);

    @Update
    public abstract int updateAll(List<SysClassOneDB> dbList);

    /**
     * Rows with a null sort come last, because SQLite ranks NULL below every value.
     */
    @Query("SELECT * FROM SysClassOneDB ORDER BY sort DESC")
    public abstract List<SysClassOneDB> getAll();

    /** 通过id获取 **/
    @Query("SELECT * FROM SysClassOneDB WHERE id = :id")
    public abstract SysClassOneDB findById(int id);

    /** 通过agentId获取 **/
    @Query("SELECT * FROM SysClassOneDB WHERE agentId = :agentId")
    public abstract SysClassOneDB findByAgentId(int agentId);
}
