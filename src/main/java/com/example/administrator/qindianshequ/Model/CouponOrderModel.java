package com.example.administrator.qindianshequ.Model;

/**
 * 优惠券下单返回(内容不读取)
 */
public class CouponOrderModel {
}
