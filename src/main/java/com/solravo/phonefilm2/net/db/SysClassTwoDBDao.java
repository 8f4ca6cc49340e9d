/*
 * Room data-access interface for the SysClassTwoDB table: writes match rows by primary key and
 * return row ids or counts, while list queries filter by class ids or a name pattern and return
 * rows ordered by sort, highest first.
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
public interface SysClassTwoDBDao
{
    // Insertion
    @Insert(onConflict = OnConflictStrategy.REPLACE) Long insert(SysClassTwoDB task);
    /**
     * REPLACE removes any row whose key conflicts and inserts the new one; the result holds one
     * row id per input, in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) List<Long> insertAll(List<SysClassTwoDB> tasks);
    @Insert(onConflict = OnConflictStrategy.REPLACE) List<Long> insertAll(SysClassTwoDB... Tasks);

    // Update
    @Update int update(SysClassTwoDB task);
    /**
     * Rows are matched by primary key, and the count covers only rows that exist in the table.
     */
    @Update int updateAll(List<SysClassTwoDB> tasks);
    @Update int updateAll(SysClassTwoDB... Tasks);

    // Deletion
    @Delete int delete(SysClassTwoDB task);
    /**
     * Returns how many rows were removed, zero when none of the given keys exist.
     */
    @Delete int deleteAll(List<SysClassTwoDB> tasks);
    @Delete int deleteAll(SysClassTwoDB... Tasks);

    // Query
    @Query("SELECT * FROM SysClassTwoDB WHERE classOneId = :classOneId ORDER BY sort DESC")
    List<SysClassTwoDB> getAll(String classOneId);

    @Query("SELECT * FROM SysClassTwoDB WHERE classOneId = :classOneId AND classTwoId = :classTwoId ORDER BY sort DESC")
    List<SysClassTwoDB> getAllChild(String classOneId, String classTwoId);

    /**
     * Room returns null when no row has this id.
     */
    @Query("SELECT * FROM SysClassTwoDB WHERE id = :id")
    SysClassTwoDB findById(int id);

    /**
     * The pattern is passed through unchanged, so callers must add % or _ wildcards themselves;
     * without them this is an exact match.
     */
    @Query("SELECT * FROM SysClassTwoDB WHERE chinaName like :chinaName ORDER BY sort DESC")
    List<SysClassTwoDB> findByChinaName(String chinaName);

    @Query("SELECT * FROM SysClassTwoDB WHERE classOneId = :classOneId AND classTwoId = :classTwoId AND chinaName like :chinaName ORDER BY sort DESC")
    List<SysClassTwoDB> findByChinaName(String chinaName, String classOneId, String classTwoId);

    @Query("SELECT * FROM SysClassTwoDB WHERE englishName like :englishName ORDER BY sort DESC")
    List<SysClassTwoDB> findByEnglishName(String englishName);

    @Query("SELECT * FROM SysClassTwoDB WHERE classOneId = :classOneId AND classTwoId = :classTwoId AND englishName like :englishName ORDER BY sort DESC")
    List<SysClassTwoDB> findByEnglishName(String englishName, String classOneId, String classTwoId);
}
