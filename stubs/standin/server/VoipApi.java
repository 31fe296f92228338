/*
 * Stand-in for the lzy VoIP servers (not the real ones): the hosts of com.lzy.sdk.SDKManager under
 * /api/ (extend, Backline, call/back, query/balance, recharge/card, recharge, sms/send, sms/check,
 * each MD5-signed with the agent's key, the manifest's VIVO_APPKEY), the SIP account API
 * (/sipapi/sipapi.php), the call-record server of Api.RetrofitHelper (/callrecord/callrecord), and
 * the app API's calls of the calling tab (telProblems, GetAddFeedBack). State in memory, seeded
 * from voip.json beside this class.
 */
package standin.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VoipApi {

    /** 话费账户（手机号验证后开户） */
    public static class Account {
        public String mobile;
        public double balance;
        /** 种子数据：从今天起的有效天数 */
        int validDays;
        /** 话费有效期 yyyy-MM-dd */
        public String validTime;
        public String sipphone;
        public String sippwd;
    }

    /** 充值卡，只能用一次 */
    public static class Card {
        public String number;
        public String password;
        public double money;
        public int days;
        public String usedBy;
    }

    /** 一次回拨 */
    public static class CallRecord {
        public String caller;
        public String called;
        public String calltime;
        public String second = "0";
        public String money = "0.00";
    }

    /** 通话问题 (telProblems) 或意见反馈 (GetAddFeedBack) */
    public static class Report {
        public String mobile;
        public String phone;
        public String text;
        public String time;
    }

    static class Seed {
        int agentId;
        List<String> lineNumbers = new ArrayList<>();
        int lineVersion;
        String sipIp;
        int sipPort;
        int rechargeDays;
        List<Account> accounts = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
    }

    /** 通话记录服务器的签名串末尾（app 里的 YOUR_SIGN_KEY） */
    static final String RECORD_KEY = "YOUR_SIGN_KEY";
    /** sip 账号接口的签名串末尾（SDK 里的 YOUR_SIP_API_SALT） */
    static final String SIP_SALT = "YOUR_SIP_API_SALT";
    static final int PAGE_SIZE = 20;

    private final Seed seed;
    /** 代理的接口签名 KEY：-Dstandin.voip.key，否则为 app 的 strings.xml 里的 vivo_appkey */
    private final String key;
    private final List<CallRecord> calls = new ArrayList<>();
    private final List<Report> problems = new ArrayList<>();
    private final List<Report> feedbacks = new ArrayList<>();
    private final Map<String, String> smsCodes = new LinkedHashMap<>();

    private VoipApi() {
        seed = new Gson().fromJson(HomeApi.read("voip.json"), Seed.class);
        for (Account a : seed.accounts) {
            a.validTime = day(a.validDays);
        }
        key = System.getProperty("standin.voip.key", appKey());
    }

    static VoipApi register(StandInServer s) {
        final VoipApi v = new VoipApi();

        // 域名配置：三组域名都指向本服务（请求的 Host），代理地址也是本服务
        s.route("POST", "/api/extend", false, c -> {
            if (!v.signed(c, "agent_id")) {
                return v.refused();
            }
            String host = c.header("Host");
            List<String> hosts = new ArrayList<>();
            hosts.add(host);
            hosts.add(host);
            Map<String, Object> domains = new LinkedHashMap<>();
            domains.put("query", hosts);
            domains.put("call", hosts);
            domains.put("recharge", hosts);
            Map<String, Object> agent = new LinkedHashMap<>();
            agent.put("ip", host.substring(0, host.lastIndexOf(':')));
            agent.put("port1", host.substring(host.lastIndexOf(':') + 1));
            agent.put("port2", "");
            agent.put("port3", "");
            List<Object> agents = new ArrayList<>();
            agents.add(agent);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("agent_address", agents);
            data.put("domin_parsing", domains);
            return result("1", "获取成功", data);
        });

        // 回拨专线号码和版本
        s.route("POST", "/api/Backline", false, c -> {
            if (!v.signed(c, "agent_id")) {
                return v.refused();
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("phone", String.join(",", v.seed.lineNumbers));
            data.put("version", String.valueOf(v.seed.lineVersion));
            return result("1", "获取成功", data);
        });

        // 回拨：主叫须已开户、有余额、在有效期内
        s.route("POST", "/api/call/back", false, c -> {
            if (!v.signed(c, "target_mobile", "call_mobile", "agent_id")) {
                return v.refused();
            }
            Account a = v.account(c.str("call_mobile"));
            String target = c.str("target_mobile");
            if (a == null) {
                return result("-2009", "用户未验证", null);
            }
            if (!target.matches("\\d{3,20}") || target.equals(a.mobile)) {
                return result("2004", "被叫号码不正确", null);
            }
            if (a.validTime.compareTo(day(0)) < 0) {
                return result("2003", "话费已过期，请充值", null);
            }
            if (a.balance <= 0) {
                return result("2002", "余额不足，请充值", null);
            }
            CallRecord r = new CallRecord();
            r.caller = a.mobile;
            r.called = target;
            r.calltime = State.now();
            v.calls.add(r);
            return result("2000", "回拨成功，请接听来电", null);
        });

        s.route("POST", "/api/query/balance", false, c -> {
            if (!v.signed(c, "mobile", "agent_id")) {
                return v.refused();
            }
            Account a = v.account(c.str("mobile"));
            if (a == null) {
                return result("-2009", "用户未验证", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("balance", money(a.balance));
            data.put("valid_time", a.validTime);
            return result("4000", "查询成功", data);
        });

        // 充值卡：卡号和密码对得上、未用过，加上卡面金额，有效期顺延卡的天数
        s.route("POST", "/api/recharge/card", false, c -> {
            if (!v.signed(c, "mobile", "card_password", "card_number", "agent_id")) {
                return v.refused();
            }
            Account a = v.account(c.str("mobile"));
            if (a == null) {
                return result("-2009", "用户未验证", null);
            }
            Card card = v.card(c.str("card_number"));
            if (card == null || !card.password.equals(c.str("card_password"))) {
                return result("3001", "卡号或密码错误", null);
            }
            if (card.usedBy != null) {
                return result("3002", "该卡已使用", null);
            }
            card.usedBy = a.mobile;
            credit(a, card.money, card.days);
            return result("3000", "充值成功", null);
        });

        // 代理直接充值金额
        s.route("POST", "/api/recharge", false, c -> {
            if (!v.signed(c, "money", "mobile", "agent_id")) {
                return v.refused();
            }
            Account a = v.account(c.str("mobile"));
            if (a == null) {
                return result("-2009", "用户未验证", null);
            }
            double m;
            try {
                m = Double.parseDouble(c.str("money"));
            } catch (NumberFormatException e) {
                m = 0;
            }
            if (m <= 0) {
                return result("3003", "充值金额不正确", null);
            }
            credit(a, m, v.seed.rechargeDays);
            return result("3000", "充值成功", null);
        });

        // 验证手机号：发验证码（打印到日志），校验通过则开户
        s.route("POST", "/api/sms/send", false, c -> {
            if (!v.signed(c, "mobile", "agent_id")) {
                return v.refused();
            }
            String mobile = c.str("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return result("2005", "手机号不正确", null);
            }
            String code = String.format(Locale.ROOT, "%04d", (int) (Math.random() * 10000));
            v.smsCodes.put(mobile, code);
            System.out.println("[短信] " + mobile + " 话费账户验证码 " + code);
            return result("2000", "验证码已发送", null);
        });

        s.route("POST", "/api/sms/check", false, c -> {
            if (!v.signed(c, "mobile", "code", "agent_id")) {
                return v.refused();
            }
            String mobile = c.str("mobile");
            String code = v.smsCodes.get(mobile);
            if (code == null || !code.equals(c.str("code"))) {
                return result("2006", "验证码错误", null);
            }
            v.smsCodes.remove(mobile);
            if (v.account(mobile) == null) {
                Account a = new Account();
                a.mobile = mobile;
                a.validTime = day(0);
                a.sipphone = v.seed.agentId + mobile;
                a.sippwd = code + mobile.substring(7);
                v.seed.accounts.add(a);
            }
            return result("2000", "验证成功", null);
        });

        // sip 账号 {phone, agentid, md5(phone + agentid + salt)}，code "0" 为成功
        s.route("POST", "/sipapi/sipapi.php", false, c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            Account a = v.account(c.str("phone"));
            if (!c.str("agentid").equals(String.valueOf(v.seed.agentId))
                    || !CouponApi.md5(c.str("phone") + c.str("agentid") + SIP_SALT).equals(c.str("md5"))) {
                m.put("code", "2");
            } else if (a == null) {
                m.put("code", "1");
            } else {
                m.put("code", "0");
                m.put("sipphone", a.sipphone);
                m.put("sippwd", a.sippwd);
                m.put("ip", v.seed.sipIp);
                m.put("port", v.seed.sipPort);
            }
            return m;
        });

        // 通话记录：某手机号某天的回拨，新的在前，每页 20 条；code 0 为成功
        s.route("GET", "/callrecord/callrecord", false, c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            String sign = CouponApi.md5(c.str("agentid") + c.str("day") + c.str("time") + c.str("page") + c.str("mobile") + RECORD_KEY);
            if (!c.str("agentid").equals(String.valueOf(v.seed.agentId)) || !sign.equals(c.str("md5"))) {
                m.put("code", 1);
                m.put("msg", "签名错误");
                return m;
            }
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(c.str("day")) * 1000));
            List<CallRecord> found = new ArrayList<>();
            for (CallRecord r : v.calls) {
                if (r.caller.equals(c.str("mobile")) && r.calltime.startsWith(day)) {
                    found.add(0, r);
                }
            }
            int page = Math.max(1, Integer.parseInt(c.str("page")));
            List<Map<String, Object>> res = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
                CallRecord r = found.get(i);
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("called", r.called);
                o.put("calltime", r.calltime);
                o.put("second", r.second);
                o.put("money", r.money);
                res.add(o);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("res", res);
            data.put("total", String.valueOf(found.size()));
            m.put("code", 0);
            m.put("data", data);
            return m;
        });

        // 回拨失败时 app 上报的问题 {phone, des="code|msg"}
        s.api("POST", "telProblems", c -> {
            v.problems.add(report(c.user.mobile, c.str("phone"), c.str("des")));
            return Reply.done("已记录");
        });

        s.api("GET", "GetAddFeedBack", c -> {
            if (c.str("msg").isEmpty()) {
                return Reply.fail("请输入反馈内容");
            }
            v.feedbacks.add(report(c.user.mobile, "", c.str("msg")));
            return Reply.done("感谢您的反馈");
        });
        return v;
    }

    // ---- 给测试读的状态 ----

    public synchronized Account account(String mobile) {
        for (Account a : seed.accounts) {
            if (a.mobile.equals(mobile)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Card card(String number) {
        for (Card c : seed.cards) {
            if (c.number.equals(number)) {
                return c;
            }
        }
        return null;
    }

    public List<String> lineNumbers() {
        return seed.lineNumbers;
    }

    public List<CallRecord> calls() {
        return calls;
    }

    public List<Report> problems() {
        return problems;
    }

    public List<Report> feedbacks() {
        return feedbacks;
    }

    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    // ---- 内部 ----

    /** SDK 的签名：name=value 以 & 相连（最后一项是 agent_id），再接 time 和 KEY，取 MD5 */
    private boolean signed(Call c, String... names) {
        if (!c.str("agent_id").equals(String.valueOf(seed.agentId))) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        for (String n : names) {
            sb.append(sb.length() == 0 ? "" : "&").append(n).append('=').append(c.str(n));
        }
        sb.append(c.str("time")).append(key);
        return CouponApi.md5(sb.toString()).equals(c.str("token"));
    }

    private Object refused() {
        return result("-1", "签名错误", null);
    }

    private static void credit(Account a, double money, int days) {
        a.balance += money;
        String from = a.validTime.compareTo(day(0)) < 0 ? day(0) : a.validTime;
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(from));
            cal.add(Calendar.DAY_OF_MONTH, days);
            a.validTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(cal.getTime());
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** SDK 返回的 {code, msg, data} */
    private static Map<String, Object> result(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    private static Report report(String mobile, String phone, String text) {
        Report r = new Report();
        r.mobile = mobile;
        r.phone = phone;
        r.text = text;
        r.time = State.now();
        return r;
    }

    /** 今天起第 days 天，yyyy-MM-dd */
    static String day(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(cal.getTime());
    }

    static String money(double m) {
        return String.format(Locale.ROOT, "%.2f", m);
    }

    /** app 的 src/main/res/values/strings.xml 里的 vivo_appkey（从工程根目录运行时） */
    private static String appKey() {
        try {
            String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("<string name=\"vivo_appkey\">([^<]*)</string>").matcher(xml);
            if (m.find()) {
                return m.group(1);
            }
        } catch (IOException e) {
            // 不在工程根目录：须给 -Dstandin.voip.key
        }
        throw new IllegalStateException("no VoIP key: run from the project root or give -Dstandin.voip.key");
    }
}
