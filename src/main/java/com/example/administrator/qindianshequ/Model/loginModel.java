/*
 * Holds the logged-in user's profile: ids, names, mobile numbers, car details, address, token and
 * community data. Every String field starts as an empty string rather than null, so getters return
 * "" until a setter replaces it. communityId is an int and defaults to 0. userLoginIntance keeps
 * the current instance, and RefreshToken reads id and mobile from it.
 */
package com.example.administrator.qindianshequ.Model;

/**
 * 登陆实体类
 */

public class loginModel{

    /**
     * Stored separately from mobile. RefreshToken sends mobile, not this field.
     */
    private String bindMobile = "";
    private String sex = "";
    private String cName = "";
    private String id = "";
    //苑
    private String aName = "";
    private String carNo = "";
    private String pName = "";
    private String carImg = "";
    private String nick = "";
    /**
     * RefreshToken never writes this field. A refreshed token goes to ACache and HttpMethods, so
     * this value can differ from the token currently in use.
     */
    private String token = "";
    //幢
    private String address = "";
    private String ly_table = "";
    private String machineCode = "";
    private String userName = "";
    private String lastLoginTime = "";
    private String imageURL = "";
    private String mobile = "";
    private String communityName = "";
    private String tag = "";

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * An int field declared after the tag accessors. It reads 0 until setCommunityId is called.
     */
    private int communityId;

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public String getCName() {
        return cName;
    }

    /**
     * RefreshToken sends this value as user_id.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setAName(String aName) {
        this.aName = aName;
    }

    public String getAName() {
        return aName;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setPName(String pName) {
        this.pName = pName;
    }

    public String getPName() {
        return pName;
    }

    public void setCarImg(String carImg) {
        this.carImg = carImg;
    }

    public String getCarImg() {
        return carImg;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getNick() {
        return nick;
    }

    /**
     * Passing null here replaces the empty-string default, so getToken can then return null.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setLy_table(String ly_table) {
        this.ly_table = ly_table;
    }

    public String getLy_table() {
        return ly_table;
    }

    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }

    public String getMachineCode() {
        return machineCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCommunityName() {
        return communityName;
    }
}
