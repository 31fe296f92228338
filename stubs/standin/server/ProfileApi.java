/*
 * Stand-in for the app's server (not the real one): profile and settings — user info edits,
 * image upload (kept and served back at its url), community location, login password, login
 * mobile, security mobile, payment password.
 */
package standin.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProfileApi {

    /** PutUserInfo 可以改的字段 */
    private static final List<String> FIELDS = Arrays.asList("nick", "sex", "userName", "tag", "imageURL", "address",
            "alllook", "outlook", "talk");

    /** 上传的文件：url → 内容 */
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** 刚通过安全手机验证、可以设置支付密码的用户 id */
    private final Set<String> payVerified = new HashSet<>();

    static ProfileApi register(final StandInServer s) {
        final ProfileApi p = new ProfileApi();
        final State st = s.state();

        // 修改个人信息 (id, {字段: 值})：只能改自己的
        s.api("PUT", "PutUserInfo", c -> {
            if (!c.user.id.equals(c.str("id"))) {
                return Reply.fail("无权修改该用户");
            }
            Map<String, String> values = new HashMap<>();
            for (String key : c.json().keySet()) {
                if (!FIELDS.contains(key)) {
                    return Reply.fail("参数错误");
                }
                values.put(key, c.str(key));
            }
            if (values.isEmpty()) {
                return Reply.fail("参数错误");
            }
            String wrong = wrong(values);
            if (wrong != null) {
                return Reply.fail(wrong);
            }
            State.User u = c.user;
            for (Map.Entry<String, String> e : values.entrySet()) {
                String v = e.getValue();
                switch (e.getKey()) {
                    case "nick": u.nick = v; break;
                    case "sex": u.sex = v; break;
                    case "userName": u.userName = v; break;
                    case "tag": u.tag = v; break;
                    case "imageURL": u.imageURL = v; break;
                    case "address": u.address = v; break;
                    case "alllook": u.alllook = v; break;
                    case "outlook": u.outlook = v; break;
                    default: u.talk = v; break;
                }
            }
            return Reply.done("修改成功");
        });

        // 上传图片：multipart 的 file 部分，各存一份，回答它们的地址
        s.api("POST", "PostImg", c -> {
            List<String> urls = new ArrayList<>();
            for (Call.Part part : c.parts()) {
                if (!"file".equals(part.name) || part.data.length == 0) {
                    continue;
                }
                final byte[] data = part.data;
                String name = "upload/" + c.user.id + "-" + (p.uploads.size() + 1) + ".jpg";
                String url = "http://" + c.header("Host") + StandInServer.API + name;
                p.uploads.put(url, data);
                s.open("GET", name, get -> data);
                urls.add(url);
            }
            if (urls.isEmpty()) {
                return Reply.fail("请选择图片");
            }
            return Reply.ok("上传成功", urls);
        });

        // 设置所在小区 {name, lat, lng, pname, cname, aname, address}
        s.api("POST", "PostLocation", c -> {
            for (State.Community cm : st.communities(c.str("pname"), c.str("cname"), c.str("aname"))) {
                if (cm.communityName.equals(c.str("name"))) {
                    c.user.communityId = cm.id;
                    return Reply.done("小区设置成功");
                }
            }
            return Reply.fail("该小区不存在");
        });

        // 修改登录密码 {oldPwd, newPwd}：改后须重新登录
        s.api("POST", "PostChangePwd", c -> {
            if (!c.user.password.equals(c.param("oldPwd"))) {
                return Reply.fail("旧密码错误");
            }
            if (c.str("newPwd").length() < 6) {
                return Reply.fail("新密码长度不能低于6位");
            }
            c.user.password = c.str("newPwd");
            c.user.token = null;
            return Reply.done("密码修改成功");
        });

        // 更换登录手机号 (phone, code)：验证码发到新号码 (action 1)
        s.api("GET", "GetUpdatePhone", c -> {
            String phone = c.str("phone");
            if (st.user(phone) != null) {
                return Reply.fail("该手机号已注册");
            }
            String wrong = st.useSms(phone, c.str("code"), "1");
            if (wrong != null) {
                return Reply.fail(wrong);
            }
            c.user.mobile = phone;
            return Reply.done("手机号更换成功");
        });

        // 验证码校验 (phone, code, t)：t 1 绑定安全手机，t 2 验证已绑定的安全手机（之后可设置支付密码）
        s.api("GET", "GetAuthCode", c -> {
            String phone = c.str("phone");
            String t = c.str("t");
            if (t.equals("2") && !phone.equals(c.user.bindMobile)) {
                return Reply.fail("不是绑定的安全手机");
            }
            if (!t.equals("1") && !t.equals("2")) {
                return Reply.fail("参数错误");
            }
            String wrong = st.useSms(phone, c.str("code"), "2");
            if (wrong != null) {
                return Reply.fail(wrong);
            }
            if (t.equals("1")) {
                c.user.bindMobile = phone;
                return Reply.done("安全手机绑定成功");
            }
            p.payVerified.add(c.user.id);
            return Reply.done("验证成功");
        });

        // 设置支付密码 (pwd)：须先验证安全手机
        s.api("GET", "GetSetPayPwd", c -> {
            if (!p.payVerified.contains(c.user.id)) {
                return Reply.fail("请先验证安全手机");
            }
            if (c.str("pwd").length() < 6) {
                return Reply.fail("支付密码不能低于6位");
            }
            c.user.payPwd = c.str("pwd");
            p.payVerified.remove(c.user.id);
            return Reply.done("支付密码设置成功");
        });
        return p;
    }

    private static String wrong(Map<String, String> values) {
        if (values.containsKey("nick") && values.get("nick").isEmpty()) {
            return "昵称不能为空";
        }
        if (values.containsKey("sex") && !values.get("sex").matches("[12]")) {
            return "性别不正确";
        }
        if (values.containsKey("alllook") && !values.get("alllook").matches("[123]")
                || values.containsKey("outlook") && !values.get("outlook").matches("[12]")
                || values.containsKey("talk") && !values.get("talk").matches("[123]")) {
            return "设置不正确";
        }
        return null;
    }

    /** 上传到该地址的内容（没有则为 null） */
    public synchronized byte[] upload(String url) {
        return uploads.get(url);
    }
}
