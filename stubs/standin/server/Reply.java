/*
 * Stand-in for the app's server (not the real one): the reply envelope of the app API, shaped as
 * Model.HttpResult {status, info, resources, sum, code, grade}.
 */
package standin.server;

public class Reply {

    // 1 成功, 0 提示 info, -1 需重新登录, 2 token 过期
    int status;
    String info;
    Object resources;
    int sum;
    int code;
    // 健康资讯的分类标签
    Object grade;

    Reply(int status, String info, Object resources) {
        this.status = status;
        this.info = info;
        this.resources = resources;
    }

    /** 成功并带数据 */
    public static Reply ok(String info, Object resources) {
        return new Reply(1, info, resources);
    }

    /** 成功但没有数据：resources 为空串，调用方对它 toString() 也不出错 */
    public static Reply done(String info) {
        return new Reply(1, info, "");
    }

    /** 失败，app 以 toast 显示 info */
    public static Reply fail(String info) {
        return new Reply(0, info, null);
    }

    public static Reply loggedOut() {
        return new Reply(-1, "请重新登录", null);
    }

    public static Reply expired() {
        return new Reply(2, "登录已过期", null);
    }

    public Reply sum(int sum) {
        this.sum = sum;
        return this;
    }

    public Reply code(int code) {
        this.code = code;
        return this;
    }

    public Reply grade(Object grade) {
        this.grade = grade;
        return this;
    }

    @Override
    public String toString() {
        return status + " " + info;
    }
}
