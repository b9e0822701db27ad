package com.obtavex.rentcarqiye.bean;

/**
 * versionCode is text, and as strings "10" sorts before "9", so parse it before comparing
 * versions.
 */
public class VersionInfo {
    //行ID
    public String versionId;
    //版本号
    public String versionCode;
    //版本名称
    public String versionName;
    //版本描述
    public String description;
    //下载地址
    public String versionLink;
    //是否强制
    public int isMust;
    //创建时间
    public String createTime;
    //更新时间
    public String updateTime;
}
