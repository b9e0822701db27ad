package com.obtavex.rentcarqiye.bean;

/**
 * One cost line of an order's price list (the submit screen keeps a list of them).
 */
public class CostModel {
}
