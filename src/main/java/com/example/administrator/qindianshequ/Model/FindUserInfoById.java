package com.example.administrator.qindianshequ.Model;

/**
 * 按 id 查询的用户信息(id, nick, imageURL), 与群成员同形
 */
public class FindUserInfoById extends groupUserModel {
}
