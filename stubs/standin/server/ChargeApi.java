/*
 * Stand-in for the app's server (not the real one): charging — the Wi-Fi piles' orders (GetPrentOrder,
 * GetPayment, GetChargeStatu, getBackQD), points into 亲点 for a charge (getChangeQD), the upload of
 * offline charges (PosttradeSynce) and the Bluetooth pile check (checkCharge). Stations and Bluetooth
 * piles come from charge.json beside it. The pile stand-in (standin.pile.Pile) asks it about orders
 * in-process and tells it when a charge starts.
 */
package standin.server;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import standin.pile.Pile;

public class ChargeApi implements Pile.Orders {

    public static final String UNPAID = "待支付";
    public static final String PAID = "已支付";
    public static final String CHARGING = "充电中";
    public static final String REFUNDED = "已退款";

    /** GetChargeStatu 等充电桩回报开始充电的最长时间 */
    static final long WAIT_MS = 3000;

    /** Wi-Fi 充电桩：编号、充电口、每次充电的价格（元） */
    public static class Station {
        public String id;
        public List<String> ports = new ArrayList<>();
        public int money;
    }

    /** 蓝牙充电桩：广播的名字（即二维码内容）与价格 */
    public static class BlePile {
        public String name;
        public int money;
    }

    /** Wi-Fi 桩的在线订单 */
    public static class Order {
        public String oid;
        public String userId;
        public State.User user;
        public String stationId;
        public String port;
        public String token;
        public int money;
        public String status;
    }

    /** 一笔交易：扣款为正，退款为负 */
    public static class Trade {
        public String oid;
        public String userId;
        public String station;
        public String kind;
        public float money;
        public String created;
    }

    static class Seed {
        List<Station> stations = new ArrayList<>();
        List<BlePile> blePiles = new ArrayList<>();
    }

    private final Map<String, Station> stations = new LinkedHashMap<>();
    private final Map<String, BlePile> blePiles = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Trade> trades = new ArrayList<>();
    /** 已用积分兑换过的订单号 */
    private final Set<String> changed = new HashSet<>();
    private int seq;

    private ChargeApi() {
        Seed seed = new Gson().fromJson(HomeApi.read("charge.json"), Seed.class);
        for (Station s : seed.stations) {
            stations.put(s.id, s);
        }
        for (BlePile b : seed.blePiles) {
            blePiles.put(b.name, b);
        }
    }

    static ChargeApi register(StandInServer s) {
        ChargeApi ch = new ChargeApi();
        s.api("GET", "GetPrentOrder", ch::prentOrder);
        s.api("GET", "GetPayment", ch::payment);
        s.api("GET", "GetChargeStatu", ch::chargeStatus);
        s.api("GET", "getBackQD", ch::backQd);
        s.api("GET", "getChangeQD", ch::changeQd);
        s.api("POST", "PosttradeSynce", ch::tradeSynce);
        s.api("GET", "checkCharge", ch::checkCharge);
        return ch;
    }

    // ---- 接口 ----

    /** 预付单 {qr=桩号, proNo=充电口} -> prentOrder {oid, money} */
    synchronized Object prentOrder(Call c) {
        Station s = stations.get(c.str("qr"));
        if (s == null) {
            return Reply.fail("充电桩不存在");
        }
        String port = c.str("proNo");
        if (!s.ports.contains(port)) {
            return Reply.fail("充电口不存在");
        }
        for (Order o : orders.values()) {
            if (o.stationId.equals(s.id) && o.port.equals(port) && CHARGING.equals(o.status)) {
                return Reply.fail("该充电口正在使用");
            }
        }
        Order o = new Order();
        o.oid = newOid();
        o.userId = c.user.id;
        o.user = c.user;
        o.stationId = s.id;
        o.port = port;
        o.money = s.money;
        o.status = UNPAID;
        orders.put(o.oid, o);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("oid", o.oid);
        m.put("money", String.valueOf(o.money));
        return Reply.ok("下单成功", m);
    }

    /** 支付 {type=0 余额, m=订单号}：查余额，发令牌（充电桩回报开始充电时才扣款记账） -> payOrderModel {oid, token} */
    synchronized Object payment(Call c) {
        if (!"0".equals(c.str("type"))) {
            return Reply.fail("暂不支持该支付方式");
        }
        Order o = orders.get(c.str("m"));
        if (o == null || !o.userId.equals(c.user.id)) {
            return Reply.fail("订单不存在");
        }
        if (!UNPAID.equals(o.status)) {
            return Reply.fail("订单已支付");
        }
        if (c.user.balance < o.money) {
            return Reply.fail("余额不足");
        }
        o.token = UUID.randomUUID().toString().replace("-", "");
        o.status = PAID;
        trade(o.oid, c.user, o.stationId, "充电", o.money, State.now());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("oid", o.oid);
        m.put("token", o.token);
        return Reply.ok("支付成功", m);
    }

