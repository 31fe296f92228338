package com.example.administrator.qindianshequ.Model;

/**
 * 蓝牙充电检查返回(内容不读取)
 */
public class BleCharge {
}
