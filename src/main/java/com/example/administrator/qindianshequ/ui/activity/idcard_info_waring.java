/*
 * Declares an empty public class with no fields or methods.
 */
package com.example.administrator.qindianshequ.ui.activity;

public class idcard_info_waring {}
