/*
 * Maps the call-record server's reply, which getCallRecord returns as a bare CallRecordModel
 * rather than an HttpResult. It carries an int code plus a DataBean holding one page of ResBean
 * rows and a total count.
 */
package com.example.administrator.qindianshequ.Model;

import java.util.List;

/**
 * 通话记录, code 0 为成功
 */
public class CallRecordModel {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Holds only the current page; the total below covers all pages.
         */
        private List<ResBean> res;
        //总条数
        private String total;

        public List<ResBean> getRes() {
            return res;
        }

        public String getTotal() {
            return total;
        }

        public static class ResBean {
            //被叫号码
            private String called;
            /**
             * Kept as the server's string; it is never converted to a time type here.
             */
            private String calltime;
            //通话秒数
            private String second;
            //扣除话费(元)
            private String money;

            public String getCalled() {
                return called;
            }

            public String getCalltime() {
                return calltime;
            }

            public String getSecond() {
                return second;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
