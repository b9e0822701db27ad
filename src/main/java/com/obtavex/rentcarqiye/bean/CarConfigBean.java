/*
 * Serializable config item with private fields behind plain accessors, a checked flag that starts
 * false, and a public int cfImg with no accessor.
 */
package com.obtavex.rentcarqiye.bean;

import java.io.Serializable;

public class CarConfigBean implements Serializable {
    private int carConfigId;
    private String configImg;
    private String configName;
    private String createTime;
    private String updateTime;
    /**
     * Defaults to false and changes only through setChecked.
     */
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getCarConfigId() {
        return carConfigId;
    }

    public void setCarConfigId(int carConfigId) {
        this.carConfigId = carConfigId;
    }

    public String getConfigImg() {
        return configImg;
    }

    public void setConfigImg(String configImg) {
        this.configImg = configImg;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * An int alongside the String configImg; the two are separate fields and nothing here fills
     * one from the other.
     */
    public int cfImg;
}
