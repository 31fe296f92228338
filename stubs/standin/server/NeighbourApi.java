/*
 * Stand-in for the app's server (not the real one): neighbours and follows — who lives in which
 * community (the users of State plus the neighbours of neighbours.json), who follows or blocks whom,
 * and a user's public info by id (GetUserInfoById, the chat's name and avatar lookup).
 */
package standin.server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NeighbourApi {

    /** 一位住户（State 的用户或数据文件里的邻居） */
    static class Person {
        String id;
        String nick = "";
        String sex = "";
        String imageURL = "";
        String tag = "";
        int communityId;
        boolean online;
    }

    /** 谁关注/屏蔽了谁 */
    static class Link {
        String userId;
        String uid;
    }

    /** neighbours.json 的内容 */
    static class Seed {
        List<Person> neighbours = new ArrayList<>();
        List<Link> follows = new ArrayList<>();
    }

    private final State st;
    private final List<Person> neighbours;
    /** 用户 id -> 他关注的人（按关注先后） */
    private final Map<String, Set<String>> follows = new HashMap<>();
    /** 用户 id -> 他屏蔽的人 */
    private final Map<String, Set<String>> blocks = new HashMap<>();

    private NeighbourApi(State st) {
        this.st = st;
        Seed seed = new Gson().fromJson(HomeApi.read("neighbours.json"), Seed.class);
        neighbours = seed.neighbours;
        for (Link l : seed.follows) {
            follows(l.userId).add(l.uid);
        }
    }

    static void register(StandInServer s) {
        NeighbourApi n = new NeighbourApi(s.state());
        s.neighbours = n;
        // 种子里的头像是图片名，换成本服务的图片地址
        for (Person p : n.neighbours) {
            p.imageURL = MallApi.pic(s, p.imageURL);
        }

        // 按 id 查用户 {id}
        s.api("GET", "GetUserInfoById", c -> {
            Person p = n.person(c.str("id"));
            if (p == null) {
                return Reply.fail("用户不存在");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("nick", p.nick);
            m.put("imageURL", p.imageURL);
            m.put("sex", p.sex);
            m.put("communityId", p.communityId);
            return Reply.ok("获取成功", m);
        });

        // 本小区的邻居（不含自己），昵称含 key 的，按页 {pageNo, pageSize, key}
        s.api("GET", "GetNeighbor", c -> {
            List<Person> all = new ArrayList<>();
            for (Person p : n.people()) {
                if (p.communityId == c.user.communityId && !p.id.equals(c.user.id) && p.nick.contains(c.str("key"))) {
                    all.add(p);
                }
            }
            return n.list(all, c.str("pageNo"), c.str("pageSize"));
        });

        // 我关注的人，昵称含 key 的，按页 {pageNo, PageSize, key}
        s.api("GET", "GetFollow", c -> {
            List<Person> all = new ArrayList<>();
            for (String uid : n.following(c.user.id)) {
                Person p = n.person(uid);
                if (p != null && p.nick.contains(c.str("key"))) {
                    all.add(p);
                }
            }
            return n.list(all, c.str("pageNo"), c.str("PageSize"));
        });

        // 邻居详情 {id}：focus/black 为我是否关注/屏蔽了他
        s.api("GET", "GetNerghborInfo", c -> {
            Person p = n.person(c.str("id"));
            if (p == null) {
                return Reply.fail("用户不存在");
            }
            State.Community cm = n.st.community(p.communityId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("nick", p.nick);
            m.put("imageURL", p.imageURL);
            m.put("communityName", cm == null ? "" : cm.communityName);
            m.put("sex", p.sex);
            m.put("tag", p.tag.isEmpty() ? null : p.tag);
            m.put("focus", n.following(c.user.id).contains(p.id) ? 1 : 0);
            m.put("black", n.blocking(c.user.id).contains(p.id) ? 1 : 0);
            m.put("followGroup", s.groups().joined(p.id));
            return Reply.ok("获取成功", m);
        });

        // 关注 f=1, 取消关注 0, 屏蔽 2, 取消屏蔽 3 {uid, f}
        s.api("GET", "GetNerghborFocus", c -> {
            String uid = c.str("uid");
            if (n.person(uid) == null) {
                return Reply.fail("用户不存在");
            }
            if (uid.equals(c.user.id)) {
                return Reply.fail("不能对自己操作");
            }
            synchronized (n) {
                Set<String> follow = n.follows(c.user.id);
                Set<String> block = n.blocks(c.user.id);
                switch (c.str("f")) {
                    case "1":
                        return follow.add(uid) ? Reply.done("关注成功") : Reply.fail("已关注该邻居");
                    case "0":
                        return follow.remove(uid) ? Reply.done("已取消关注") : Reply.fail("未关注该邻居");
                    case "2":
                        return block.add(uid) ? Reply.done("屏蔽成功") : Reply.fail("已屏蔽该邻居");
                    case "3":
                        return block.remove(uid) ? Reply.done("已取消屏蔽") : Reply.fail("未屏蔽该邻居");
                    default:
                        return Reply.fail("参数错误");
                }
            }
        });
    }

    /** 一页 nerghborModel，sum 为总数 */
    private Reply list(List<Person> all, String pageNo, String pageSize) {
        List<Person> page = HomeApi.page(all, pageNo, pageSize);
        if (page == null) {
            return Reply.fail("参数错误");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Person p : page) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("imageURL", p.imageURL);
            m.put("nike", p.nick);
            m.put("sex", p.sex);
            m.put("status", p.online ? "1" : "0");
            list.add(m);
        }
        return Reply.ok("获取成功", list).sum(all.size());
    }

    /** 所有住户：State 的用户（持有效 token 的算在线）和数据文件里的邻居 */
    private List<Person> people() {
        List<Person> all = new ArrayList<>();
        for (State.User u : st.users()) {
            Person p = new Person();
            p.id = u.id;
            p.nick = u.nick;
            p.sex = u.sex;
            p.imageURL = u.imageURL;
            p.tag = u.tag;
            p.communityId = u.communityId;
            p.online = u.token != null && !st.tokenExpired(u);
            all.add(p);
        }
        all.addAll(neighbours);
        return all;
    }

    Person person(String id) {
        for (Person p : people()) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    private synchronized Set<String> follows(String userId) {
        if (!follows.containsKey(userId)) {
            follows.put(userId, new LinkedHashSet<String>());
        }
        return follows.get(userId);
    }

    private synchronized Set<String> blocks(String userId) {
        if (!blocks.containsKey(userId)) {
            blocks.put(userId, new LinkedHashSet<String>());
        }
        return blocks.get(userId);
    }

    /** 该用户关注的人的 id，按关注先后 */
    public synchronized List<String> following(String userId) {
        return new ArrayList<>(follows(userId));
    }

    /** 该用户屏蔽的人的 id */
    public synchronized List<String> blocking(String userId) {
        return new ArrayList<>(blocks(userId));
    }
}
