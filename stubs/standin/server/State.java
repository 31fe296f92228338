/*
 * Stand-in for the app's server (not the real one): everything the server holds, in memory,
 * seeded from seed.json beside this class. Tests read and change it through the public methods.
 */
package standin.server;

import com.google.gson.Gson;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class State {

    public static class Community {
        public int id;
        public String communityName;
        public String address;
        public double lat;
        public double lng;
        public String pName;
        public String cName;
        public String aName;
    }

    public static class User {
        public String id;
        public String mobile;
        public String password;
        public String nick = "";
        public String sex = "";
        public String imageURL = "";
        public String bindMobile = "";
        public String userName = "";
        public String tag = "";
        public String payPwd = "";
        public String address = "";
        public String carNo = "";
        public String carImg = "";
        // 邻居隐私设置 (nerghbor_setting)：谁可以看我的资料 1-3，小区外的人可以看我 1-2，谁可以和我聊天 1-3
        public String alllook = "1";
        public String outlook = "1";
        public String talk = "1";
        public int communityId;
        public float balance;
        public float coin;
        public float point;
        // 登录后才有
        public String token;
        public long tokenExpires;
        public String machineCode = "";
        public String lastLoginTime = "";
        /** 钱的进出（WalletApi.record 记入） */
        public final List<WalletApi.Entry> ledger = new ArrayList<>();
    }

    /** 一条短信验证码 */
    static class Sms {
        String code;
        String action;
    }

    /** seed.json 的内容 */
    static class Seed {
        List<Community> communities = new ArrayList<>();
        List<User> users = new ArrayList<>();
    }

    private final List<Community> communities;
    private final List<User> users;
    private final Map<String, Sms> sms = new HashMap<>();
    /** 已通过验证码校验、可以注册的手机号 */
    private final Set<String> verified = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    /** token 有效期（毫秒），系统属性 standin.token.seconds，默认 2 小时 */
    private long tokenLifetime = Long.getLong("standin.token.seconds", 7200L) * 1000L;

    State() {
        Seed seed = new Gson().fromJson(HomeApi.read("seed.json"), Seed.class);
        communities = seed.communities;
        users = seed.users;
    }

    // ---- 小区 ----

    public synchronized Community community(int id) {
        for (Community c : communities) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /** 某省市区的小区；空的条件不过滤 */
    public synchronized List<Community> communities(String p, String c, String a) {
        List<Community> list = new ArrayList<>();
        for (Community m : communities) {
            if (matches(p, m.pName) && matches(c, m.cName) && matches(a, m.aName)) {
                list.add(m);
            }
        }
        return list;
    }

    private static boolean matches(String want, String value) {
        return want == null || want.isEmpty() || want.equals(value);
    }

    // ---- 用户 ----

    public synchronized User user(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userById(String id) {
        for (User u : users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users);
    }

    public synchronized User addUser(String mobile, String password, int communityId) {
        int max = 0;
        for (User u : users) {
            max = Math.max(max, Integer.parseInt(u.id));
        }
        User u = new User();
        u.id = String.valueOf(max + 1);
        u.mobile = mobile;
        u.password = password;
        u.communityId = communityId;
        u.nick = "亲点用户" + mobile.substring(mobile.length() - 4);
        users.add(u);
        return u;
    }

    // ---- 登录令牌 ----

    /** 发一个新 token，旧的随即作废 */
    public synchronized String newToken(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.tokenExpires = System.currentTimeMillis() + tokenLifetime;
        return u.token;
    }

    public synchronized User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    public synchronized boolean tokenExpired(User u) {
        return System.currentTimeMillis() >= u.tokenExpires;
    }

    /** 该手机号用户当前的 token（未登录为 null） */
    public synchronized String tokenOf(String mobile) {
        User u = user(mobile);
        return u == null ? null : u.token;
    }

    /** 让该手机号用户的 token 立即过期：之后的请求得到 status 2 */
    public synchronized void expireToken(String mobile) {
        User u = user(mobile);
        if (u != null && u.token != null) {
            u.tokenExpires = System.currentTimeMillis() - 1;
        }
    }

    public synchronized void setTokenLifetime(long seconds) {
        tokenLifetime = seconds * 1000L;
    }

    // ---- 短信验证码 ----

    /** 为该手机号生成一条验证码（覆盖之前的），打印到日志 */
    public synchronized String sendSms(String tel, String action) {
        Sms s = new Sms();
        s.code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        s.action = action;
        sms.put(tel, s);
        System.out.println("[短信] " + tel + " 验证码 " + s.code + " (action " + action + ")");
        return s.code;
    }

    /** 最近发给该手机号的验证码（没有则为 null） */
    public synchronized String smsCode(String tel) {
        Sms s = sms.get(tel);
        return s == null ? null : s.code;
    }

    /** 校验并用掉验证码；不对时返回提示语，对时返回 null */
    public synchronized String useSms(String tel, String code, String action) {
        Sms s = sms.get(tel);
        if (s == null || !s.action.equals(action)) {
            return "请先获取验证码";
        }
        if (!s.code.equals(code)) {
            return "验证码错误";
        }
        sms.remove(tel);
        return null;
    }

    public synchronized void setVerified(String mobile, boolean ok) {
        if (ok) {
            verified.add(mobile);
        } else {
            verified.remove(mobile);
        }
    }

    public synchronized boolean isVerified(String mobile) {
        return verified.contains(mobile);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
