/*
 * Plain mutable row of date, time and record text, all strings, with setters so that rows can also
 * be built or edited in code.
 */
package com.example.administrator.qindianshequ.Model;

/**
 * 账单记录
 */
public class BillModel {
    private String date;
    private String time;
    private String record;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
