/*
 * Flat record of one reply on a car, joining the reply text and ratings with the car's licence,
 * brand and genre text and the replier's name, all behind pass-through getters and setters.
 */
package com.obtavex.rentcarqiye.bean;

public class BCarUserConmmentInfo {
    /**
     * carReplyId is a String while carId, userId and carUserId are long, so the reply id is never
     * compared numerically here.
     */
    private String carReplyId;// 车辆回复ID
    private long carId;// 车辆ID
    private long userId;// 车辆所属用户ID
    private String userName;// 回复人
    private long carUserId;// 驾车人ID
    /**
     * Both ratings are floats, so a value such as 4.5 is exact but 4.3 is stored approximately
     * (4.3f reads back as 4.300000190734863 when widened to double).
     */
    private float commentLevel;// 出行人评论
    private float interstellar;// 车主评价
    private String replyContent;// 回复内容
    /**
     * An int count that is only stored; nothing here increments it or keeps it in line with any
     * list of replies.
     */
    private int replyTotal;// 回复用户当前总数
    private String carLicense;// 车牌号码
    private String brandName;// 品牌名称
    private String genreName;// 车系名称
    private String createTime;// 回复时间
    /**
     * The only field without a note; a String that stays null until setHeadImg runs.
     */
    private String headImg;
    public String getHeadImg() {
        return headImg;
    }
    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
    public String getCarReplyId() {
        return carReplyId;
    }

    public void setCarReplyId(String carReplyId) {
        this.carReplyId = carReplyId;
    }

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getCarUserId() {
        return carUserId;
    }

    public void setCarUserId(long carUserId) {
        this.carUserId = carUserId;
    }

    public float getCommentLevel() {
        return commentLevel;
    }

    public void setCommentLevel(float commentLevel) {
        this.commentLevel = commentLevel;
    }

    public float getInterstellar() {
        return interstellar;
    }

    public void setInterstellar(float interstellar) {
        this.interstellar = interstellar;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public int getReplyTotal() {
        return replyTotal;
    }

    public void setReplyTotal(int replyTotal) {
        this.replyTotal = replyTotal;
    }

    public String getCarLicense() {
        return carLicense;
    }

    public void setCarLicense(String carLicense) {
        this.carLicense = carLicense;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getGenreName() {
        return genreName;
    }

    public void setGenreName(String genreName) {
        this.genreName = genreName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

}
