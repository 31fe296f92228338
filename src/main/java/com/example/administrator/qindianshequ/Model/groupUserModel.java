/*
 * Describes one group member: id, names, nick, sex, mobile, car number and image, machine code,
 * image URL, community id and creation time. It implements Serializable, so instances can be
 * written with Java serialization. toString prints every field for logging or debugging.
 */
package com.example.administrator.qindianshequ.Model;

import java.io.Serializable;

public class groupUserModel implements Serializable{

    private String sex;
    private String cName;
    private String id;
    private String aName;
    private String carNo;
    private String pName;
    private String carImg;
    private String nick;
    private long created;
    private String machineCode;
    private String userName;
    private String imageURL;
    /**
     * An int, so an unset value reads as 0 and cannot be told apart from a real 0.
     */
    private int communityId;
    private String mobile;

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

    public void setCreated(long created) {
        this.created = created;
    }

    public long getCreated() {
        return created;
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

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    public int getCommunityId() {
        return communityId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Each field is printed in order. Null strings appear as the text null inside quotes, for
     * example sex='null', and the mobile number is included in the output.
     */
    @Override
    public String toString() {
        return "groupUserModel{" +
                "sex='" + sex + '\'' +
                ", cName='" + cName + '\'' +
                ", id='" + id + '\'' +
                ", aName='" + aName + '\'' +
                ", carNo='" + carNo + '\'' +
                ", pName='" + pName + '\'' +
                ", carImg='" + carImg + '\'' +
                ", nick='" + nick + '\'' +
                ", created=" + created +
                ", machineCode='" + machineCode + '\'' +
                ", userName='" + userName + '\'' +
                ", imageURL='" + imageURL + '\'' +
                ", communityId=" + communityId +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
