/*
 * Holds one integer audit state, read and written through plain accessors.
 */
package com.obtavex.rentcarqiye.bean;

public class AuthenticationState {
    private int auditState;

    public int getAuditState() {
        return auditState;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }
}
