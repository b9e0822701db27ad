/*
 * Public-field holder for one recommended car. The id and price are strings, so nothing here
 * parses or checks them.
 */
package com.obtavex.rentcarqiye.bean;

import java.io.Serializable;

public class RecommendCarModel implements Serializable{
    public String carId;
    //车辆封面图片
    public String carCoverImg;
    //品牌名字
    public String brandName;
    //车型名字
    public String modelName;
    //基准价
    public String basicPrice;
    //推荐语
    public String replyContent;
    //车主昵称
    public String nickName;
    // 0 普通车   1星际车
    public int interstellar;
   
}
