package com.obtavex.rentcarqiye.bean;

/**
 * A car the find-car screen suggests ("猜你喜欢").
 */
public class LikeCarModel {
}
