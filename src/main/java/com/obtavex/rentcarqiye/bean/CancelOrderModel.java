/*
 * Serializable holder for a single public cancelName string, null until assigned.
 */
package com.obtavex.rentcarqiye.bean;

import java.io.Serializable;

public class CancelOrderModel implements Serializable {
    public String cancelName;
}
