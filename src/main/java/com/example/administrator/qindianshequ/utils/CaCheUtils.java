/*
 * Stores a user's data under fixed string keys through one ACache obtained for the given user id.
 * This covers an avatar bitmap; login, info, id card, account and password strings; a balance
 * model as JSON; and a list of pending order maps as Java-serialized bytes. Each setter overwrites
 * its key, each getter reads the same key back, and clearOrder drops the order entry.
 */
package com.example.administrator.qindianshequ.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.example.administrator.qindianshequ.CaChe.ACache;
import com.example.administrator.qindianshequ.ui.adapter.NewBanlanceModel;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Map;

public class CaCheUtils {
    private Context mContext = null;
    private ACache aCache;

    public CaCheUtils(Context mContext, String userid) {
        this.mContext = mContext;
        // All keys below go through this one cache obtained with userid.
        aCache = ACache.get(mContext, userid);
    }

    /**
     * 头像
     *
     * @param bitmap
     */
    public void UserImg(Bitmap bitmap) {
        aCache.put("userImg", bitmap);
    }

    /**
     * 获取头像
     *
     * @return
     */
    public Bitmap getUserImg() {
        return aCache.getAsBitmap("userImg");
    }

    /**
     * 用户登录缓存
     *
     * @param info
     */


    public void UserLoginCaChe(String info) {
        aCache.put("userLogin", info);

    }

    public String getUserLoginCache() {
        return aCache.getAsString("userLogin");
    }

    /**
     * 用户余额信息
     *
     * @param modle
     */
    public void UserBalance(NewBanlanceModel modle) {
        // The model goes in as a Gson JSON string, and getUserBalance asks ACache to read it back
        // as a NewBanlanceModel.
        Gson gson = new Gson();
        String json = gson.toJson(modle);
        aCache.put("userBalance", json);
    }

    public NewBanlanceModel getUserBalance() {
        return  aCache.getAsString("userBalance", NewBanlanceModel.class);
    }

    public void UserInfoCaChe(String info) {
        aCache.put("userInfo", info);
    }

    public String getUserInfoCaChe() {
        return aCache.getAsString("userInfo");
    }

    public void UserIdCardCache(String info) {
        aCache.put("userCard", info);
    }

    public String getUserIdCardCache() {
        return aCache.getAsString("userCard");
    }

    /**
     * 用户未提交订单缓存
     */


    public void SynceOrder(List<Map<String, String>> list) {
        // The list becomes Java-serialized bytes, so every map and value must be serializable; if
        // serialization fails, listToByte returns null.
        byte[] bytes = listToByte(list);
        aCache.put("order", bytes);
    }

    public List<Map<String, String>> getSynceOrder() {
        byte[] in = aCache.getAsBinary("order");
        // byteToList returns null for null bytes or when reading fails.
        return byteToList(in);
    }
    public void setUserAccount(String account){
        aCache.put("account",account);
    }
    public String getUserAccount(){
        return  aCache.getAsString("account");
    }
    public void setUserPsd(String password){
        aCache.put("password",password);
    }
    public String getUserPsw(){
        return  aCache.getAsString("password");
    }

    /**
     * 成功提交订单之后的清理
     */
    public void clearOrder() {
        // Only the order key is removed; other cached entries stay.
        aCache.remove("order");
    }

    /**
     * Reverses listToByte with an ObjectInputStream; the cast to a list of maps is unchecked, and
     * any exception is printed and yields null.
     */
    private List<Map<String, String>> byteToList(byte[] buff) {
        List<Map<String, String>> list = null;
        try {
            if (buff != null) {
                ByteArrayInputStream bin = new ByteArrayInputStream(buff);

                ObjectInputStream in = new ObjectInputStream(bin);
                list = (List<Map<String, String>>) in.readObject();
                in.close();
                bin.close();
            }
        } catch (Exception e) {

            e.printStackTrace();

        }
        return list;
    }

    private byte[] listToByte(List<Map<String, String>> map) {
        byte[] dst = null;
        try {
            ByteArrayOutputStream bou = new ByteArrayOutputStream();

            ObjectOutputStream out = new ObjectOutputStream(bou);

            out.writeObject(map);

            // Flushing before toByteArray makes sure the object stream's buffered bytes end up in
            // the array.
            out.flush();

            dst = bou.toByteArray();

            out.close();

            bou.close();

        } catch (Exception e) {

            e.printStackTrace();

        }

        return dst;

    }

}
