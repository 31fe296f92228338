/*
 * Stand-in for the app's server (not the real one): the mall — goods types, goods with their specs
 * and comments, each user's cart, delivery addresses and orders (paid with 亲点 = State.User.coin
 * or points = State.User.point), tracking, reviews with uploaded photos, and returns. Seeded from
 * mall.json beside this class; pictures are small placeholder PNGs served under /qindian/upload.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MallApi {

    public static class Type {
        public int id;
        public String name;
    }

    public static class Spec {
        public int id;
        public String info;
        public float coin;
        public float point;
        public String pic;
    }

    public static class Goods {
        public int id;
        public int type;
        public String name;
        public String info;
        public String content;
        public int is_real = 1;
        public int goods_type;
        public int on_sale = 1;
        public int sale_vol;
        // 库存
        public int num;
        // 0 包邮, 1 不包邮, 2 满 coin_delivery 亲点或 point_delivery 积分包邮
        public int free_delivery;
        public int coin_delivery;
        public int point_delivery;
        public float postage;
        public float rea_point;
        public float rep_point;
        // 亲点购买每件赠送的积分
        public float re_point;
        public List<String> pics = new ArrayList<>();
        public List<Spec> specs = new ArrayList<>();
    }

    public static class Comment {
        public int goods_id;
        public String userName;
        public String content;
        public List<String> imgs = new ArrayList<>();
    }

    public static class CartRow {
        public int id;
        public String userId;
        public int goods_id;
        public int spec_id;
        public int num;
        public int pay_type;
    }

    public static class Address {
        public int id;
        public String userId;
        public String receiver;
        public String tel;
        public String province;
        public String city;
        public String region;
        public String address;
        public int is_default;
    }

    public static class Refund {
        // 0 审核中, 1 审核通过, 2 审核未通过, 3 退货中, 4 收到退货, 5 收到退款
        public int status;
        public String remark;
        public String info = "";
        public String logistics_name;
        public String logisticsNo;
    }

    public static class Order {
        public String orderNo;
        public String userId;
        public int goods_id;
        public int spec_id;
        public int num;
        public int pay_type;
        // 0 未付款 1 已付款 2 已发货 3 已收货 4 已完成 5 已取消 6 申请退货 7 已退货 8 收到退货 9 已退款
        public int status;
        public int address_id;
        public Address address;
        public float order_money;
        public String logistics_name;
        public String logisticsNo;
        public long paid;
        public long shipped;
        public long received;
        public boolean reminded;
        public Refund refund;
    }

    static class Seed {
        List<Type> types = new ArrayList<>();
        List<Goods> goods = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Address> addresses = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
    }

    /** 4x4 的浅灰 PNG，商品图片的占位 */
    static final byte[] PLACEHOLDER = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAD0lEQVR4nGO4iwQYiOMAADXQKXEoSctlAAAAAElFTkSuQmCC");
    private static final long DAY = 24L * 3600 * 1000;

    private final List<Type> types;
    private final List<Goods> goods;
    private final List<Comment> comments;
    private final List<Address> addresses;
    private final List<Order> orders;
    private final List<CartRow> carts = new ArrayList<>();
    /** 上传的图片：文件名 -> 内容 */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int lastCartId;
    private int lastAddressId;
    private int lastOrderNo = 10003;

    private MallApi() {
        Seed seed = new Gson().fromJson(HomeApi.read("mall.json"), Seed.class);
        types = seed.types;
        goods = seed.goods;
        comments = seed.comments;
        addresses = seed.addresses;
        orders = seed.orders;
        for (Address a : addresses) {
            lastAddressId = Math.max(lastAddressId, a.id);
        }
        // 种子订单的时间按状态往前推
        long now = System.currentTimeMillis();
        for (Order o : orders) {
            o.address = copy(address(o.address_id));
            o.order_money = money(goods(o.goods_id), spec(goods(o.goods_id), o.spec_id), o.num, o.pay_type);
            o.paid = o.status >= 1 && o.status != 5 ? now - 3 * DAY : 0;
            o.shipped = shipped(o.status) ? now - 2 * DAY : 0;
            o.received = o.status >= 3 && o.status != 5 ? now - DAY : 0;
        }
    }

    static MallApi register(StandInServer s) {
        MallApi m = new MallApi();
        s.open("GET", "upload", m::file);
        s.open("GET", "getGoodstype", m::types);
        s.open("GET", "getGoodslist", m::goodsList);
        s.open("GET", "getGoodDetil", m::goodsDetail);
        s.open("GET", "getComment", m::commentList);
        s.open("GET", "getPeoPleLike", m::peopleLike);
        s.api("POST", "postAddShopCar", m::addToCart);
        s.api("GET", "getShopCar", m::cart);
        s.api("DELETE", "deleteShopCar", m::deleteFromCart);
        s.api("GET", "getAddress", m::addressList);
        s.api("GET", "getDefultAddress", m::defaultAddress);
        s.api("POST", "postAddress", m::addAddress);
        s.api("PUT", "putAddress", m::editAddress);
        s.api("DELETE", "deleteAddress", m::deleteAddress);
        s.api("POST", "getAddOrder", m::addOrder);
        s.api("POST", "getPay", m::pay);
        s.api("GET", "getOrderList", m::orderList);
        s.api("GET", "getOrderDetil", m::orderDetail);
        s.api("PUT", "putEditOrder", m::editOrder);
        s.api("GET", "getLogis", m::logistics);
        s.api("POST", "postImage", m::upload);
        s.api("POST", "postAdd", m::review);
        s.api("POST", "postRefunds", m::askRefund);
        s.api("GET", "getRefunds", m::refund);
        s.api("POST", "postLogis", m::returnShipped);
        return m;
    }

    // ---- 商品 ----

    /** 上传的图片，本包的占位图片（banner.png、group.png、avatar.png），或商品图片的占位 */
    synchronized Object file(Call c) throws IOException {
        byte[] b = uploads.get(c.str("name"));
        if (b == null && c.str("name").endsWith(".png")) {
            try (InputStream in = MallApi.class.getResourceAsStream(c.str("name"))) {
                b = in == null ? PLACEHOLDER : Call.readAll(in);
            }
        }
        return b == null ? Reply.fail("图片不存在") : b;
    }

    synchronized Object types(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Type t : types) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("name", t.name);
            list.add(m);
        }
        return Reply.ok("获取成功", one("list", list));
    }

    /** getGoodslist(name, goodstype, pageNo, pageSize)：按分类、名称筛选，分页；sum 为本页条数 */
    synchronized Object goodsList(Call c) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Goods g : goods) {
            if (g.on_sale == 1 && (c.str("goodstype").isEmpty() || c.str("goodstype").equals(String.valueOf(g.type)))
                    && g.name.contains(c.str("name"))) {
                all.add(item(c, g));
            }
        }
        List<Map<String, Object>> page = page(all, c);
        return Reply.ok("获取成功", one("list", page)).sum(page.size());
    }

    synchronized Object goodsDetail(Call c) {
        Goods g = goods(toInt(c.str("id")));
        if (g == null) {
            return Reply.fail("商品不存在");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        Map<String, Object> gm = new LinkedHashMap<>();
        gm.put("id", g.id);
        gm.put("name", g.name);
        gm.put("is_real", g.is_real);
        gm.put("num", g.num);
        gm.put("goods_type", g.goods_type);
        gm.put("rea_point", g.rea_point);
        gm.put("rep_point", g.rep_point);
        gm.put("on_sale", g.on_sale);
        gm.put("sale_vol", g.sale_vol);
        gm.put("free_delivery", g.free_delivery);
        gm.put("coin_delivery", g.coin_delivery);
        gm.put("point_delivery", g.point_delivery);
        gm.put("img_url", pic(c, g.pics.get(0)));
        gm.put("info", g.info);
        gm.put("re_point", g.re_point);
        m.put("goods", gm);
        m.put("goodsDetail", one("content", g.content));
        List<Map<String, Object>> imgs = new ArrayList<>();
        for (String p : g.pics) {
            imgs.add(one("img_url", pic(c, p)));
        }
        m.put("goodsImg", imgs);
        List<Map<String, Object>> specs = new ArrayList<>();
        for (Spec sp : g.specs) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("id", sp.id);
            s.put("info", sp.info);
            s.put("img_url", pic(c, sp.pic));
            s.put("coin", sp.coin);
            s.put("point", sp.point);
            specs.add(s);
        }
        m.put("goodsSpec", specs);
        return Reply.ok("获取成功", m);
    }

    /** getComment(goods_id, pageNo, pageSize)：新的在前 */
    synchronized Object commentList(Call c) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Comment cm : comments) {
            if (String.valueOf(cm.goods_id).equals(c.str("goods_id"))) {
                Map<String, Object> e = new LinkedHashMap<>();
                Map<String, Object> est = new LinkedHashMap<>();
                est.put("content", cm.content);
                est.put("userName", cm.userName);
                e.put("estimate", est);
                List<Map<String, Object>> imgs = new ArrayList<>();
                for (String p : cm.imgs) {
                    imgs.add(one("img_url", pic(c, p)));
                }
                e.put("estimateImgList", imgs);
                all.add(e);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sum", all.size());
        m.put("estimateList", page(all, c));
        return Reply.ok("获取成功", m).sum(all.size());
    }

    /** 人气排行：销量最高的 6 件 */
    synchronized Object peopleLike(Call c) {
        List<Goods> sorted = new ArrayList<>(goods);
        sorted.sort((a, b) -> b.sale_vol - a.sale_vol);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods g : sorted.subList(0, Math.min(6, sorted.size()))) {
            list.add(item(c, g));
        }
        return Reply.ok("获取成功", one("list", list));
    }

    // ---- 购物车 ----

    /** {userId, goods_id, goods_spec_id, num, pay_type}：同一商品规格和支付方式的累加数量 */
    synchronized Object addToCart(Call c) {
        if (!c.user.id.equals(c.str("userId"))) {
            return Reply.fail("用户信息有误");
        }
        Goods g = goods(toInt(c.str("goods_id")));
        if (g == null || g.on_sale != 1) {
            return Reply.fail("商品不存在或已下架");
        }
        Spec sp = spec(g, toInt(c.str("goods_spec_id")));
        int num = toInt(c.str("num"));
        int payType = toInt(c.str("pay_type"));
        if (sp == null) {
            return Reply.fail("请选择规格");
        }
        if (num < 1 || (payType != 0 && payType != 1)) {
            return Reply.fail("参数错误");
        }
        for (CartRow r : carts) {
            if (r.userId.equals(c.user.id) && r.goods_id == g.id && r.spec_id == sp.id && r.pay_type == payType) {
                r.num += num;
                return Reply.ok("加入购物车成功", cartMap(c, r));
            }
        }
        CartRow r = new CartRow();
        r.id = ++lastCartId;
        r.userId = c.user.id;
        r.goods_id = g.id;
        r.spec_id = sp.id;
        r.num = num;
        r.pay_type = payType;
        carts.add(r);
        return Reply.ok("加入购物车成功", cartMap(c, r));
    }

    /** getShopCar(userId, pageNo, pageSize)：购物车为空时 resources 为空 */
    synchronized Object cart(Call c) {
        if (!c.user.id.equals(c.str("userId"))) {
            return Reply.fail("用户信息有误");
        }
        List<Map<String, Object>> all = new ArrayList<>();
        for (CartRow r : cart(c.user.id)) {
            all.add(cartMap(c, r));
        }
        if (all.isEmpty()) {
            return Reply.ok("购物车是空的", null);
        }
        List<Map<String, Object>> page = page(all, c);
        return Reply.ok("获取成功", one("list", page)).sum(page.size());
    }

    /** deleteShopCar?id= {id, userId} */
    synchronized Object deleteFromCart(Call c) {
        for (CartRow r : carts) {
            if (String.valueOf(r.id).equals(c.str("id")) && r.userId.equals(c.user.id)
                    && c.user.id.equals(body(c, "userId"))) {
                carts.remove(r);
                return Reply.done("删除成功");
            }
        }
        return Reply.fail("购物车里没有这件商品");
    }

    // ---- 收货地址 ----

    synchronized Object addressList(Call c) {
        if (!c.user.id.equals(c.str("userId"))) {
            return Reply.fail("用户信息有误");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Address a : addresses(c.user.id)) {
            list.add(addressMap(a));
        }
        return Reply.ok("获取成功", one("addressList", list));
    }

    /** 默认地址；没有标默认时用第一个 */
    synchronized Object defaultAddress(Call c) {
        if (!c.user.id.equals(c.str("userId"))) {
            return Reply.fail("用户信息有误");
        }
        List<Address> mine = addresses(c.user.id);
        for (Address a : mine) {
            if (a.is_default == 1) {
                return Reply.ok("获取成功", addressMap(a));
            }
        }
        return mine.isEmpty() ? Reply.fail("请先添加收货地址") : Reply.ok("获取成功", addressMap(mine.get(0)));
    }

    /** {userId, address, is_default, receiver, tel, province, city, region}；第一个地址即默认 */
    synchronized Object addAddress(Call c) {
        if (!c.user.id.equals(body(c, "userId"))) {
            return Reply.fail("用户信息有误");
        }
        Address a = new Address();
        a.userId = c.user.id;
        String wrong = fill(a, c);
        if (wrong != null) {
            return Reply.fail(wrong);
        }
        a.id = ++lastAddressId;
        if (addresses(c.user.id).isEmpty()) {
            a.is_default = 1;
        }
        addresses.add(a);
        onlyDefault(a);
        return Reply.ok("添加成功", addressMap(a));
    }

    /** putAddress?userId=<地址id> {id, userId, ...}：改一个地址，is_default 1 时它成为默认地址 */
    synchronized Object editAddress(Call c) {
        Address a = address(toInt(body(c, "id")));
        if (a == null || !a.userId.equals(c.user.id) || !c.user.id.equals(body(c, "userId"))) {
            return Reply.fail("地址不存在");
        }
        Address changed = copy(a);
        String wrong = fill(changed, c);
        if (wrong != null) {
            return Reply.fail(wrong);
        }
        addresses.set(addresses.indexOf(a), changed);
        onlyDefault(changed);
        return Reply.ok("修改成功", addressMap(changed));
    }

    /** deleteAddress?userId=<地址id> {userId, id}；删了默认地址时第一个成为默认 */
    synchronized Object deleteAddress(Call c) {
        Address a = address(toInt(body(c, "id")));
        if (a == null || !a.userId.equals(c.user.id) || !c.user.id.equals(body(c, "userId"))) {
            return Reply.fail("地址不存在");
        }
        addresses.remove(a);
        List<Address> mine = addresses(c.user.id);
        if (a.is_default == 1 && !mine.isEmpty()) {
            mine.get(0).is_default = 1;
        }
        return Reply.done("删除成功");
    }

    private String fill(Address a, Call c) {
        a.receiver = body(c, "receiver");
        a.tel = body(c, "tel");
        a.province = body(c, "province");
        a.city = body(c, "city");
        a.region = body(c, "region");
        a.address = body(c, "address");
        a.is_default = toInt(body(c, "is_default")) == 1 ? 1 : 0;
        if (a.receiver.isEmpty() || a.tel.isEmpty() || a.province.isEmpty() || a.city.isEmpty()
                || a.region.isEmpty() || a.address.isEmpty()) {
            return "请填写完整的收货信息";
        }
        if (!a.tel.matches("1\\d{10}")) {
            return "手机号格式不正确";
        }
        return null;
    }

    private void onlyDefault(Address a) {
        if (a.is_default == 1) {
            for (Address o : addresses(a.userId)) {
                if (o != a) {
                    o.is_default = 0;
                }
            }
        }
    }

    // ---- 订单 ----

    /** {orderList: [{userId, address_id, goods_id, goods_spec, num, pay_type}]}：全部合格才生成 */
    synchronized Object addOrder(Call c) {
        JsonElement list = c.json().get("orderList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return Reply.fail("请选择商品");
        }
        List<Order> made = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (!c.user.id.equals(str(o, "userId"))) {
                return Reply.fail("用户信息有误");
            }
            Address a = address(toInt(str(o, "address_id")));
            if (a == null || !a.userId.equals(c.user.id)) {
                return Reply.fail("请选择收货地址");
            }
            Goods g = goods(toInt(str(o, "goods_id")));
            if (g == null || g.on_sale != 1) {
                return Reply.fail("商品不存在或已下架");
            }
            Spec sp = spec(g, toInt(str(o, "goods_spec")));
            int num = toInt(str(o, "num"));
            int payType = toInt(str(o, "pay_type"));
            if (sp == null) {
                return Reply.fail("请选择规格");
            }
            if (num < 1 || (payType != 0 && payType != 1)) {
                return Reply.fail("参数错误");
            }
            if (g.num < num) {
                return Reply.fail(g.name + " 库存不足");
            }
            Order order = new Order();
            order.userId = c.user.id;
            order.goods_id = g.id;
            order.spec_id = sp.id;
            order.num = num;
            order.pay_type = payType;
            order.address_id = a.id;
            order.address = copy(a);
            order.order_money = money(g, sp, num, payType);
            made.add(order);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Order o : made) {
            o.orderNo = "QD" + (++lastOrderNo);
            orders.add(o);
            out.add(orderMap(c, o));
        }
        return Reply.ok("下单成功", one("list", out));
    }

    /** getPay {userId, orderNo: "QD1,QD2,"}：亲点和积分都够才一起付 */
    synchronized Object pay(Call c) {
        if (!c.user.id.equals(c.str("userId"))) {
            return Reply.fail("用户信息有误");
        }
        List<Order> paying = new ArrayList<>();
        float coin = 0;
        float point = 0;
        for (String no : c.str("orderNo").split(",")) {
            if (no.trim().isEmpty()) {
                continue;
            }
            Order o = order(no.trim());
            if (o == null || !o.userId.equals(c.user.id)) {
                return Reply.fail("订单不存在");
            }
            if (o.status != 0) {
                return Reply.fail("订单已支付或已取消");
            }
            if (goods(o.goods_id).num < o.num) {
                return Reply.fail(goods(o.goods_id).name + " 库存不足");
            }
            paying.add(o);
            if (o.pay_type == 0) {
                coin += o.order_money;
            } else {
                point += o.order_money;
            }
        }
        if (paying.isEmpty()) {
            return Reply.fail("订单不存在");
        }
        if (c.user.coin < coin) {
            return Reply.fail("亲点不足，请先充值");
        }
        if (c.user.point < point) {
            return Reply.fail("积分不足");
        }
        c.user.point -= point;
        for (Order o : paying) {
            Goods g = goods(o.goods_id);
            g.num -= o.num;
            g.sale_vol += o.num;
            if (o.pay_type == 0) {
                WalletApi.record(c.user, WalletApi.COIN, 2, -o.order_money, g.name);
                c.user.point += g.re_point * o.num;
            }
            o.status = 1;
            o.paid = System.currentTimeMillis();
        }
        return Reply.done("支付成功");
    }

    /** getOrderList(userId, status "" | "0" | "6,7,8,9", pageNo, pageSize)：新的在前；sum 为本页条数 */
    synchronized Object orderList(Call c) {
        if (!c.user.id.equals(c.str("userId"))) {
            return Reply.fail("用户信息有误");
        }
        List<String> wanted = Arrays.asList(c.str("status").split(","));
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.userId.equals(c.user.id) && (c.str("status").isEmpty() || wanted.contains(String.valueOf(o.status)))) {
                all.add(orderMap(c, o));
            }
        }
        List<Map<String, Object>> page = page(all, c);
        return Reply.ok("获取成功", one("orderList", page)).sum(page.size());
    }

    synchronized Object orderDetail(Call c) {
        Order o = order(c.str("orderNo"));
        if (o == null || !o.userId.equals(c.user.id)) {
            return Reply.fail("订单不存在");
        }
        Map<String, Object> order = orderMap(c, o);
        order.put("logisticsNo", o.logisticsNo);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("address", addressMap(o.address));
        m.put("order", order);
        return Reply.ok("获取成功", m);
    }

    /** putEditOrder?orderNo= {userId, status}：5 取消未付款的, 3 确认收货, 10 提醒发货 */
    synchronized Object editOrder(Call c) {
        Order o = order(c.str("orderNo"));
        if (o == null || !o.userId.equals(c.user.id) || !c.user.id.equals(body(c, "userId"))) {
            return Reply.fail("订单不存在");
        }
        switch (toInt(body(c, "status"))) {
            case 5:
                if (o.status != 0) {
                    return Reply.fail("只能取消未付款的订单");
                }
                o.status = 5;
                return Reply.done("取消成功");
            case 3:
                if (o.status != 2) {
                    return Reply.fail(o.status == 1 ? "卖家还没有发货" : "该订单不能确认收货");
                }
                o.status = 3;
                o.received = System.currentTimeMillis();
                return Reply.done("确认收货成功");
            case 10:
                if (o.status != 1) {
                    return Reply.fail(o.status == 2 ? "卖家已发货" : "该订单不能提醒发货");
                }
                o.reminded = true;
                return Reply.done("已提醒卖家发货");
            default:
                return Reply.fail("不支持的操作");
        }
    }

    /** getLogis(orderNo)：物流节点随订单状态增加 */
    synchronized Object logistics(Call c) {
        Order o = order(c.str("orderNo"));
        if (o == null || !o.userId.equals(c.user.id)) {
            return Reply.fail("订单不存在");
        }
        if (o.paid == 0) {
            return Reply.fail("订单还没有付款");
        }
        List<Map<String, Object>> steps = new ArrayList<>();
        steps.add(step("订单已付款，等待卖家发货", o.paid));
        if (o.shipped > 0) {
            steps.add(step("卖家已发货（" + o.logistics_name + " " + o.logisticsNo + "）", o.shipped));
        }
        if (o.received > 0) {
            steps.add(step("已签收，签收人：" + o.address.receiver, o.received));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("logisticsNo", o.shipped > 0 ? o.logisticsNo : "");
        m.put("logistics_name", o.shipped > 0 ? o.logistics_name : "");
        m.put("orderstatus", o.status);
        m.put("logisticsOrder", steps);
        return Reply.ok("获取成功", m);
    }

    // ---- 评价 ----

    /** multipart 的各个 file 部分存下来，回答它们的地址 */
    synchronized Object upload(Call c) {
        List<String> urls = new ArrayList<>();
        for (Call.Part p : c.parts()) {
            if ("file".equals(p.name) && p.data.length > 0) {
                String name = "u" + (uploads.size() + 1) + ".jpg";
                uploads.put(name, p.data);
                urls.add(pic(c, name));
            }
        }
        if (urls.isEmpty()) {
            return Reply.fail("请选择图片");
        }
        return Reply.ok("上传成功", one("imgurlList", urls));
    }

    /** postAdd {orderNo, content, level, img_urls "a,b,", is_hide, service_atti, logistics_service}：已收货的订单可评价 */
    synchronized Object review(Call c) {
        Order o = order(c.str("orderNo"));
        if (o == null || !o.userId.equals(c.user.id)) {
            return Reply.fail("订单不存在");
        }
        if (o.status != 3) {
            return Reply.fail("该订单不能评价");
        }
        if (c.str("content").isEmpty()) {
            return Reply.fail("请填写评价内容");
        }
        Comment cm = new Comment();
        cm.goods_id = o.goods_id;
        cm.content = c.str("content");
        cm.userName = toInt(c.str("is_hide")) == 1 ? "匿名用户" : c.user.nick;
        for (String url : c.str("img_urls").split(",")) {
            int at = url.indexOf("name=");
            if (at >= 0) {
                cm.imgs.add(url.substring(at + 5));
            }
        }
        comments.add(0, cm);
        o.status = 4;
        return Reply.done("评价成功");
    }

    // ---- 退货 ----

    /** postRefunds {userId, orderNo, remark}：已收货的订单可申请退货 */
    synchronized Object askRefund(Call c) {
        Order o = order(c.str("orderNo"));
        if (o == null || !o.userId.equals(c.user.id) || !c.user.id.equals(c.str("userId"))) {
            return Reply.fail("订单不存在");
        }
        if (o.status != 3) {
            return Reply.fail("该订单不能申请退货");
        }
        if (c.str("remark").isEmpty()) {
            return Reply.fail("请写明退货原因");
        }
        o.refund = new Refund();
        o.refund.remark = c.str("remark");
        o.status = 6;
        return Reply.done("申请成功");
    }

    /** getRefunds(orderNo, userid) */
    synchronized Object refund(Call c) {
        Order o = order(c.str("orderNo"));
        if (o == null || !o.userId.equals(c.user.id) || !c.user.id.equals(c.str("userid"))) {
            return Reply.fail("订单不存在");
        }
        if (o.refund == null) {
            return Reply.fail("该订单没有退货申请");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", o.refund.status);
        m.put("info", o.refund.info);
        return Reply.ok("获取成功", m);
    }

    /** postLogis {userId, orderNo, logistics_name, logisticsNo}：审核通过后填退货的物流 */
    synchronized Object returnShipped(Call c) {
        Order o = order(c.str("orderNo"));
        if (o == null || !o.userId.equals(c.user.id) || !c.user.id.equals(c.str("userId"))) {
            return Reply.fail("订单不存在");
        }
        if (o.refund == null || o.refund.status != 1) {
            return Reply.fail("退货申请还没有通过审核");
        }
        if (c.str("logistics_name").isEmpty() || c.str("logisticsNo").isEmpty()) {
            return Reply.fail("请输入完整的物流信息");
        }
        o.refund.logistics_name = c.str("logistics_name");
        o.refund.logisticsNo = c.str("logisticsNo");
        o.refund.status = 3;
        o.status = 7;
        return Reply.done("提交成功");
    }

    // ---- 卖家一侧（测试用） ----

    /** 审核退货申请：通过时 info 写寄回的地址 */
    public synchronized void reviewRefund(String orderNo, boolean ok, String info) {
        Refund r = order(orderNo).refund;
        r.status = ok ? 1 : 2;
        r.info = info;
    }

    // ---- 查询 ----

    public synchronized List<CartRow> cart(String userId) {
        List<CartRow> list = new ArrayList<>();
        for (CartRow r : carts) {
            if (r.userId.equals(userId)) {
                list.add(r);
            }
        }
        return list;
    }

    public synchronized List<Address> addresses(String userId) {
        List<Address> list = new ArrayList<>();
        for (Address a : addresses) {
            if (a.userId.equals(userId)) {
                list.add(a);
            }
        }
        return list;
    }

    public synchronized Order order(String orderNo) {
        for (Order o : orders) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    private Goods goods(int id) {
        for (Goods g : goods) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    /** 某商品的评价，新的在前 */
    public synchronized List<Comment> comments(int goodsId) {
        List<Comment> list = new ArrayList<>();
        for (Comment cm : comments) {
            if (cm.goods_id == goodsId) {
                list.add(cm);
            }
        }
        return list;
    }

    /** 上传的图片内容（没有则为 null） */
    public synchronized byte[] uploaded(String name) {
        return uploads.get(name);
    }

    // ---- 工具 ----

    private Address address(int id) {
        for (Address a : addresses) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    private static Spec spec(Goods g, int id) {
        for (Spec sp : g.specs) {
            if (sp.id == id) {
                return sp;
            }
        }
        return null;
    }

    /** 单价 x 数量，不够包邮时加邮费 */
    private static float money(Goods g, Spec sp, int num, int payType) {
        float total = (payType == 0 ? sp.coin : sp.point) * num;
        int free = payType == 0 ? g.coin_delivery : g.point_delivery;
        boolean postage = g.free_delivery == 1 || (g.free_delivery == 2 && (free == 0 || total < free));
        return postage ? total + g.postage : total;
    }

    private static boolean shipped(int status) {
        return status == 2 || status == 3 || status == 4 || status >= 6;
    }

    private static Address copy(Address a) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(a), Address.class);
    }

    /** 购物车的一行 ShopCarModel */
    private Map<String, Object> cartMap(Call c, CartRow r) {
        Goods g = goods(r.goods_id);
        Spec sp = spec(g, r.spec_id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.id);
        m.put("goods_id", g.id);
        m.put("userId", r.userId);
        m.put("num", r.num);
        m.put("info", sp.info);
        m.put("pay_type", r.pay_type);
        m.put("img_url", pic(c, sp.pic));
        m.put("name", g.name);
        m.put("coin", sp.coin);
        m.put("point", sp.point);
        m.put("free_delivery", g.free_delivery);
        m.put("coin_delivery", g.coin_delivery);
        m.put("point_delivery", g.point_delivery);
        m.put("postage", g.postage);
        m.put("goods_spec", sp.id);
        return m;
    }

    /** 商品条目 BaseStoreModel：价格取第一个规格 */
    private Map<String, Object> item(Call c, Goods g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("goods_id", g.id);
        m.put("name", g.name);
        m.put("img_url", pic(c, g.pics.get(0)));
        m.put("coin", amount(g.specs.get(0).coin));
        m.put("point", amount(g.specs.get(0).point));
        return m;
    }

    private Map<String, Object> orderMap(Call c, Order o) {
        Goods g = goods(o.goods_id);
        Spec sp = spec(g, o.spec_id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderNo", o.orderNo);
        m.put("name", g.name);
        m.put("img_url", pic(c, sp.pic));
        m.put("goods_spec", sp.info);
        m.put("num", String.valueOf(o.num));
        m.put("order_money", amount(o.order_money));
        m.put("pay_money", amount(o.order_money));
        m.put("coin", amount(sp.coin));
        m.put("point", amount(sp.point));
        m.put("pay_type", o.pay_type);
        m.put("status", o.status);
        return m;
    }

    private static Map<String, Object> addressMap(Address a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("receiver", a.receiver);
        m.put("tel", a.tel);
        m.put("province", a.province);
        m.put("city", a.city);
        m.put("region", a.region);
        m.put("address", a.address);
        m.put("is_default", a.is_default);
        return m;
    }

    private static Map<String, Object> step(String address, long updated) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("address", address);
        m.put("updated", updated);
        return m;
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    /** pageNo 从 1 开始；没有分页参数时全部 */
    private static <T> List<T> page(List<T> all, Call c) {
        int no = Math.max(1, toInt(c.str("pageNo")));
        int size = toInt(c.str("pageSize"));
        if (size <= 0) {
            return all;
        }
        int from = Math.min(all.size(), (no - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** 图片地址：本服务的 /qindian/upload?name= */
    private static String pic(Call c, String name) {
        return "http://" + c.header("Host") + StandInServer.API + "upload?name=" + name;
    }

    /** 种子数据的图片地址：本服务的 /qindian/upload?name= */
    static String pic(StandInServer s, String name) {
        return s.baseUrl() + "upload?name=" + name;
    }

    /** 20.0 写成 "20"，20.5 写成 "20.5" */
    private static String amount(float f) {
        return f == (long) f ? String.valueOf((long) f) : String.valueOf(f);
    }

    /** 只读 JSON 请求体（有的接口查询串里的 userId 是地址 id） */
    private static String body(Call c, String name) {
        return str(c.json(), name);
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    private static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }
}
