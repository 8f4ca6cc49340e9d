package com.solravo.phonefilm2.net.db;

import java.io.Serializable;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A product (cut template) of one model. file is the server's download URL; filePath is the
 * local copy and never comes from the server. Serializable because screens pass it in a Bundle.
 * All columns are nullable (boxed Integer), so the schema and identity hash in
 * AppDatabase_Impl stay valid. The same class is the Gson target of the server's list,
 * so the JSON keys are these field names.
 */
@Entity
public class DetailDB implements Serializable {
    private static final long serialVersionUID = 1L;

    // Declaration order is column order: it must match AppDatabase_Impl's CREATE TABLE.
    private Integer sort;
    @PrimaryKey(autoGenerate = true)
    private Integer id;
    private String classOneId;
    private String classTwoId;
    private String classThreeId;
    private String coverIcon;
    private String detailIcon;
    private String chinaName;
    private String englishName;
    private String file;
    private String filePath;

    public DetailDB() {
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

    public String getClassThreeId() {
        return classThreeId;
    }

    public void setClassThreeId(String classThreeId) {
        this.classThreeId = classThreeId;
    }

    public String getCoverIcon() {
        return coverIcon;
    }

    public void setCoverIcon(String coverIcon) {
        this.coverIcon = coverIcon;
    }

    public String getDetailIcon() {
        return detailIcon;
    }

    public void setDetailIcon(String detailIcon) {
        this.detailIcon = detailIcon;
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

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** Logged by DeviceDetailActivity. */
    @Override
    public String toString() {
        return "DetailDB{id=" + id + ", classOneId=" + classOneId + ", classTwoId=" + classTwoId
                + ", classThreeId=" + classThreeId + ", chinaName=" + chinaName + ", englishName=" + englishName
                + ", file=" + file + ", filePath=" + filePath + "}";
    }
}
