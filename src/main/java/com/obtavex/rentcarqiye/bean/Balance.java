package com.obtavex.rentcarqiye.bean;

import java.io.Serializable;

/**
 * Description:我的余额
 */
public class Balance implements Serializable {
}
