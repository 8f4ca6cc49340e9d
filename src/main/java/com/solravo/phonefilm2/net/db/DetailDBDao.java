/*
 * Declares the queries and writes Room runs against the DetailDB table: lookups filtered by the
 * three class ids, name searches, and batch insert, update and delete.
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
public interface DetailDBDao {

    /**
     * A row matches only when all three ids are equal, and a null argument matches nothing because
     * = never holds for NULL; the highest sort comes first.
     */
    @Query("SELECT * FROM DetailDB WHERE classOneId = :classOneId AND classTwoId = :classTwoId AND classThreeId = :classThreeId ORDER BY sort DESC")
    List<DetailDB> getAll(String classOneId, String classTwoId, String classThreeId);

    @Query("SELECT * FROM DetailDB WHERE id = :id AND classOneId = :classOneId AND classTwoId = :classTwoId AND classThreeId = :classThreeId")
    DetailDB getBuyId(Integer id, String classOneId, String classTwoId, String classThreeId);

    /**
     * The pattern is used exactly as passed, so the caller must add % wildcards for a substring
     * search; SQLite's LIKE ignores case only for ASCII letters.
     */
    @Query("SELECT * FROM DetailDB WHERE classOneId = :classOneId AND classTwoId = :classTwoId AND classThreeId = :classThreeId AND chinaName LIKE :chinaName ORDER BY sort DESC")
    List<DetailDB> getAllChinaNameLike(String classOneId, String classTwoId, String classThreeId, String chinaName);

    @Query("SELECT * FROM DetailDB WHERE classOneId = :classOneId AND classTwoId = :classTwoId AND classThreeId = :classThreeId AND englishName LIKE :englishName ORDER BY sort DESC")
    List<DetailDB> getAllEnglishNameLike(String classOneId, String classTwoId, String classThreeId, String englishName);

    @Query("SELECT * FROM DetailDB WHERE id = :id")
    public DetailDB findById(int id);

    /**
     * REPLACE removes any row with the same id before inserting, so an existing id is overwritten;
     * the result is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public Long insert(DetailDB detailDB);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public List<Long> insertAll(DetailDB... detailDBs);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public List<Long> insertAll(List<DetailDB> detailDBs);

    /**
     * Rows are matched by primary key id; the count is 0 when no row has that id.
     */
    @Update
    public int update(DetailDB detailDB);

    @Update
    public int updateAll(DetailDB... detailDBs);

    @Update
    public int updateAll(List<DetailDB> detailDBs);

    @Delete
    public int delete(DetailDB detailDB);

    @Delete
    public int deleteAll(DetailDB... detailDBs);

    @Delete
    public int deleteAll(List<DetailDB> detailDBs);
}
