/*
 * Holds a contact's name and phone number, set once in the constructor and read through getters;
 * there are no setters.
 */
package com.example.administrator.qindianshequ.widget.sidebar;

/**
 * 联系人：名字和号码
 */
public class ContactItem {

    private String name;
    private String phoneNum;

    public ContactItem(String name, String phoneNum) {
        this.name = name;
        this.phoneNum = phoneNum;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
}
