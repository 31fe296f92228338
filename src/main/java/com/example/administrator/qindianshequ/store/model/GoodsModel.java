/*
 * Serializable record of one good: ids, name, image URL, info text, the counters num, numd and
 * sale_vol, several point and delivery values, a spec number, a money amount and an isQd flag.
 * Each field is reached only through its own getter and setter, with no validation or derived
 * values. The int overloads of setMoney, setRea_point and setRep_point widen into the float
 * fields, so setMoney(5) and setMoney(5f) store the same value. toString prints the fields in
 * declaration order but leaves out re_point.
 */
package com.example.administrator.qindianshequ.store.model;

import java.io.Serializable;

public class GoodsModel implements Serializable{
    /**
     * The fixed serialVersionUID keeps earlier serialized instances readable after fields are
     * added or removed. Changing it makes Java serialization reject those instances with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2684657309332033242L;

    private int id;
    private String name;
    private int is_real;
    private int num;
    private int goods_type;
    /**
     * rea_point, rep_point and re_point are three separate float fields, each with its own
     * accessors. Only the first two have int setter overloads.
     */
    private float rea_point;
    private float rep_point;
    private int on_sale;
    private int sale_vol;
    private int free_delivery;
    private int coin_delivery;
    private int point_delivery;

    private String img_url;
    private String info;
    private int goods_spec;
    /**
     * Under bean boolean naming the accessors are isQd() and setQd(), so bean-based tools see a
     * property called qd, while the field itself is named isQd.
     */
    private boolean isQd;
    private float money;

    private float re_point;
    /**
     * numd is separate from num; each has its own accessors and both appear in toString.
     */
    private int numd;

    public int getNumd() {
        return numd;
    }

    public void setNumd(int numd) {
        this.numd = numd;
    }

    public boolean isQd() {
        return isQd;
    }

    public void setQd(boolean qd) {
        isQd = qd;
    }

    public float getRea_point() {
        return rea_point;
    }

    public void setRea_point(float rea_point) {
        this.rea_point = rea_point;
    }

    public float getRep_point() {
        return rep_point;
    }

    public void setRep_point(float rep_point) {
        this.rep_point = rep_point;
    }

    public float getRe_point() {
        return re_point;
    }

    public void setRe_point(float re_point) {
        this.re_point = re_point;
    }

    public int getGoods_spec() {
        return goods_spec;
    }

    public void setGoods_spec(int goods_spec) {
        this.goods_spec = goods_spec;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    /**
     * Java picks the overload from the argument's static type. An int converts to float exactly
     * only up to 2^24, so setMoney(16777217) stores 16777216.
     */
    public void setMoney(int money) {
        this.money = money;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_real() {
        return is_real;
    }

    public void setIs_real(int is_real) {
        this.is_real = is_real;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public void setRea_point(int rea_point) {
        this.rea_point = rea_point;
    }

    public void setRep_point(int rep_point) {
        this.rep_point = rep_point;
    }

    public int getOn_sale() {
        return on_sale;
    }

    public void setOn_sale(int on_sale) {
        this.on_sale = on_sale;
    }

    public int getSale_vol() {
        return sale_vol;
    }

    public void setSale_vol(int sale_vol) {
        this.sale_vol = sale_vol;
    }

    public int getFree_delivery() {
        return free_delivery;
    }

    public void setFree_delivery(int free_delivery) {
        this.free_delivery = free_delivery;
    }

    public int getCoin_delivery() {
        return coin_delivery;
    }

    public void setCoin_delivery(int coin_delivery) {
        this.coin_delivery = coin_delivery;
    }

    public int getPoint_delivery() {
        return point_delivery;
    }

    public void setPoint_delivery(int point_delivery) {
        this.point_delivery = point_delivery;
    }

    @Override
    public String toString() {
        return "GoodsModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", is_real=" + is_real +
                ", num=" + num +
                ", goods_type=" + goods_type +
                ", rea_point=" + rea_point +
                ", rep_point=" + rep_point +
                ", on_sale=" + on_sale +
                ", sale_vol=" + sale_vol +
                ", free_delivery=" + free_delivery +
                ", coin_delivery=" + coin_delivery +
                ", point_delivery=" + point_delivery +
                ", img_url='" + img_url + '\'' +
                ", info='" + info + '\'' +
                ", goods_spec=" + goods_spec +
                ", isQd=" + isQd +
                ", money=" + money +
                ", numd=" + numd +
                '}';
    }
}
