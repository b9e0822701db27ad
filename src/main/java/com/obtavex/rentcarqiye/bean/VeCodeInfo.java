/*
 * Holds one vcode string behind a getter and setter, with no checks.
 */
package com.obtavex.rentcarqiye.bean;

public class VeCodeInfo {
    private String vcode;

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
