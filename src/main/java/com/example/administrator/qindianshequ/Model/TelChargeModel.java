/*
 * Holds a phone-charge query result: a game_area string, a cardid and a list of
 * TelChargeMoneyModel amounts. Each field stays null until set.
 */
package com.example.administrator.qindianshequ.Model;

import java.util.List;

public class TelChargeModel {
    private String game_area;

    private String cardid;

    private List<TelChargeMoneyModel> result;

    public String getGame_area() {
        return game_area;
    }

    public void setGame_area(String game_area) {
        this.game_area = game_area;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public List<TelChargeMoneyModel> getResult() {
        return result;
    }

    public void setResult(List<TelChargeMoneyModel> result) {
        this.result = result;
    }
}
