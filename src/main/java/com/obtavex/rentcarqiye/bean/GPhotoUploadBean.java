/*
 * Starts with only phtoName set; path stays null until setPath is called. Being Serializable, the
 * object can be put in an Intent or a Bundle.
 */
package com.obtavex.rentcarqiye.bean;

import java.io.Serializable;

/**
 * One certificate photo: the local path while it waits for upload, and the stored photo name once
 * uploaded.
 */
public class GPhotoUploadBean implements Serializable {
    private String path;
    private String phtoName;
    private String titleName;

    public GPhotoUploadBean(String phtoName) {
        this.phtoName = phtoName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPhtoName() {
        return phtoName;
    }

    public void setPhtoName(String phtoName) {
        this.phtoName = phtoName;
    }

    public String getTitleName() {
        return titleName;
    }
}
