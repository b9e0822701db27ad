/*
 * Serializable holder of public fields: five Strings and one int parmId.
 */
package com.obtavex.rentcarqiye.bean;

import java.io.Serializable;

public class CarLevelBean implements Serializable {
    public String paramName;
    public String paramValue;
    public String createTime;
    public int parmId;
    public String updateTime;
    public String code;
}
