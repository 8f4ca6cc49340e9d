/*
 * Declares the Room database over four entity tables at schema version 5. It exposes one
 * data-access object per table, and AppDatabase_Impl supplies their bodies.
 */
package com.solravo.phonefilm2.net.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

@Database(entities = {SysClassOneDB.class, SysClassTwoDB.class, SysClassThreeDB.class, DetailDB.class}, version = 5)
public abstract class AppDatabase  extends RoomDatabase {

    public abstract SysClassOneDBDao classOneDBDao();
    public abstract SysClassTwoDBDao classTwoDBDao();
    public abstract SysClassThreeDBDao classThreeDBDao();
    public abstract DetailDBDao detailDBDao();

}
