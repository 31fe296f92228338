/*
 * Stand-in for the app's server (not the real one): neighbourhood groups — tags, find, create,
 * group info, join requests and their approval, quit / remove, edit, dissolve, my groups.
 * Seeded from groups.json beside this class (tags, groups); the people are those of NeighbourApi
 * (the users of State and the neighbours of neighbours.json).
 */
package standin.server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupApi {

    public static class Apply {
        public String userId;
        public String reason;
        public long created;
    }

    public static class Group {
        public String id;
        public String names;
        public String tags = "";
        public String descr = "";
        public String ico = "";
        public String founderId;
        public int communityId;
        public long created;
        /** 成员的用户 id，群主在前 */
        public List<String> members = new ArrayList<>();
        /** 待审核的入群申请 */
        public List<Apply> applies = new ArrayList<>();

        public Apply apply(String userId) {
            for (Apply a : applies) {
                if (a.userId.equals(userId)) {
                    return a;
                }
            }
            return null;
        }
    }

    /** groups.json 的内容 */
    static class Seed {
        List<String> userTags;
        List<String> groupTags;
        List<Group> groups;
    }

    private final State st;
    private final NeighbourApi people;
    private final List<String> userTags;
    private final List<String> groupTags;
    private final List<Group> groups = new ArrayList<>();
    private int lastId;

    private GroupApi(State st, NeighbourApi people) {
        this.st = st;
        this.people = people;
        Seed seed = new Gson().fromJson(HomeApi.read("groups.json"), Seed.class);
        userTags = seed.userTags;
        groupTags = seed.groupTags;
        long now = System.currentTimeMillis();
        for (Group group : seed.groups) {
            group.id = String.valueOf(++lastId);
            // 建于 n 天前，申请于一小时前
            group.created = now - (seed.groups.size() - lastId + 1) * 86400000L;
            for (Apply a : group.applies) {
                a.created = now - 3600000L;
            }
            groups.add(group);
        }
    }

    static GroupApi register(StandInServer s) {
        final GroupApi g = new GroupApi(s.state(), s.neighbours);
        final State st = s.state();
        // 种子里的群图标是图片名，换成本服务的图片地址
        for (Group group : g.groups) {
            group.ico = MallApi.pic(s, group.ico);
        }

        // 标签 t: "0" 个人标签, "1" 群标签
        s.api("GET", "GetTags", c -> {
            List<String> titles = "0".equals(c.str("t")) ? g.userTags : "1".equals(c.str("t")) ? g.groupTags : null;
            if (titles == null) {
                return Reply.fail("参数错误");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String t : titles) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("title", t);
                list.add(m);
            }
            return Reply.ok("获取成功", list).sum(list.size());
        });

        // 发现群：距离（米）内各小区的群，按标签（任一）和关键字（群名、标签、简介）筛选，按小区分组
        s.api("GET", "GetGroupFind", c -> {
            State.Community here = st.community(c.user.communityId);
            double distance = number(c.str("distance"), 3000);
            int pageNo = (int) number(c.str("pageNo"), 1);
            int pageSize = (int) number(c.str("pageSize"), 40);
            List<String> wanted = split(c.str("tags"));
            String key = c.str("key");
            List<Group> found = new ArrayList<>();
            for (Group group : g.groups) {
                State.Community there = st.community(group.communityId);
                if (here == null || there == null || metres(here, there) > distance) {
                    continue;
                }
                if (!wanted.isEmpty() && !anyOf(wanted, split(group.tags))) {
                    continue;
                }
                if (!key.isEmpty() && !(group.names.contains(key) || group.tags.contains(key) || group.descr.contains(key))) {
                    continue;
                }
                found.add(group);
            }
            found.sort(Comparator.comparingDouble((Group x) -> metres(here, st.community(x.communityId)))
                    .thenComparing(x -> -x.created));
            Map<Integer, List<Map<String, Object>>> byCommunity = new LinkedHashMap<>();
            int from = Math.max(0, (pageNo - 1) * pageSize);
            for (Group group : found.subList(Math.min(from, found.size()), Math.min(from + pageSize, found.size()))) {
                byCommunity.computeIfAbsent(group.communityId, k -> new ArrayList<>()).add(g.info(group));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (List<Map<String, Object>> rows : byCommunity.values()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("list", rows);
                list.add(m);
            }
            return Reply.ok(found.isEmpty() ? "附近暂无群" : "获取成功", list).sum(found.size());
        });

        // 建群 {name, tag, desc, ico}：建在本人小区，本人为群主
        s.api("POST", "PostCreateGroup", c -> {
            String name = c.str("name");
            if (name.isEmpty()) {
                return Reply.fail("群名称不能为空");
            }
            for (Group group : g.groups) {
                if (group.communityId == c.user.communityId && group.names.equals(name)) {
                    return Reply.fail("本小区已有同名的群");
                }
            }
            Group group = g.add(name, c.str("tag"), c.str("desc"), c.str("ico"), c.user, c.user.communityId);
            return Reply.ok("创建成功", group.id);
        });

        // 群信息；state: 1 已是成员, 0 申请中, 4 可申请
        s.api("GET", "GetGroupInfo", c -> {
            Group group = g.group(c.str("gid"));
            if (group == null) {
                return Reply.fail("该群不存在");
            }
            Map<String, Object> m = row(group);
            m.put("QRCodeURL", "http://" + c.header("Host") + StandInServer.API + "group?gid=" + group.id);
            m.put("created", group.created);
            m.put("state", group.members.contains(c.user.id) ? 1 : group.apply(c.user.id) != null ? 0 : 4);
            m.put("founderId", group.founderId);
            m.put("descr", group.descr);
            m.put("communityId", group.communityId);
            List<Map<String, Object>> users = new ArrayList<>();
            for (String id : group.members) {
                users.add(g.member(id));
            }
            m.put("users", users);
            return Reply.ok("获取成功", m);
        });

        // 申请入群 (gid, reason, userID)：申请人即登录用户
        s.api("GET", "GetGroupAdd", c -> {
            Group group = g.group(c.str("gid"));
            if (group == null) {
                return Reply.fail("该群不存在");
            }
            if (!c.str("userID").equals(c.user.id)) {
                return Reply.fail("参数错误");
            }
            if (group.members.contains(c.user.id)) {
                return Reply.fail("你已是该群成员");
            }
            if (group.apply(c.user.id) != null) {
                return Reply.fail("已提交过申请，请等待群主审核");
            }
            Apply a = new Apply();
            a.userId = c.user.id;
            a.reason = c.str("reason");
            a.created = System.currentTimeMillis();
            group.applies.add(a);
            return Reply.done("申请已提交，请等待群主审核");
        });

        // 待我审核的入群申请（我创建的群）
        s.api("GET", "GetGroupSh", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Group group : g.groups) {
                if (!group.founderId.equals(c.user.id)) {
                    continue;
                }
                for (Apply a : group.applies) {
                    NeighbourApi.Person p = g.people.person(a.userId);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("created", a.created);
                    m.put("groupId", group.id);
                    m.put("imageUrl", p.imageURL);
                    m.put("nick", p.nick);
                    m.put("reason", a.reason);
                    m.put("userId", p.id);
                    list.add(m);
                }
            }
            return Reply.ok("获取成功", list).sum(list.size());
        });

        // 审核 (uid, {f: 1 同意 | 0 拒绝, gid})：只有群主可以
        s.api("PUT", "PutUserSh", c -> {
            Group group = g.group(c.str("gid"));
            if (group == null) {
                return Reply.fail("该群不存在");
            }
            if (!group.founderId.equals(c.user.id)) {
                return Reply.fail("只有群主可以审核");
            }
            Apply a = group.apply(c.str("uid"));
            if (a == null) {
                return Reply.fail("该申请不存在");
            }
            String f = c.str("f");
            if (!f.equals("1") && !f.equals("0")) {
                return Reply.fail("参数错误");
            }
            group.applies.remove(a);
            if (f.equals("0")) {
                return Reply.done("已拒绝入群申请");
            }
            group.members.add(a.userId);
            return Reply.done("已同意入群申请");
        });

        // 退群 (gid, {userid})：本人退出；群主可移除别人，群主自己不能退
        s.api("PUT", "PutQuitGroup", c -> {
            Group group = g.group(c.str("gid"));
            if (group == null) {
                return Reply.fail("该群不存在");
            }
            String userid = c.str("userid");
            if (!userid.equals(c.user.id) && !group.founderId.equals(c.user.id)) {
                return Reply.fail("只有群主可以移除成员");
            }
            if (userid.equals(group.founderId)) {
                return Reply.fail("群主不能退出，请解散该群");
            }
            if (!group.members.remove(userid)) {
                return Reply.fail("该用户不在群中");
            }
            return Reply.done(userid.equals(c.user.id) ? "已退出该群" : "已将其移出该群");
        });

        // 修改群 (id, {names | tags | descr | ico})：只有群主可以
        s.api("PUT", "PutGroupUp", c -> {
            Group group = g.group(c.str("id"));
            if (group == null) {
                return Reply.fail("该群不存在");
            }
            if (!group.founderId.equals(c.user.id)) {
                return Reply.fail("只有群主可以修改群资料");
            }
            if (c.param("names") != null) {
                if (c.str("names").isEmpty()) {
                    return Reply.fail("群名称不能为空");
                }
                group.names = c.str("names");
            }
            if (c.param("tags") != null) {
                group.tags = c.str("tags");
            }
            if (c.param("descr") != null) {
                group.descr = c.str("descr");
            }
            if (c.param("ico") != null) {
                group.ico = c.str("ico");
            }
            return Reply.done("修改成功");
        });

        // 解散群：只有群主可以
        s.api("GET", "GetDismissGroup", c -> {
            Group group = g.group(c.str("gid"));
            if (group == null) {
                return Reply.fail("该群不存在");
            }
            if (!group.founderId.equals(c.user.id)) {
                return Reply.fail("只有群主可以解散该群");
            }
            g.groups.remove(group);
            return Reply.done("该群已解散");
        });

        // 我加入的群 (key 按群名筛选, userid 为空时是登录用户)；一个群也没加入时 resources 为空
        s.api("GET", "GetGroupSelect", c -> {
            String userId = c.str("userid").isEmpty() ? c.user.id : c.str("userid");
            List<Map<String, Object>> list = new ArrayList<>();
            boolean any = false;
            for (Group group : g.groups) {
                if (group.members.contains(userId)) {
                    any = true;
                    if (group.names.contains(c.str("key"))) {
                        list.add(row(group));
                    }
                }
            }
            return any ? Reply.ok("获取成功", list).sum(list.size()) : Reply.ok("还没有加入群", null);
        });
        return g;
    }

    private Group add(String names, String tags, String descr, String ico, State.User founder, int communityId) {
        Group group = new Group();
        group.id = String.valueOf(++lastId);
        group.names = names;
        group.tags = tags == null ? "" : tags;
        group.descr = descr == null ? "" : descr;
        group.ico = ico == null ? "" : ico;
        group.founderId = founder.id;
        group.communityId = communityId;
        group.created = System.currentTimeMillis();
        group.members.add(founder.id);
        groups.add(group);
        return group;
    }

    public synchronized Group group(String id) {
        for (Group group : groups) {
            if (group.id.equals(id)) {
                return group;
            }
        }
        return null;
    }

    /** 按群名找群（测试用） */
    public synchronized Group groupNamed(String names) {
        for (Group group : groups) {
            if (group.names.equals(names)) {
                return group;
            }
        }
        return null;
    }

    /** mygroupModel 的字段 */
    private static Map<String, Object> row(Group group) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", group.id);
        m.put("names", group.names);
        m.put("ico", group.ico);
        m.put("num", group.members.size());
        m.put("tags", group.tags);
        return m;
    }

    /** nerghborGroupInfoModel 的字段：mygroupModel 的加上小区和群主 */
    private Map<String, Object> info(Group group) {
        Map<String, Object> m = row(group);
        m.put("communityId", group.communityId);
        m.put("founderId", group.founderId);
        m.put("communityName", st.community(group.communityId).communityName);
        return m;
    }

    /** 该用户加入的群（邻居详情的 followGroup） */
    synchronized List<Map<String, Object>> joined(String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Group group : groups) {
            if (group.members.contains(userId)) {
                list.add(info(group));
            }
        }
        return list;
    }

    /** groupUserModel 的字段（群成员对别人公开的那些） */
    private Map<String, Object> member(String id) {
        NeighbourApi.Person p = people.person(id);
        State.Community cm = st.community(p.communityId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("nick", p.nick);
        m.put("sex", p.sex);
        m.put("imageURL", p.imageURL);
        m.put("communityId", p.communityId);
        m.put("pName", cm == null ? "" : cm.pName);
        m.put("cName", cm == null ? "" : cm.cName);
        m.put("aName", cm == null ? "" : cm.aName);
        return m;
    }

    private static List<String> split(String tags) {
        List<String> list = new ArrayList<>();
        for (String t : tags.split(",")) {
            if (!t.trim().isEmpty()) {
                list.add(t.trim());
            }
        }
        return list;
    }

    private static boolean anyOf(List<String> wanted, List<String> have) {
        for (String t : wanted) {
            if (have.contains(t)) {
                return true;
            }
        }
        return false;
    }

    private static double number(String s, double dflt) {
        try {
            return s.isEmpty() ? dflt : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** 两个小区间的距离（米） */
    private static double metres(State.Community a, State.Community b) {
        double la1 = Math.toRadians(a.lat), la2 = Math.toRadians(b.lat);
        double dLat = la2 - la1, dLng = Math.toRadians(b.lng - a.lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
