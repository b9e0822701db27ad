/*
 * Serializable class with no fields or methods of its own.
 */
package com.obtavex.rentcarqiye.bean;

import java.io.Serializable;

public class PayOrderBean implements Serializable {
}
