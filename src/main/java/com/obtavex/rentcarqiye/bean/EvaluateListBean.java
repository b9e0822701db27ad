/*
 * A plain bean with getters and setters; all of its fields are strings.
 */
package com.obtavex.rentcarqiye.bean;

/**
 * The review the company left on one order (queryMyCarOrder); an empty carId means none yet.
 */
public class EvaluateListBean {
    private String carId;
    /**
     * interstellar is a string, so a numeric rating must be parsed from it.
     */
    private String interstellar;
    private String replyContent;
    /**
     * createTime is a string, so it is shown or sorted as text unless parsed.
     */
    private String createTime;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getInterstellar() {
        return interstellar;
    }

    public void setInterstellar(String interstellar) {
        this.interstellar = interstellar;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
