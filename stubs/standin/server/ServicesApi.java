/*
 * Stand-in for the app's server (not the real one): other services — resident ID cards (each
 * user's cards and applications), health articles by category with tag filters and paging, and
 * the user's coupons (getMyCouponList). Seed data from services.json beside this class.
 */
package standin.server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServicesApi {

    static class Card {
        String cardNo;
        // 绑定的用户 id，空为未绑定
        String userId;
    }

    static class Grade {
        int id;
        String title;
        // 上级分类，0 为顶级
        int parent;
    }

    static class Article {
        int type;
        String title;
        String h5URL;
    }

    static class MyCoupon {
        String userId;
        String title;
        String pict_url;
        String coupon_info;
        long created;
        String goodId;
    }

    /** 一份ID卡申请 */
    public static class Application {
        public String userId;
        public String userName;
        public String mobile;
        public String address;
        public String time;
        public String status;
    }

    /** services.json 的内容 */
    static class Seed {
        List<Card> cards = new ArrayList<>();
        List<Grade> grades = new ArrayList<>();
        List<Article> articles = new ArrayList<>();
        List<MyCoupon> myCoupons = new ArrayList<>();
    }

    private final State st;
    private final Seed seed;
    private final List<Application> applications = new ArrayList<>();

    private ServicesApi(State st) {
        this.st = st;
        seed = new Gson().fromJson(HomeApi.read("services.json"), Seed.class);
    }

    static void register(StandInServer s) {
        final ServicesApi a = new ServicesApi(s.state());
        s.services = a;
        // 种子里的优惠券图片是图片名，换成本服务（商城）的占位图片地址
        for (MyCoupon mc : a.seed.myCoupons) {
            mc.pict_url = MallApi.pic(s, mc.pict_url);
        }

        // ---- ID卡 ----
        s.api("GET", "GetIdCardManager", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String no : a.cards(c.user.id)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("cardNo", no);
                list.add(m);
            }
            return Reply.ok("获取成功", list).sum(list.size());
        });

        s.api("GET", "GetBindCard", c -> {
            synchronized (a) {
                Card card = a.card(c.str("cardNo"));
                if (c.str("cardNo").isEmpty()) {
                    return Reply.fail("请输入ID卡号");
                }
                if (card == null) {
                    return Reply.fail("ID卡不存在");
                }
                if (card.userId.equals(c.user.id)) {
                    return Reply.fail("该ID卡已绑定");
                }
                if (!card.userId.isEmpty()) {
                    return Reply.fail("该ID卡已被他人绑定");
                }
                card.userId = c.user.id;
                return Reply.done("绑定成功");
            }
        });

        // 卡信息 {cardNo}：只查自己的卡
        s.api("GET", "GetCardInfo", c -> {
            Card card = a.card(c.str("cardNo"));
            if (card == null || !card.userId.equals(c.user.id)) {
                return Reply.fail("未找到该ID卡");
            }
            State.Community cm = a.st.community(c.user.communityId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cardNo", card.cardNo);
            m.put("userName", c.user.userName);
            m.put("mobile", c.user.mobile);
            m.put("communityName", cm == null ? "" : cm.communityName);
            return Reply.ok("获取成功", m);
        });

        // 移除 {id = 卡号}
        s.api("PUT", "PutRemoveCard", c -> {
            synchronized (a) {
                Card card = a.card(c.str("id"));
                if (card == null || !card.userId.equals(c.user.id)) {
                    return Reply.fail("未找到该ID卡");
                }
                card.userId = "";
                return Reply.done("移除成功");
            }
        });

        // 申请：以用户资料登记，审核中的申请只能有一份
        s.api("GET", "GetApplyCard", c -> {
            synchronized (a) {
                for (Application p : a.applications) {
                    if (p.userId.equals(c.user.id) && "审核中".equals(p.status)) {
                        return Reply.fail("您已提交过申请，请等待审核");
                    }
                }
                Application p = new Application();
                p.userId = c.user.id;
                p.userName = c.user.userName;
                p.mobile = c.user.mobile;
                p.address = c.user.address;
                p.time = State.now();
                p.status = "审核中";
                a.applications.add(p);
                return Reply.done("申请已提交，请等待审核");
            }
        });

        // ---- 健康资讯 {type, pagesize, pageNo, key} ----
        s.api("GET", "GetHealth", c -> {
            Grade g = a.grade(c.str("type"));
            if (g == null) {
                return Reply.fail("该分类不存在");
            }
            // app 先把 key 按 UTF-8 编码一次再作为参数发送
            String key = Call.decode(c.str("key")).trim();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Article art : a.seed.articles) {
                Grade t = a.grade(String.valueOf(art.type));
                boolean inType = art.type == g.id || (t != null && t.parent == g.id);
                if (inType && art.title.contains(key)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("title", art.title);
                    m.put("h5URL", art.h5URL);
                    found.add(m);
                }
            }
            int size = number(c.str("pagesize"), 10);
            int page = number(c.str("pageNo"), 1);
            int from = Math.min((page - 1) * size, found.size());
            int to = Math.min(from + size, found.size());
            List<Map<String, Object>> tags = new ArrayList<>();
            for (Grade t : a.seed.grades) {
                if (t.parent == g.id) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", t.id);
                    m.put("title", t.title);
                    tags.add(m);
                }
            }
            return Reply.ok("获取成功", new ArrayList<>(found.subList(from, to))).sum(found.size()).grade(tags);
        });

        // ---- 我的优惠券：MyCouponModel {status: 101 成功, 100 无权查询, data} ----
        s.open("GET", "getMyCouponList", c -> {
            State.User u = a.st.userByToken(c.header("E-Auth-Token"));
            Map<String, Object> m = new LinkedHashMap<>();
            if (u == null || a.st.tokenExpired(u)) {
                m.put("status", 100);
                return m;
            }
            List<MyCoupon> list = new ArrayList<>();
            for (MyCoupon mc : a.seed.myCoupons) {
                if (mc.userId.equals(u.id)) {
                    list.add(mc);
                }
            }
            m.put("status", 101);
            m.put("data", list);
            return m;
        });
    }

    /** 该用户绑定的卡号 */
    public synchronized List<String> cards(String userId) {
        List<String> list = new ArrayList<>();
        for (Card c : seed.cards) {
            if (c.userId.equals(userId)) {
                list.add(c.cardNo);
            }
        }
        return list;
    }

    /** 该用户的ID卡申请 */
    public synchronized List<Application> applications(String userId) {
        List<Application> list = new ArrayList<>();
        for (Application p : applications) {
            if (p.userId.equals(userId)) {
                list.add(p);
            }
        }
        return list;
    }

    private synchronized Card card(String cardNo) {
        for (Card c : seed.cards) {
            if (c.cardNo.equals(cardNo)) {
                return c;
            }
        }
        return null;
    }

    private Grade grade(String id) {
        for (Grade g : seed.grades) {
            if (String.valueOf(g.id).equals(id)) {
                return g;
            }
        }
        return null;
    }

    private static int number(String s, int dflt) {
        return s.matches("\\d{1,6}") && Integer.parseInt(s) > 0 ? Integer.parseInt(s) : dflt;
    }
}
