package com.example.administrator.qindianshequ.Model;

/**
 * 版本信息(内容不读取)
 */
public class versionModel {
}