    /** 充电状态 {id=用户id}：最近一笔已付的订单，等充电桩回报开始（最多 WAIT_MS） */
    synchronized Object chargeStatus(Call c) throws InterruptedException {
        if (!c.user.id.equals(c.str("id"))) {
            return Reply.fail("参数错误");
        }
        Order o = null;
        for (Order x : orders.values()) {
            if (x.userId.equals(c.user.id) && (PAID.equals(x.status) || CHARGING.equals(x.status))) {
                o = x;
            }
        }
        if (o == null) {
            return Reply.fail("没有待充电的订单");
        }
        long end = System.currentTimeMillis() + WAIT_MS;
        while (PAID.equals(o.status) && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return CHARGING.equals(o.status) ? Reply.done("正在充电") : Reply.fail("充电桩未响应");
    }

    /** 退款 {QR=桩号, oid}：已付但没有开始充电（还没扣款）的订单作废 */
    synchronized Object backQd(Call c) {
        Order o = orders.get(c.str("oid"));
        if (o == null || !o.userId.equals(c.user.id) || !o.stationId.equals(c.str("QR"))) {
            return Reply.fail("订单不存在");
        }
        if (!PAID.equals(o.status)) {
            return Reply.fail(CHARGING.equals(o.status) ? "正在充电，不能退款" : "该订单不能退款");
        }
        o.status = REFUNDED;
        trade(o.oid, c.user, o.stationId, "退款", -o.money, State.now());
        return Reply.done("已退回" + o.money + "元");
    }

    /** 积分换亲点 {QR=桩号, oid}：按该桩一次充电的价格，每元 10 积分 */
    synchronized Object changeQd(Call c) {
        Station s = stations.get(c.str("QR"));
        if (s == null) {
            return Reply.fail("充电桩不存在");
        }
        String oid = c.str("oid");
        if (oid.isEmpty() || changed.contains(oid)) {
            return Reply.fail("该订单已兑换");
        }
        int points = s.money * 10;
        if (c.user.point < points) {
            return Reply.fail("积分不足");
        }
        c.user.point -= points;
        WalletApi.record(c.user, WalletApi.BALANCE, 5, s.money, s.id);
        changed.add(oid);
        return Reply.done("已用" + points + "积分兑换" + s.money + "元");
    }

    /** 离线充电上传 {oid, QRCode, money, created}：记交易、扣余额；107 已同步过，109 没有该桩 */
    synchronized Object tradeSynce(Call c) {
        String oid = c.str("oid");
        Station s = stations.get(c.str("QRCode"));
        if (s == null) {
            return Reply.fail("充电桩不存在").code(109);
        }
        for (Trade t : trades) {
            if (t.oid.equals(oid)) {
                return Reply.fail("该订单已同步").code(107);
            }
        }
        float money;
        try {
            money = Float.parseFloat(c.str("money"));
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (oid.isEmpty() || money <= 0) {
            return Reply.fail("订单信息不完整");
        }
        if (c.user.balance < money) {
            return Reply.fail("余额不足");
        }
        WalletApi.record(c.user, WalletApi.BALANCE, 1, -money, s.id);
        trade(oid, c.user, s.id, "离线充电", money, c.str("created"));
        return Reply.done("同步成功");
    }

    /** 蓝牙桩 {id=设备名}：认识该桩且余额够一次充电，扣款后 code 107（app 只在 107 时开电） */
    synchronized Object checkCharge(Call c) {
        BlePile b = blePiles.get(c.str("id"));
        if (b == null) {
            return Reply.fail("充电桩不存在");
        }
        if (c.user.balance < b.money) {
            return Reply.fail("余额不足，请先充值");
        }
        WalletApi.record(c.user, WalletApi.BALANCE, 1, -b.money, b.name);
        trade(newOid(), c.user, b.name, "蓝牙充电", b.money, State.now());
        return Reply.ok("已扣除" + b.money + "元，开始充电", new LinkedHashMap<String, Object>()).code(107);
    }

    // ---- 充电桩在同一进程里问 ----

    @Override
    public synchronized boolean issued(String oid) {
        return orders.containsKey(oid);
    }

    @Override
    public synchronized String start(String stationId, Set<String> freePorts, String oid, String token) {
        Order o = orders.get(oid);
        if (o == null || !o.stationId.equals(stationId) || !PAID.equals(o.status)
                || !o.token.equals(token) || !freePorts.contains(o.port)) {
            return null;
        }
        o.status = CHARGING;
        WalletApi.record(o.user, WalletApi.BALANCE, 1, -o.money, o.stationId);
        notifyAll();
        return o.port;
    }

    // ---- 测试读 ----

    public synchronized Order order(String oid) {
        return orders.get(oid);
    }

    public synchronized List<Trade> trades() {
        return new ArrayList<>(trades);
    }

    private void trade(String oid, State.User u, String station, String kind, float money, String created) {
        Trade t = new Trade();
        t.oid = oid;
        t.userId = u.id;
        t.station = station;
        t.kind = kind;
        t.money = money;
        t.created = created;
        trades.add(t);
    }

    /** 订单号：时间到秒 + 4 位序号，18 位数字 */
    private String newOid() {
        seq = (seq + 1) % 10000;
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                + String.format(Locale.ROOT, "%04d", seq);
    }
}
