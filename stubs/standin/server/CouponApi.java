/*
 * Stand-in for the coupon server (couponnet.RetrofitHelper, not the real one), under /coupon/:
 * goods lists per platform and category ({tbgoods|jdgoods}), keyword search, paging, item detail
 * with its coupon url ({tbdetail|jddetail}), exchange and exchange/lists. Every call is signed:
 * token = MD5(signed params + time + the agent's key). Goods from coupon.json beside this class.
 * Replies {code: "000000" ok | other with msg, msg, data}.
 */
package standin.server;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CouponApi {

    /** 优惠券服务的路径前缀 */
    public static final String PREFIX = "/coupon/";

    static class Agent {
        String agent_id;
        String key;
    }

    static class Goods {
        String id;
        // tb 淘宝, jd 京东
        String type;
        String cid;
        String title;
        String itempic;
        String origin_price;
        String shop_price;
        String plathform_url;
        String coupon_url;
        // 剩余券数
        int coupons;
    }

    /** 一次兑换 */
    public static class Exchange {
        public String order_sn;
        public String gid;
        public String mobile;
        public long add_time;
    }

    /** coupon.json 的内容 */
    static class Seed {
        List<Agent> agents = new ArrayList<>();
        int pageSize;
        List<Goods> goods = new ArrayList<>();
    }

    /** 请求时间与服务器时间最多相差（秒） */
    private static final long TIME_WINDOW = 300;

    private final Seed seed;
    private final List<Exchange> exchanges = new ArrayList<>();
    private int orderNo;

    private CouponApi() {
        seed = new Gson().fromJson(HomeApi.read("coupon.json"), Seed.class);
    }

    static void register(StandInServer s) {
        final CouponApi c = new CouponApi();
        s.coupons = c;
        // 种子里的商品图片是图片名，换成本服务（商城）的占位图片地址
        for (Goods g : c.seed.goods) {
            g.itempic = MallApi.pic(s, g.itempic);
        }
        s.route("GET", PREFIX + "tbgoods", false, call -> c.goods(call, "tb"));
        s.route("GET", PREFIX + "jdgoods", false, call -> c.goods(call, "jd"));
        s.route("GET", PREFIX + "tbdetail", false, call -> c.detail(call, "tb"));
        s.route("GET", PREFIX + "jddetail", false, call -> c.detail(call, "jd"));
        s.route("GET", PREFIX + "exchange", false, c::exchange);
        s.route("GET", PREFIX + "exchange/lists", false, c::lists);
    }

    // 商品列表 {agent_id, cid | keyword, page, time, token}：有 keyword 时签 keyword，否则签 cid
    private synchronized Object goods(Call call, String type) {
        String page = call.str("page");
        String cid = call.str("cid");
        String keyword = call.str("keyword");
        String signed = !keyword.isEmpty() ? "&keyword=" + keyword : !cid.isEmpty() ? "&cid=" + cid : "";
        Map<String, Object> wrong = checkSign(call, "agent_id=" + call.str("agent_id") + signed + "&page=" + page);
        if (wrong != null) {
            return wrong;
        }
        int p = page.matches("\\d+") ? Integer.parseInt(page) : 0;
        if (p < 1) {
            return reply("100004", "参数错误", null);
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Goods g : seed.goods) {
            if (g.type.equals(type) && (cid.isEmpty() || g.cid.equals(cid))
                    && (keyword.isEmpty() || g.title.contains(keyword))) {
                found.add(item(g));
            }
        }
        int from = Math.min((p - 1) * seed.pageSize, found.size());
        int to = Math.min(from + seed.pageSize, found.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", new ArrayList<>(found.subList(from, to)));
        data.put("total", found.size());
        return reply("000000", "获取成功", data);
    }

    // 商品详情 {agent_id, id, time, token}：领券地址
    private synchronized Object detail(Call call, String type) {
        Map<String, Object> wrong = checkSign(call, "agent_id=" + call.str("agent_id") + "&id=" + call.str("id"));
        if (wrong != null) {
            return wrong;
        }
        Goods g = goods(call.str("id"), type);
        if (g == null) {
            return reply("200001", "商品不存在", null);
        }
        Map<String, Object> data = item(g);
        data.put("coupon_url", g.coupon_url);
        data.put("coupons", g.coupons);
        return reply("000000", "获取成功", data);
    }

    // 兑换 {type, gid, mobile, agent_id, time, token}
    private synchronized Object exchange(Call call) {
        String type = call.str("type");
        String gid = call.str("gid");
        String mobile = call.str("mobile");
        Map<String, Object> wrong = checkSign(call, "agent_id=" + call.str("agent_id") + "&gid=" + gid
                + "&mobile=" + mobile + "&type=" + type);
        if (wrong != null) {
            return wrong;
        }
        String refused = exchange(type, gid, mobile);
        return refused == null ? reply("000000", "兑换成功", null) : reply("200002", refused, null);
    }

    // 已兑换列表 {agent_id, mobile, time, token}，新的在前
    private synchronized Object lists(Call call) {
        String mobile = call.str("mobile");
        Map<String, Object> wrong = checkSign(call, "agent_id=" + call.str("agent_id") + "&mobile=" + mobile);
        if (wrong != null) {
            return wrong;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Exchange e : exchanges(mobile)) {
            Goods g = goods(e.gid, null);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("order_sn", e.order_sn);
            m.put("title", g.title);
            m.put("itempic", g.itempic);
            m.put("add_time", e.add_time);
            m.put("shop_price", g.shop_price);
            m.put("origin_price", g.origin_price);
            m.put("isjd", "jd".equals(g.type) ? 1 : 0);
            list.add(0, m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return reply("000000", "获取成功", data);
    }

    /** 为该手机号兑换一件商品的券；不能兑换时返回原因，成功返回 null */
    public synchronized String exchange(String type, String gid, String mobile) {
        Goods g = goods(gid, type);
        if (g == null) {
            return "商品不存在";
        }
        if (!mobile.matches("1\\d{10}")) {
            return "手机号不正确";
        }
        for (Exchange e : exchanges) {
            if (e.gid.equals(gid) && e.mobile.equals(mobile)) {
                return "您已兑换过该商品的优惠券";
            }
        }
        if (g.coupons <= 0) {
            return "优惠券已领完";
        }
        g.coupons--;
        Exchange e = new Exchange();
        e.order_sn = String.format("QD%08d", ++orderNo);
        e.gid = gid;
        e.mobile = mobile;
        e.add_time = System.currentTimeMillis() / 1000;
        exchanges.add(e);
        return null;
    }

    /** 该手机号的兑换，按先后 */
    public synchronized List<Exchange> exchanges(String mobile) {
        List<Exchange> list = new ArrayList<>();
        for (Exchange e : exchanges) {
            if (e.mobile.equals(mobile)) {
                list.add(e);
            }
        }
        return list;
    }

    /** 某商品剩余的券数（没有此商品为 -1） */
    public synchronized int couponsLeft(String gid) {
        Goods g = goods(gid, null);
        return g == null ? -1 : g.coupons;
    }

    private Goods goods(String id, String type) {
        for (Goods g : seed.goods) {
            if (g.id.equals(id) && (type == null || g.type.equals(type))) {
                return g;
            }
        }
        return null;
    }

    /** GoodsModel.DataBean.ListBean 的字段 */
    private static Map<String, Object> item(Goods g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("itempic", g.itempic);
        m.put("title", g.title);
        m.put("origin_price", g.origin_price);
        m.put("shop_price", g.shop_price);
        m.put("plathform_url", g.plathform_url);
        return m;
    }

    /** 校验代理、时间和签名；通过返回 null，否则返回错误回复 */
    private Map<String, Object> checkSign(Call call, String signed) {
        Agent agent = null;
        for (Agent a : seed.agents) {
            if (a.agent_id.equals(call.str("agent_id"))) {
                agent = a;
            }
        }
        if (agent == null) {
            return reply("100001", "代理不存在", null);
        }
        String time = call.str("time");
        if (!time.matches("\\d{1,12}") || Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(time)) > TIME_WINDOW) {
            return reply("100003", "请求已过期", null);
        }
        if (!md5(signed + time + agent.key).equalsIgnoreCase(call.str("token"))) {
            return reply("100002", "签名错误", null);
        }
        return null;
    }

    private static Map<String, Object> reply(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
