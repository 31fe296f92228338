/*
 * Stand-in for the app's servers (not the real ones): one HTTP server on 127.0.0.1 serving the
 * app API under /qindian/ (HttpMethods.BASE_URL) with its state in memory (State, seeded from
 * seed.json). Each area registers its calls (AccountApi, ...); other servers get their own path
 * prefix on the same HttpServer.
 *
 *   java standin.server.StandInServer [port]      (default -Dstandin.port or 8750)
 *   StandInServer s = StandInServer.start(0);     (tests: a free port; s.baseUrl(), s.state(), s.stop())
 */
package standin.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {

    /** 应用接口的路径前缀 */
    public static final String API = "/qindian/";

    /** 一个接口的处理：返回 Reply（app 的信封）或任何对象 / 字符串（原样写成 JSON） */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    static class Route {
        String verb;
        boolean auth;
        Handler handler;
    }

    private final HttpServer server;
    /** 对外的端口，转给 server（见 Front） */
    private final Front front;
    private State state;
    private ChargeApi charge;
    HomeApi home;
    NeighbourApi neighbours;
    CouponApi coupons;
    ServicesApi services;
    private MallApi mall;
    private VoipApi voip;
    private GroupApi groups;
    private ProfileApi profile;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::dispatch);
        front = new Front(port, server.getAddress().getPort());
        load();
    }

    /** 从 seed.json 重建状态，各业务重新登记接口 */
    private void load() {
        routes.clear();
        state = new State();
        AccountApi.register(this);
        WalletApi.register(this);
        charge = ChargeApi.register(this);
        HomeApi.register(this);
        NeighbourApi.register(this);
        CouponApi.register(this);
        ServicesApi.register(this);
        mall = MallApi.register(this);
        voip = VoipApi.register(this);
        groups = GroupApi.register(this);
        profile = ProfileApi.register(this);
    }

    /** 回到初始数据（测试之间用） */
    public synchronized void reset() {
        load();
    }

    /** 启动（port 为 0 时用空闲端口），返回运行中的服务 */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.server.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 8750);
        StandInServer s = start(port);
        System.out.println("Stand-in servers on " + s.url());
        System.out.println("  app API (qindian.api.url): " + s.baseUrl());
        System.out.println("  coupon server (qindian.coupon.url): " + s.url() + "coupon/");
        System.out.println("  VoIP API (qindian.voip.base, qindian.voip.host): 127.0.0.1:" + s.port());
        System.out.println("  call records (qindian.callrecord.url): " + s.url() + "callrecord/");
        System.out.println("  SIP account (qindian.sip.url): " + s.url() + "sipapi/sipapi.php");
    }

    public void stop() {
        front.close();
        server.stop(0);
    }

    public int port() {
        return front.port();
    }

    /** http://127.0.0.1:port/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** 应用接口的基地址，即 HttpMethods.BASE_URL 的替代：http://127.0.0.1:port/qindian/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API;
    }

    public State state() {
        return state;
    }

    /** 充电：订单、交易、充电桩 */
    public ChargeApi charge() {
        return charge;
    }

    /** 首页与系统消息 */
    public HomeApi home() {
        return home;
    }

    /** 邻居与关注 */
    public NeighbourApi neighbours() {
        return neighbours;
    }

    /** 优惠券服务（/coupon/） */
    public CouponApi coupons() {
        return coupons;
    }

    /** ID卡、健康资讯、我的优惠券 */
    public ServicesApi services() {
        return services;
    }

    /** 商城的数据（商品、购物车、地址、订单） */
    public MallApi mall() {
        return mall;
    }

    /** 话费、回拨、通话记录、sip 账号、通话问题和反馈 */
    public VoipApi voip() {
        return voip;
    }

    /** 群组 */
    public GroupApi groups() {
        return groups;
    }

    /** 个人资料与设置 */
    public ProfileApi profile() {
        return profile;
    }

    /** 应用接口，需要 E-Auth-Token */
    public void api(String verb, String name, Handler h) {
        route(verb, API + name, true, h);
    }

    /** 应用接口，不需要登录 */
    public void open(String verb, String name, Handler h) {
        route(verb, API + name, false, h);
    }

    /** 任意路径（其它服务用自己的前缀） */
    public void route(String verb, String path, boolean auth, Handler h) {
        Route r = new Route();
        r.verb = verb;
        r.auth = auth;
        r.handler = h;
        routes.put(path, r);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        try {
            Call call = new Call(ex);
            Route r;
            synchronized (this) {
                r = routes.get(call.path);
            }
            if (r == null) {
                code = 404;
                out = "no such call: " + call.path;
            } else if (!r.verb.equals(call.method)) {
                code = 405;
                out = call.method + " not allowed on " + call.path + ", use " + r.verb;
            } else {
                synchronized (this) {
                    out = r.auth ? authorised(call, r) : r.handler.handle(call);
                }
            }
            System.out.println(call.method + " " + ex.getRequestURI() + " -> " + (out instanceof Reply ? out : code));
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = e.toString();
        }
        // byte[]：文件原样返回（上传的图片）
        byte[] bytes = out instanceof byte[] ? (byte[]) out
                : (out instanceof String ? (String) out : gson.toJson(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "application/octet-stream"
                : (code == 200 ? "application/json" : "text/plain") + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** 令牌：未知 -1，过期 2，有效则交给处理 */
    private Object authorised(Call call, Route r) throws Exception {
        State.User u = state.userByToken(call.header("E-Auth-Token"));
        if (u == null) {
            return Reply.loggedOut();
        }
        if (state.tokenExpired(u)) {
            return Reply.expired();
        }
        call.user = u;
        return r.handler.handle(call);
    }
}
