/*
 * Static helpers that read the current time. They give epoch seconds or milliseconds,
 * fixed-pattern strings for now, a formatter for a given millisecond value, lists of recent month
 * labels, and the year or month text for a date a given number of months back. Each call builds
 * its own SimpleDateFormat with the default locale.
 */
package com.example.administrator.qindianshequ.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DataUtils {
    public static long GetData(){
        // Integer division truncates, so 1999 ms gives 1 second.
        return System.currentTimeMillis()/1000;

    }

    public static String GetSysData(){
        // Gives a 14-digit string of year, month, day, hour, minute and second with no separators.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }




    public static String GetSysMonth(){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    public static long  GetSysMillis(){
        return System.currentTimeMillis();
    }
    public static String getDateToString(long millSec)

    {

        Date date= new Date(millSec);

        // The pattern holds a newline, so the date and the time print on two lines.
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy年MM月dd日 \n HH:mm:ss");

        return sdf.format(date);

    }

    /**
     * Returns six labels, newest first: the current month and then the five before it, with
     * Calendar.add carrying across year ends.
     */
    public static List<String> GetSysDataSix(){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        List<String> str=new ArrayList<>();
        String initDate = formatter.format(calendar.getTime());
        str.add(initDate);
//循环五次，每次月份-1
        for (int i = 0; i < 5; i++) {
            calendar.add(Calendar.MONTH, -1);
            Date date = calendar.getTime();
            String tempDate = formatter.format(date);
            str.add(tempDate);
        }
        return str;
    }



    /**
     * Like GetSysDataSix, but gives seven yyyy-MM labels: the current month plus six earlier ones.
     */
    public static List<String> GetSysDataSixO(){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        List<String> str=new ArrayList<>();
        String initDate = formatter.format(calendar.getTime());
        str.add(initDate);
//循环六次，每次月份-1
        for (int i = 0; i < 6; i++) {
            calendar.add(Calendar.MONTH, -1);
            Date date = calendar.getTime();
            String tempDate = formatter.format(date);
            str.add(tempDate);
        }
        return str;
    }

    /**
     * The year is taken after moving back i months, so it can differ from the current year: in
     * month 2, i = 2 reaches month 12 of the previous year.
     */
    public static String GetYear(int i){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, -i);
        return formatter.format(calendar.getTime());
    }
    public static String getYear(int i){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, -i);
        return formatter.format(calendar.getTime());
    }
    /**
     * Two-digit month of the date i months back; i = 0 gives the current month.
     */
    public static String getMonth(int i){
        SimpleDateFormat formatter = new SimpleDateFormat("MM");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, -i);
        return formatter.format(calendar.getTime());
    }
    public static String GetMonth(int i){
        SimpleDateFormat formatter = new SimpleDateFormat("MM月");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, -i);
        return formatter.format(calendar.getTime());
    }


    public static void main(String[] args) {
        System.out.print(GetSysData());

    }
}
