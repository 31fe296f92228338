/*
 * Stand-in for the app's server (not the real one): the home page (banner and featured goods,
 * getIndexInfo) and each user's system messages (GetSystemMsg, DelSysDelete), seeded from home.json.
 */
package standin.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeApi {

    /** 首页轮播图：图片地址和点开后显示的 HTML */
    static class Banner {
        String img_url = "";
        String content;
    }

    /** 首页推荐商品（id 与商城的商品 id 一致） */
    static class Goods {
        int id;
        String name;
        String img_url = "";
        String coin;
        String point;
    }

    /** 一条系统消息，属于 userId */
    public static class Msg {
        public String id;
        public String userId;
        public String title;
        public String msg;
        public long created;
    }

    /** home.json 的内容 */
    static class Seed {
        List<Banner> banner = new ArrayList<>();
        List<Goods> goods = new ArrayList<>();
        List<Msg> messages = new ArrayList<>();
    }

    /** 首页最多推荐的商品数（首页的商品格子数） */
    static final int INDEX_GOODS = 7;

    private final Seed seed;

    private HomeApi() {
        seed = new Gson().fromJson(read("home.json"), Seed.class);
    }

    static void register(StandInServer s) {
        HomeApi home = new HomeApi();
        s.home = home;
        // 种子里是图片名（商品的与商城的一致），换成本服务的图片地址
        for (Banner b : home.seed.banner) {
            b.img_url = MallApi.pic(s, b.img_url);
        }
        for (Goods g : home.seed.goods) {
            g.img_url = MallApi.pic(s, g.img_url);
        }

        s.open("GET", "getIndexInfo", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Goods g : home.seed.goods) {
                if (list.size() == INDEX_GOODS) {
                    break;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", g.id);
                m.put("goods_id", g.id);
                m.put("name", g.name);
                m.put("img_url", g.img_url);
                m.put("coin", g.coin);
                m.put("point", g.point);
                list.add(m);
            }
            Map<String, Object> index = new LinkedHashMap<>();
            index.put("banner", home.seed.banner);
            index.put("list", list);
            return Reply.ok("获取成功", index);
        });

        // 系统消息，新的在前，按页取 {pageNo, pageSize}；sum 为总条数
        s.api("GET", "GetSystemMsg", c -> {
            List<Msg> mine = home.messages(c.user.id);
            List<Msg> page = page(mine, c.str("pageNo"), c.str("pageSize"));
            return page == null ? Reply.fail("参数错误") : Reply.ok("获取成功", page).sum(mine.size());
        });

        // 删除自己的一条系统消息 {id}
        s.api("DELETE", "DelSysDelete", c -> {
            synchronized (home) {
                for (Msg m : home.seed.messages) {
                    if (m.id.equals(c.str("id")) && m.userId.equals(c.user.id)) {
                        home.seed.messages.remove(m);
                        return Reply.done("删除成功");
                    }
                }
            }
            return Reply.fail("该消息不存在");
        });
    }

    /** 该用户的系统消息，新的在前 */
    public synchronized List<Msg> messages(String userId) {
        List<Msg> list = new ArrayList<>();
        for (Msg m : seed.messages) {
            if (m.userId.equals(userId)) {
                list.add(m);
            }
        }
        list.sort((a, b) -> Long.compare(b.created, a.created));
        return list;
    }

    /** 第 pageNo 页（从 1 起），每页 pageSize 条；参数不对时为 null */
    static <T> List<T> page(List<T> all, String pageNo, String pageSize) {
        int no;
        int size;
        try {
            no = Integer.parseInt(pageNo);
            size = Integer.parseInt(pageSize);
        } catch (NumberFormatException e) {
            return null;
        }
        if (no < 1 || size < 1) {
            return null;
        }
        List<T> page = new ArrayList<>();
        for (int i = (no - 1) * size; i < all.size() && page.size() < size; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** 本包数据文件的内容 */
    static String read(String name) {
        try (InputStream in = HomeApi.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException("standin/server/" + name + " is not on the class path");
            }
            return new String(Call.readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
