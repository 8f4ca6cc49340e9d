package com.solravo.phonefilm2.net.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A second-level catalogue entry (a series of one brand); isLock 1 means a password is asked
 * (sysClassTwo/verify_pwd) before its models are shown.
 * All columns are nullable (boxed Integer), so the schema and identity hash in
 * AppDatabase_Impl stay valid. The same class is the Gson target of the server's list,
 * so the JSON keys are these field names.
 */
@Entity
public class SysClassTwoDB {
    // Declaration order is column order: it must match AppDatabase_Impl's CREATE TABLE.
    private Integer sort;
    @PrimaryKey(autoGenerate = true)
    private Integer id;
    private String classOneId;
    private String classTwoId;
    private String chinaName;
    private String englishName;
    private String icon;
    private Integer isLock;

    public SysClassTwoDB() {
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getClassOneId() {
        return classOneId;
    }

    public void setClassOneId(String classOneId) {
        this.classOneId = classOneId;
    }

    public String getClassTwoId() {
        return classTwoId;
    }

    public void setClassTwoId(String classTwoId) {
        this.classTwoId = classTwoId;
    }

    public String getChinaName() {
        return chinaName;
    }

    public void setChinaName(String chinaName) {
        this.chinaName = chinaName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getIsLock() {
        return isLock;
    }

    public void setIsLock(Integer isLock) {
        this.isLock = isLock;
    }
}
