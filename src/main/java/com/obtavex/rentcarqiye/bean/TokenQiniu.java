/*
 * Token string plus a time limit compared to System.currentTimeMillis.
 */
package com.obtavex.rentcarqiye.bean;

public class TokenQiniu{
	public String qiNiuToken;
	public long timeLimit;

	public boolean isTimeOut(){
		return timeLimit > System.currentTimeMillis();
	}
}
