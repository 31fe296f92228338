package com.example.administrator.qindianshequ.Model;

/**
 * 天气信息(内容不读取)
 */
public class weatherInfoModel {
}
