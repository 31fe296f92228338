package com.example.administrator.qindianshequ.ui.adapter;

import com.example.administrator.qindianshequ.store.model.BalanceModel;

/**
 * 用户余额(balance, coin, point), 与商城的 BalanceModel 同形, 缓存在 ACache 中
 */
public class NewBanlanceModel extends BalanceModel {
}
