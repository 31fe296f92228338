package com.example.administrator.qindianshequ.Model;

/**
 * 通话问题反馈返回(内容不读取)
 */
public class TelProblemModel {
}
