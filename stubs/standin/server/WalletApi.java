/*
 * Stand-in for the app's server (not the real one): the wallet calls — top-up amounts and orders
 * (for me or for another person) settled by the payment services' notify call, phone credit,
 * buying 亲点 with the balance, exchange codes, and the per-user ledger of money movements that
 * the monthly statements list. Seed data: wallet.json beside this class.
 */
package standin.server;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class WalletApi {

    /** 账户：余额(元)、亲点、积分 */
    public static final String BALANCE = "balance";
    public static final String COIN = "coin";
    public static final String POINT = "point";

    /** 账本的一笔 */
    public static class Entry {
        public String account;
        /** 余额/积分账单用 history_model 的类型：0 消费, 1 充电, 2 充值, 3 别人给我充电, 5 积分充电, 8 钱包支付；亲点账单 0 购买, 1 兑换码, 2 商城订单, 其它由各业务自定 */
        public int type;
        /** 正为收入，负为支出 */
        public float amount;
        public String content;
        public long created;
    }

    /**
     * 记一笔：把 amount（负数为扣除）加到该用户的账户上，并记入账本。余额/积分的账单见 GetHistory，
     * 亲点的收支见 getCost。是否够扣由调用方先查。
     */
    public static synchronized void record(State.User u, String account, int type, float amount, String content) {
        if (COIN.equals(account)) {
            u.coin += amount;
        } else if (POINT.equals(account)) {
            u.point += amount;
        } else {
            u.balance += amount;
        }
        Entry e = new Entry();
        e.account = account;
        e.type = type;
        e.amount = amount;
        e.content = content;
        e.created = System.currentTimeMillis();
        u.ledger.add(e);
    }

    static class Amount {
        String id;
        String payment;
        String giveFee;
        String view_content;
        boolean first;
    }

    static class QD {
        int id;
        String gift_money;
    }

    static class Carrier {
        String name;
        String cardid;
        double discount;
        List<String> prefixes;
    }

    static class Code {
        String code;
        float coin;
        float point;
    }

    static class Data {
        List<Amount> amounts;
        List<QD> qd;
        List<Integer> telFaces;
        List<Carrier> carriers;
        List<Code> codes;
    }

    /** 一笔待付的充值单 */
    static class Order {
        String orderNo;
        State.User payer;
        State.User user;
        Amount amount;
        String way;
        boolean paid;
    }

    static void register(StandInServer s) {
        final Data d = new Gson().fromJson(HomeApi.read("wallet.json"), Data.class);
        final Map<String, Order> orders = new HashMap<>();
        final Set<String> usedCodes = new HashSet<>();

        s.api("GET", "GetAmout", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Amount a : d.amounts) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", a.id);
                m.put("payment", a.payment);
                m.put("giveFee", a.giveFee);
                m.put("view_content", a.view_content);
                list.add(m);
            }
            return Reply.ok("获取成功", list).sum(list.size());
        });

        // 首充资格：从没有到账的充值才可选首充档
        s.api("GET", "getFirstRecharge", c -> Reply.ok("获取成功", !hasTopUp(c.user)));

        // 下充值单 {money=金额档 id, type 1 支付宝 / 2 微信}，为自己或为 phone 的用户
        StandInServer.Handler remain = c -> {
            State.User user = c.user;
            if (c.param("phone") != null) {
                user = s.state().user(c.str("phone"));
                if (user == null) {
                    return Reply.fail("该手机号未注册");
                }
            }
            Amount amount = null;
            for (Amount a : d.amounts) {
                if (a.id.equals(c.str("money"))) {
                    amount = a;
                }
            }
            if (amount == null) {
                return Reply.fail("充值金额不存在");
            }
            if (amount.first && hasTopUp(user)) {
                return Reply.fail("首充优惠仅限首次充值");
            }
            String type = c.str("type");
            if (!type.equals("1") && !type.equals("2")) {
                return Reply.fail("支付方式不正确");
            }
            Order o = new Order();
            o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + (orders.size() + 1);
            o.payer = c.user;
            o.user = user;
            o.amount = amount;
            o.way = type.equals("1") ? "支付宝" : "微信";
            orders.put(o.orderNo, o);
            Map<String, Object> m = new LinkedHashMap<>();
            if (type.equals("1")) {
                m.put("userId", user.id);
                m.put("orderNo", o.orderNo);
            } else {
                orders.put("wx" + o.orderNo, o);
                m.put("prepayId", "wx" + o.orderNo);
                m.put("nonce_str", Long.toHexString(System.nanoTime()));
            }
            return Reply.ok("下单成功", m);
        };
        s.api("GET", "GetRemain", remain);
        s.api("GET", "GetOtherRemain", remain);

        // 支付平台的异步通知（商户服务器的 notify 地址）：支付宝 {out_trade_no, total_fee, trade_status}，
        // 微信 {prepay_id, result_code}；付款成功时给充值单的用户加上金额与赠送
        s.open("POST", "PayNotify", c -> {
            // Alipay and WeChat pay sign their payment notifications, but this stub reads no sign
            // field and settles an order for any caller of the open route.
            Order o = orders.get(c.param("out_trade_no") != null ? c.str("out_trade_no") : c.str("prepay_id"));
            // Alipay also reports a completed payment with trade_status TRADE_FINISHED, which this
            // stub answers with fail and does not credit.
            boolean success = "TRADE_SUCCESS".equals(c.param("trade_status")) || "SUCCESS".equals(c.param("result_code"));
            if (o == null || !success) {
                return "fail";
            }
            if (c.param("total_fee") != null && Double.parseDouble(c.str("total_fee")) != Double.parseDouble(o.amount.payment)) {
                return "fail";
            }
            if (!o.paid) {
                o.paid = true;
                String content = o.user == o.payer ? o.way : o.payer.mobile + "代充(" + o.way + ")";
                record(o.user, BALANCE, 2, Float.parseFloat(o.amount.payment) + Float.parseFloat(o.amount.giveFee), content);
            }
            // WeChat pay expects its notify to be answered with XML carrying return_code SUCCESS,
            // but this stub answers both services with the plain text success, which is the reply
            // Alipay expects.
            return "success";
        });

        // 话费：号段定运营商，各面值的售价按运营商折扣算
        s.api("GET", "GetTelQuery", c -> {
            Carrier k = carrier(d, c.str("TelNum"));
            if (k == null) {
                return Reply.fail("暂不支持该号码");
            }
            List<Map<String, Object>> prices = new ArrayList<>();
            for (int face : d.telFaces) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("Money", (double) face);
                m.put("Inprice", price(k, face));
                prices.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("game_area", k.name);
            m.put("cardid", k.cardid);
            m.put("result", prices);
            return Reply.ok("查询成功", m);
        });

        // 话费下单，从余额扣售价
        s.api("GET", "GetOnlineOrder", c -> {
            String phone = c.str("phone");
            Carrier k = carrier(d, phone);
            if (k == null) {
                return Reply.fail("暂不支持该号码");
            }
            int face;
            try {
                face = (int) Double.parseDouble(c.str("money"));
            } catch (NumberFormatException e) {
                return Reply.fail("请选择充值金额");
            }
            if (!d.telFaces.contains(face)) {
                return Reply.fail("请选择充值金额");
            }
            float price = (float) price(k, face);
            if (c.user.balance < price) {
                return Reply.fail("余额不足，请先充值");
            }
            record(c.user, BALANCE, 0, -price, "话费充值" + phone + "(" + face + "元)");
            return Reply.done("充值成功，" + face + "元话费将很快到账");
        });

        // 亲点套餐：id 即所付的钱(元)，gift_money 为得到的亲点
        s.api("GET", "getQDList", c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("exchange", d.qd);
            return Reply.ok("获取成功", m);
        });

        s.api("GET", "getRechar", c -> {
            QD qd = null;
            for (QD q : d.qd) {
                if (String.valueOf(q.id).equals(c.str("money"))) {
                    qd = q;
                }
            }
            if (qd == null) {
                return Reply.fail("请选择金额");
            }
            if (c.user.balance < qd.id) {
                return Reply.fail("余额不足，请先充值");
            }
            record(c.user, BALANCE, 0, -qd.id, "购买" + qd.gift_money + "亲点");
            record(c.user, COIN, 0, Float.parseFloat(qd.gift_money), "余额购买亲点");
            // 接口声明的返回是对象，带上新的余额
            return Reply.ok("兑换成功", AccountApi.balance(c.user));
        });

        // 兑换码 {code}，体 {userId}；每个码只能用一次
        s.api("POST", "getExchange", c -> {
            if (!c.user.id.equals(c.param("userId"))) {
                return Reply.fail("用户信息有误");
            }
            String code = c.str("code");
            Code found = null;
            for (Code k : d.codes) {
                if (k.code.equalsIgnoreCase(code)) {
                    found = k;
                }
            }
            if (found == null) {
                return Reply.fail("兑换码不存在");
            }
            if (!usedCodes.add(found.code)) {
                return Reply.fail("该兑换码已被使用");
            }
            if (found.coin > 0) {
                record(c.user, COIN, 1, found.coin, "兑换码" + found.code);
            }
            // 积分不是钱：加到账户上，不记入历史账单（那里的金额是元）
            c.user.point += found.point;
            return Reply.done("兑换成功");
        });

        // 亲点收支 {time=yyyy-MM, pageNo, pageSize}：BanlanceListModel
        s.api("GET", "getCost", c -> {
            List<Entry> month = month(c.user, c.str("time"), true);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Entry e : page(month, c.str("pageNo"), c.str("pageSize"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("content", e.content);
                m.put("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(e.created)));
                m.put("money", (e.amount > 0 ? "+" : "") + money(e.amount));
                m.put("type", e.type);
                list.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("costcoinList", list);
            return Reply.ok("获取成功", m).sum(month.size());
        });

        // 余额与积分的账单 {time=yyyy-MM, page, size}：history_model 列表
        s.api("GET", "GetHistory", c -> {
            List<Entry> month = month(c.user, c.str("time"), false);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Entry e : page(month, c.str("page"), c.str("size"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("content", e.content);
                m.put("created", e.created);
                m.put("money", Math.abs(e.amount));
                m.put("type", e.type);
                list.add(m);
            }
            return Reply.ok("获取成功", list).sum(month.size());
        });
    }

    private static boolean hasTopUp(State.User u) {
        for (Entry e : u.ledger) {
            if (BALANCE.equals(e.account) && e.type == 2) {
                return true;
            }
        }
        return false;
    }

    private static Carrier carrier(Data d, String tel) {
        if (tel.matches("1\\d{10}")) {
            for (Carrier k : d.carriers) {
                if (k.prefixes.contains(tel.substring(0, 3))) {
                    return k;
                }
            }
        }
        return null;
    }

    private static double price(Carrier k, int face) {
        return Math.round(face * k.discount * 100) / 100.0;
    }

    /** 该月的账目，新的在前；coin 为 true 取亲点，否则取余额与积分 */
    private static List<Entry> month(State.User u, String time, boolean coin) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM", Locale.ROOT);
        List<Entry> list = new ArrayList<>();
        synchronized (WalletApi.class) {
            for (Entry e : u.ledger) {
                if (COIN.equals(e.account) == coin && f.format(new Date(e.created)).equals(time)) {
                    list.add(0, e);
                }
            }
        }
        return list;
    }

    /** 第 page 页（从 1 起），每页 size 条 */
    private static List<Entry> page(List<Entry> all, String page, String size) {
        int n = Math.max(1, Integer.parseInt(size));
        int from = Math.min(all.size(), (Math.max(1, Integer.parseInt(page)) - 1) * n);
        return all.subList(from, Math.min(all.size(), from + n));
    }

    private static String money(float v) {
        return v == (long) v ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.2f", v);
    }
}
