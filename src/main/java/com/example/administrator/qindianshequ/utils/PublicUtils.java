/*
 * Shared helpers for request maps, order numbers, offline charging tokens, logout and input
 * checks. The two patterns are compiled once and reused by every call.
 */
package com.example.administrator.qindianshequ.utils;

import android.content.Context;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.CaChe.ACache;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 公用方法
 */
public class PublicUtils {

    /**
     * Exactly 11 digits, the first being 1 and the second 3 to 9, with nothing before or after.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Matches any single character that is not an ASCII letter, a digit or a CJK ideograph in
     * U+4E00..U+9FA5.
     */
    private static final Pattern ILLEGAL = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5]");

    /**
     * 新的请求参数表，调用方再往里放各自的参数
     */
    public static Map<String, String> genPayReq() {
        return new HashMap<>();
    }

    /**
     * 订单号：时间(精确到秒) + 4位随机数，共18位数字（离线单的 created 也用它，按 long 读出）
     */
    public static String GetOrderNo() {
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        // nextInt(10000) gives 0..9999 and %04d pads it, so a draw of 7 becomes "0007". The
        // 14-digit time plus these 4 digits always makes 18 digits. Calls within the same second
        // differ only in the random part.
        return time + String.format(Locale.CHINA, "%04d", new Random().nextInt(10000));
    }

    /**
     * 离线充电的令牌：由充电桩端口生成的32位UUID(不含"-")，充电桩据此认出要开的口
     */
    public static String getUUID(String hostPort) {
        // nameUUIDFromBytes gives an MD5-based type 3 UUID, so the same hostPort always yields the
        // same token. Removing the four hyphens leaves 32 hex characters. getBytes uses the
        // platform default charset.
        return UUID.nameUUIDFromBytes(hostPort.getBytes()).toString().replace("-", "");
    }

    /**
     * 退出登录：清掉保存的token，下次启动回到登录界面
     */
    public static void exitLogin(Context context) {
        ACache.get(context).remove("userToken");
        HttpMethods.getInstance().setToken("");
    }

    /**
     * 是否为11位手机号
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 只保留字母、数字和汉字，过滤后的结果再过滤一次不变
     */
    public static String StringFilter(String str) {
        return ILLEGAL.matcher(str).replaceAll("");
    }
}
