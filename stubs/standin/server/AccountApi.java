/*
 * Stand-in for the app's server (not the real one): the account calls — login, user info, SMS
 * codes, communities, register, reset password, token refresh, balance.
 */
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AccountApi {

    static void register(StandInServer s) {
        final State st = s.state();

        // 登录 {tel, code=密码, createdTime, machinCode}
        s.open("POST", "PostUserLogin", c -> {
            State.User u = st.user(c.str("tel"));
            if (u == null || !u.password.equals(c.param("code"))) {
                return Reply.fail("账号或密码错误");
            }
            String last = u.lastLoginTime;
            u.machineCode = c.str("machinCode");
            u.lastLoginTime = State.now();
            Map<String, Object> m = userInfo(st, u);
            m.put("token", st.newToken(u));
            m.put("lastLoginTime", last.isEmpty() ? u.lastLoginTime : last);
            return Reply.ok("登录成功", m);
        });

        s.api("GET", "GetUserInfo", c -> Reply.ok("获取成功", userInfo(st, c.user)));

        // 验证码 action: 1 注册（换手机号）, 2 绑定/支付, 3 找回密码
        s.open("GET", "GetSendMsg", c -> {
            String tel = c.str("tel");
            String action = c.str("action");
            if (!tel.matches("1\\d{10}")) {
                return Reply.fail("手机号不正确");
            }
            if (action.equals("1") && st.user(tel) != null) {
                return Reply.fail("该手机号已注册");
            }
            if (action.equals("3") && st.user(tel) == null) {
                return Reply.fail("该手机号未注册");
            }
            if (!action.equals("1") && !action.equals("2") && !action.equals("3")) {
                return Reply.fail("参数错误");
            }
            st.sendSms(tel, action);
            return Reply.done("验证码已发送");
        });

        // 注册前校验验证码 {mobile, code}
        s.open("POST", "PostCheckCode", c -> {
            String mobile = c.str("mobile");
            String wrong = st.useSms(mobile, c.str("code"), "1");
            if (wrong != null) {
                return Reply.fail(wrong);
            }
            st.setVerified(mobile, true);
            return Reply.done("验证成功");
        });

        // 省市区下的小区（chooseAreaActivity 直接请求 user/communtiy?p=&c=&a=）
        s.open("GET", "user/communtiy", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Community m : st.communities(c.param("p"), c.param("c"), c.param("a"))) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("id", m.id);
                o.put("communityName", m.communityName);
                o.put("address", m.address);
                o.put("lat", m.lat);
                o.put("lng", m.lng);
                list.add(o);
            }
            return Reply.ok(list.isEmpty() ? "该地区暂无小区" : "获取成功", list).sum(list.size());
        });

        // 注册 {mobile, password, communityId}，手机号须先通过 PostCheckCode
        s.open("POST", "PostRegister", c -> {
            String mobile = c.str("mobile");
            String password = c.param("password");
            if (st.user(mobile) != null) {
                return Reply.fail("该手机号已注册");
            }
            if (!st.isVerified(mobile)) {
                return Reply.fail("请先验证手机号");
            }
            if (password == null || password.trim().length() < 6) {
                return Reply.fail("密码不能低于6位");
            }
            int communityId = (int) Double.parseDouble(c.str("communityId").isEmpty() ? "0" : c.str("communityId"));
            if (st.community(communityId) == null) {
                return Reply.fail("请选择小区");
            }
            st.addUser(mobile, password, communityId);
            st.setVerified(mobile, false);
            return Reply.done("注册成功");
        });

        // 找回密码 {mobile, code, password}
        s.open("POST", "PostBackPwd", c -> {
            String mobile = c.str("mobile");
            State.User u = st.user(mobile);
            if (u == null) {
                return Reply.fail("该手机号未注册");
            }
            String password = c.param("password");
            if (password == null || password.isEmpty()) {
                return Reply.fail("请输入密码");
            }
            String wrong = st.useSms(mobile, c.str("code"), "3");
            if (wrong != null) {
                return Reply.fail(wrong);
            }
            u.password = password;
            return Reply.done("密码修改成功");
        });

        // 刷新 token {user_id, mobile, time_stamp, uuid, ...}：发过 token 的用户得到新的
        s.open("POST", "PostRefreshToken", c -> {
            State.User u = st.userById(c.str("user_id"));
            if (u == null || !u.mobile.equals(c.str("mobile")) || u.token == null) {
                return Reply.loggedOut();
            }
            // 仍有效则给回当前的（同时过期的几个请求各自来刷新时拿到同一个）
            return Reply.ok("刷新成功", st.tokenExpired(u) ? st.newToken(u) : u.token);
        });

        s.api("GET", "GetUserBalance", c -> Reply.ok("获取成功", balance(c.user)));
        s.api("GET", "getBalance", c -> Reply.ok("获取成功", balance(c.user)));
    }

    /** userInfoModel / loginModel 的字段 */
    static Map<String, Object> userInfo(State st, State.User u) {
        State.Community cm = st.community(u.communityId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("mobile", u.mobile);
        m.put("nick", u.nick);
        m.put("imageURL", u.imageURL);
        m.put("sex", u.sex);
        m.put("bindMobile", u.bindMobile);
        m.put("userName", u.userName);
        m.put("tag", u.tag);
        m.put("payPwd", u.payPwd);
        // 融云替身把 token 当作用户 id
        m.put("rongToken", u.id);
        m.put("communityId", u.communityId);
        m.put("communityName", cm == null ? "" : cm.communityName);
        m.put("pName", cm == null ? "" : cm.pName);
        m.put("cName", cm == null ? "" : cm.cName);
        m.put("aName", cm == null ? "" : cm.aName);
        m.put("address", u.address);
        m.put("carNo", u.carNo);
        m.put("carImg", u.carImg);
        m.put("ly_table", "");
        m.put("machineCode", u.machineCode);
        m.put("lastLoginTime", u.lastLoginTime);
        return m;
    }

    static Map<String, Object> balance(State.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("balance", u.balance);
        m.put("coin", u.coin);
        m.put("point", u.point);
        return m;
    }
}
