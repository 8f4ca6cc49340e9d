package com.solravo.phonefilm2.net.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A first-level catalogue entry (a brand), cached for offline use.
 * All columns are nullable (boxed Integer), so the schema and identity hash in
 * AppDatabase_Impl stay valid. The same class is the Gson target of the server's list,
 * so the JSON keys are these field names.
 */
@Entity
public class SysClassOneDB {
    // Declaration order is column order: it must match AppDatabase_Impl's CREATE TABLE.
    private Integer sort;
    @PrimaryKey(autoGenerate = true)
    private Integer id;
    private String agentId;
    private String chinaName;
    private String englishName;
    private String icon;
    private String englishIcon;

    public SysClassOneDB() {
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

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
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

    public String getEnglishIcon() {
        return englishIcon;
    }

    public void setEnglishIcon(String englishIcon) {
        this.englishIcon = englishIcon;
    }
}
