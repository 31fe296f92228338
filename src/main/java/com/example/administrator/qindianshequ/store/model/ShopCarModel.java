/*
 * Parcelable record holding goods_id, num, userId, info, style, pay_type, id, img_url, name, float
 * coin and point values, three float delivery values, postage and goods_spec. Instances are
 * rebuilt on the receiving side through CREATOR, which calls the protected Parcel constructor; the
 * class declares no other constructor. Apart from parceling, each field is a plain getter and
 * setter pair.
 */
package com.example.administrator.qindianshequ.store.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopCarModel implements Parcelable {

    private int goods_id;
    private int num;
    private String  userId;
    private String info;
    private int style;
    private int pay_type;
    private int id;
    private String img_url;
    private String name;
    private float coin;
    private float point;
    /**
     * The three delivery fields and postage are floats here, while GoodsModel holds its delivery
     * fields as ints.
     */
    private float free_delivery;
    private float coin_delivery;
    private float point_delivery;
    private float postage;
    private int goods_spec;
    /**
     * Reads must follow the exact order used by writeToParcel, which differs from declaration
     * order because userId comes before num. Changing the order on one side only gives every later
     * field a wrong value.
     */
    protected ShopCarModel(Parcel in) {
        goods_id = in.readInt();
        userId = in.readString();
        num = in.readInt();
        info = in.readString();
        style = in.readInt();
        pay_type = in.readInt();
        id = in.readInt();
        img_url = in.readString();
        name = in.readString();
        coin = in.readFloat();
        point = in.readFloat();
        free_delivery = in.readFloat();
        coin_delivery = in.readFloat();
        point_delivery = in.readFloat();
        postage = in.readFloat();
        goods_spec=in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel. newArray
     * returns an array of the requested size filled with nulls.
     */
    public static final Creator<ShopCarModel> CREATOR = new Creator<ShopCarModel>() {
        @Override
        public ShopCarModel createFromParcel(Parcel in) {
            return new ShopCarModel(in);
        }

        @Override
        public ShopCarModel[] newArray(int size) {
            return new ShopCarModel[size];
        }
    };

    public int getGoods_spec() {
        return goods_spec;
    }

    public void setGoods_spec(int goods_spec) {
        this.goods_spec = goods_spec;
    }

    public float getFree_delivery() {
        return free_delivery;
    }

    public void setFree_delivery(float free_delivery) {
        this.free_delivery = free_delivery;
    }

    public float getCoin_delivery() {
        return coin_delivery;
    }

    public void setCoin_delivery(float coin_delivery) {
        this.coin_delivery = coin_delivery;
    }

    public float getPoint_delivery() {
        return point_delivery;
    }

    public void setPoint_delivery(float point_delivery) {
        this.point_delivery = point_delivery;
    }

    public float getPostage() {
        return postage;
    }

    public void setPostage(float postage) {
        this.postage = postage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getCoin() {
        return coin;
    }

    public void setCoin(float coin) {
        this.coin = coin;
    }

    public float getPoint() {
        return point;
    }

    public void setPoint(float point) {
        this.point = point;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, and readString then returns null, so a null userId,
        // info, img_url or name survives the round trip.
        dest.writeInt(goods_id);
        dest.writeString(userId);
        dest.writeInt(num);
        dest.writeString(info);
        dest.writeInt(style);
        dest.writeInt(pay_type);
        dest.writeInt(id);
        dest.writeString(img_url);
        dest.writeString(name);
        dest.writeFloat(coin);
        dest.writeFloat(point);
        dest.writeFloat(free_delivery);
        dest.writeFloat(coin_delivery);
        dest.writeFloat(point_delivery);
        dest.writeFloat(postage);
        dest.writeInt(goods_spec);
    }
}
