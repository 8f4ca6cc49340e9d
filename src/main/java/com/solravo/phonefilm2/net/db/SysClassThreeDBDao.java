/*
 * Declares the Room data-access contract for the SysClassThreeDB table. It offers inserts that
 * replace rows on conflict, deletes and updates that report changed-row counts, and a lookup by
 * id. Its list queries filter by classOneId, optionally by classTwoId, and optionally by a LIKE
 * match on englishName or chinaName, and all of them return rows in descending sort order.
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
public interface SysClassThreeDBDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract Long insert(SysClassThreeDB db);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract List<Long> insertAll(SysClassThreeDB... dbs);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract List<Long> insertAll(List<SysClassThreeDB> dbList);

    @Delete
    public abstract int delete(SysClassThreeDB db);

    @Delete
    public abstract int deleteAll(List<SysClassThreeDB> dbList);

    @Delete
    public abstract int deleteAll(SysClassThreeDB... dbs);

    @Update
    public abstract int update(SysClassThreeDB db);

    @Update
    public abstract int updateAll(SysClassThreeDB... dbs);

    @Update
    public abstract int updateAll(List<SysClassThreeDB> dbList);

    /** 通过id获取 **/
    @Query("SELECT * FROM SysClassThreeDB WHERE id = :id")
    public abstract SysClassThreeDB findById(int id);

    /**
     * Both ids must match; a null argument compares as = NULL and yields an empty list.
     */
    @Query("SELECT * FROM SysClassThreeDB WHERE classOneId = :classOneId AND classTwoId = :classTwoId ORDER BY sort DESC")
    public abstract List<SysClassThreeDB> getAllChild(String classOneId, String classTwoId);

    /**
     * Returns rows of every classTwoId under the given classOneId.
     */
    @Query("SELECT * FROM SysClassThreeDB WHERE classOneId = :classOneId ORDER BY sort DESC")
    public abstract List<SysClassThreeDB> getAll(String classOneId);

    /**
     * The argument is used as a LIKE pattern exactly as given, so callers add wildcards
     * themselves. For example, "%ab%" matches any name containing ab, while "ab" alone matches
     * only that whole name, ignoring ASCII case.
     */
    @Query("SELECT * FROM SysClassThreeDB WHERE englishName like :englishName ORDER BY sort DESC")
    public abstract List<SysClassThreeDB> findByEnglishName(String englishName);

    /**
     * Adds the classOneId and classTwoId filters. Arguments bind by name, so their order in the
     * signature need not follow the SQL.
     */
    @Query("SELECT * FROM SysClassThreeDB WHERE classOneId = :classOneId AND classTwoId = :classTwoId AND englishName like :englishName ORDER BY sort DESC")
    public abstract List<SysClassThreeDB> findByEnglishName(String englishName, String classOneId, String classTwoId);

    @Query("SELECT * FROM SysClassThreeDB WHERE chinaName like :chinaName ORDER BY sort DESC")
    public abstract List<SysClassThreeDB> findByChinaName(String chinaName);

    @Query("SELECT * FROM SysClassThreeDB WHERE classOneId = :classOneId AND classTwoId = :classTwoId AND chinaName like :chinaName ORDER BY sort DESC")
    public abstract List<SysClassThreeDB> findByChinaName(String chinaName, String classOneId, String classTwoId);
}
