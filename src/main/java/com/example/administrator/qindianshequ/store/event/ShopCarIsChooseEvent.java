/*
 * Holds a choice flag, a number and a position, each set once in the constructor and only read
 * afterwards through getters, so instances never change.
 */
package com.example.administrator.qindianshequ.store.event;

public class ShopCarIsChooseEvent {
    private boolean isChoose;
    private int num;
    private int pos;

    public ShopCarIsChooseEvent(boolean isChoose, int num,int pos) {
        this.isChoose = isChoose;
        this.num = num;
        this.pos=pos;
    }

    public int getPos() {
        return pos;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public int getNum() {
        return num;
    }
}
